/*
 * Tests the geometry helpers. Patient axes map a voxel position to a patient position and back.
 * Reslice axes invert their matrix to get a space position. A matrix times its inverse rounds to
 * the identity. A reslice matrix survives a dump-and-fill round trip. Removing intersections from
 * a self-crossing polygon keeps one loop. The three axis tests share the AXES matrix.
 */
package lorratec.util.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GeometryTest {

    /** Rotation of 90 degrees around z, scaling by 2, then translation by (10, 20, 30). */
    private static final double[] AXES = {
        0, -2, 0, 10,
        2, 0, 0, 20,
        0, 0, 2, 30,
        0, 0, 0, 1 };

    @Test
    void axesMapPointsBothWaysThroughProductsAndInverse() {
        PatientAxes patientAxes = new PatientAxes(AXES);
        PatientPosition3D patient = patientAxes.computePatientPosition(new VoxelPosition3D(1, 2, 3));
        // Traced through AXES for voxel (1, 2, 3): x = -2*2 + 10 = 6, y = 2*1 + 20 = 22, z = 2*3 +
        // 30 = 36.
        assertEquals(new PatientPosition3D(10 - 4, 20 + 2, 30 + 6), patient);
        VoxelPosition3D voxel = patientAxes.computeVoxelPosition3D(patient);
        // The way back goes through an inverse in floating point, so each coordinate is compared
        // within 1e-9 rather than with equals.
        assertEquals(1, voxel.getX(), 1e-9);
        assertEquals(2, voxel.getY(), 1e-9);
        assertEquals(3, voxel.getZ(), 1e-9);

        // the reslice axes map space to voxels: their inverse gives the space position back
        VoxelResliceAxes resliceAxes = new VoxelResliceAxes(AXES);
        // (6, 22, 36) is the image of (1, 2, 3) traced above, so the inverse must give (1, 2, 3)
        // again.
        SpacePosition3D space = resliceAxes.computeSpacePosition3D(new VoxelPosition3D(6, 22, 36));
        assertEquals(1, space.getX(), 1e-9);
        assertEquals(2, space.getY(), 1e-9);
        assertEquals(3, space.getZ(), 1e-9);

        Matrix product = patientAxes.times(patientAxes.inverse());
        // The product is rounded before the comparison, so tiny floating-point residues off 0 and
        // 1 do not break equality with the identity.
        assertEquals(new PatientAxes(Matrix.identityMatrix(4).getArrayCopy()), new PatientAxes(product.getArrayCopy()).round());
    }

    @Test
    void resliceAxesDumpIsReadBack() {
        VoxelResliceAxes axes = new VoxelResliceAxes(AXES);
        VoxelResliceAxes copy = new VoxelResliceAxes();
        // The copy starts from the default constructor and takes all its entries from the dump
        // string.
        copy.fillFromDumpString(axes.dumpMatrixAsString());
        assertTrue(Arrays.deepEquals(axes.getArrayCopy(), copy.getArrayCopy()));
        // A dump of only two rows cannot fill a 4x4 matrix and must raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> copy.fillFromDumpString("[[1,0,0,0];[0,1,0,0]]"));
    }

    @Test
    void figureEightKeepsItsLargerLoop() {
        // (0,0)-(30,30) crosses (30,0)-(0,15) at (10,10)
        List<ImagePoint> figureEight = Arrays.asList(new ImagePoint(0, 0), new ImagePoint(30, 30),
            new ImagePoint(30, 0), new ImagePoint(0, 15));
        // The two loops meet at (10, 10). Loop (10,10)-(30,30)-(30,0) has area 300. Loop
        // (10,10)-(0,15)-(0,0) has area 75. So the first loop is the one expected to remain.
        List<ImagePoint> result = GeometryTools.removeIntersections(figureEight);
        Set<String> corners = new HashSet<>();
        for (ImagePoint point : result) {
            // Corners are compared as a set of "x,y" strings, so neither the order nor the
            // starting point of the result matters. The int cast is exact here because every
            // expected corner is whole.
            corners.add((int) point.getX() + "," + (int) point.getY());
        }
        assertEquals(3, result.size());
        assertEquals(new HashSet<>(Arrays.asList("10,10", "30,30", "30,0")), corners);
        // A single point has nothing to cross and comes back unchanged.
        assertTrue(GeometryTools.removeIntersections(Arrays.asList(new ImagePoint(0, 0))).size() == 1);
    }
}
