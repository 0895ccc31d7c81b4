/*
 * Holds a 4x4 transform between a slice's own coordinates (SpacePosition3D) and voxel coordinates
 * (VoxelPosition3D). Multiplying by the matrix turns a space position into a voxel position, and a
 * lazily built, cached inverse turns it back. The setters, copyMatrix and fillFromDumpString clear
 * that cache through onMatrixChanged, so the next inverse-based call rebuilds it. The nested
 * serialiser keeps a reference to the same matrix object and writes or reads its top three rows
 * between start and end tags; fillFromDumpString swaps in a new matrix and so repoints it.
 * Geometric helpers build on the two conversions to check orthonormality, project points onto the
 * slice plane z = 0 and intersect two slices in 2D.
 */
package lorratec.util.geometry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;
import lorratec.util.StringUtilities;
import lorratec.util.System_Out_Display;

public class VoxelResliceAxes
{
    /**
     * Serialiser bound to the current matrix object; each constructor creates it after matrix is
     * assigned, so both refer to the same instance.
     */
    private VoxelResliceAxesTMSerialiser myTMSerialiser;


    /**
     * Concrete Matrix4x4 whose newMatrix and newPoint overrides give the generic base this type
     * and VoxelPosition3D as its matrix and point types.
     */
    private static class VoxelResliceAxesInternalMatrix extends Matrix4x4<VoxelPosition3D, VoxelResliceAxesInternalMatrix>
    {
        public VoxelResliceAxesInternalMatrix()
        {
            super();
        }

        public VoxelResliceAxesInternalMatrix(double[] data)
        {
            super(data);
        }
        
        public VoxelResliceAxesInternalMatrix(double [][] data)
        {
            super(data);
        }

        public VoxelResliceAxesInternalMatrix(Matrix other)
        {
            super(other);
        }

        @Override
        public VoxelResliceAxesInternalMatrix newMatrix()
        {
            return new VoxelResliceAxesInternalMatrix();
        }

        @Override
        public VoxelPosition3D newPoint(double x, double y, double z)
        {
            return new VoxelPosition3D(x, y, z);
        }
    }


    /**
     * Maps space positions to voxel positions; the default constructor keeps this instance, while
     * the other constructors replace it before the serialiser is created.
     */
    private VoxelResliceAxesInternalMatrix matrix = new VoxelResliceAxesInternalMatrix();
    // cached inverse of the matrix, reset whenever the matrix changes
    private VoxelResliceAxesInternalMatrix inverseMatrix = null;


    public VoxelResliceAxes()
    {
        // Binds the serialiser to the matrix created by the field initialiser.
        myTMSerialiser = new VoxelResliceAxesTMSerialiser(matrix);
    }

    public VoxelResliceAxes(double[] data)
    {
        this.matrix = new VoxelResliceAxesInternalMatrix(data);
        
        myTMSerialiser = new VoxelResliceAxesTMSerialiser(matrix);
    }
    
    public VoxelResliceAxes (double [][] data)
    {
        this.matrix = new VoxelResliceAxesInternalMatrix(data);
        
        myTMSerialiser = new VoxelResliceAxesTMSerialiser(matrix);
    }

    public VoxelResliceAxes (VoxelResliceAxes resliceAxes)
    {
        // Builds this object's own matrix from the other's; the inverse cache of the new object
        // starts empty.
        this.matrix = new VoxelResliceAxesInternalMatrix (resliceAxes.matrix);
        
        myTMSerialiser = new VoxelResliceAxesTMSerialiser(matrix);
    }
    
    public void setOrigin(VoxelPosition3D origin)
    {
        // Column 3, rows 0 to 2, holds the origin, the part of the matrix that shifts every mapped
        // point.
        this.matrix.setElement(0, 3, origin.getX());
        this.matrix.setElement(1, 3, origin.getY());
        this.matrix.setElement(2, 3, origin.getZ());
        
        // The inverse cached for computeSpacePosition3D no longer matches the matrix, so it is
        // dropped.
        onMatrixChanged();
    }
    

    
  
    
    /**
     * Maps a voxel position back to space coordinates by multiplying its matrix form with the
     * cached inverse; the product is written into a fresh SpacePosition3D.
     */
    public SpacePosition3D computeSpacePosition3D(VoxelPosition3D voxelPosition3D)
    {
        Matrix invertMatrix = getInverse();

        
        SpacePosition3D result = new SpacePosition3D(0, 0, 0);
        
        invertMatrix.times(voxelPosition3D.getMatrix(), result);

        
        return  result;
    }

    /**
     * Builds the inverse only on first use after a change and then reuses it; it is synchronized
     * together with onMatrixChanged, so a reset and a rebuild never run at the same time.
     */
    synchronized
    private Matrix getInverse()
    {
        if ( inverseMatrix == null)
            inverseMatrix = new VoxelResliceAxesInternalMatrix(this.matrix.inverse());
        
        return inverseMatrix;
    }

    /**
     * Forward mapping: matrix times space position gives the voxel position, so no inverse is
     * needed here.
     */
    public VoxelPosition3D computeVoxelPosition(SpacePosition3D position3D)
    {
        VoxelPosition3D result = new VoxelPosition3D(0, 0, 0);
        
        matrix.times(position3D, result);
        
        return result;
    }
    
    /**
     * Accepts the axes only if all three have unit length within a relative tolerance of 1/100000
     * and each pair is at 90 or 270 degrees within 1/1000 of the measured angle. E.g. an X axis of
     * length 1.000005 passes (difference 5e-6 < 1.000005e-5), while an XY angle of 89.9 fails (0.1
     * is not below 0.0899).
     */
    public boolean isValid()
    {
        if (!isNearlyEqual(this.getXAxe().getLength(), 1, 100000))
            return false;

        if (!isNearlyEqual(this.getYAxe().getLength(), 1, 100000))
            return false;

        if (!isNearlyEqual(this.getZAxe().getLength(), 1, 100000))
            return false;

        
        // The absolute value folds negative angles onto positive ones, and 270 is accepted as well
        // as 90.
        double xyAngle = Math.abs(this.getXAxe().computeAngleInDegree(this.getYAxe()));
        
        if (!(isNearlyEqual(xyAngle, 90, 1000) || isNearlyEqual(xyAngle, 270, 1000)))
            return false;

        double xzAngle = Math.abs(this.getXAxe().computeAngleInDegree(this.getZAxe()));
        
        if (    !(isNearlyEqual(xzAngle, 90.0, 1000) || isNearlyEqual(xzAngle, 270, 1000)))
            return false;
        
        double yzAngle = Math.abs(this.getYAxe().computeAngleInDegree(this.getZAxe()));

        if (!(isNearlyEqual(yzAngle, 90, 1000) || isNearlyEqual(yzAngle, 270, 1000)))
            return false;
        
        return true;
    }


    public boolean isZeroMatrix()
    {
        return this.matrix.isZeroMatrix();
    }

    public double getXZAngle()
    {
        return Math.abs(this.getXAxe().computeAngleInDegree(this.getZAxe()));
    }

    public double getXYAngle()
    {
        return Math.abs(this.getXAxe().computeAngleInDegree(this.getYAxe()));
    }
    
    /**
     * Tolerance is relative to x1, not x2: true when |x1 - x2| < |x1| / precision. With x1 = 0 it
     * is never true, since 0 < 0 fails.
     */
    private static boolean isNearlyEqual(double x1, double x2, long precision)
    {
        return Math.abs(x1 - x2) < Math.abs(x1) / precision;
    }

    /**
     * Intersects this slice plane with another and returns the line in this slice's 2D space
     * coordinates, or null when the two Z axes are parallel.
     */
    public Line2D<SpacePosition2D> computeIntersection(VoxelResliceAxes resliceAxes)
    {
        // The cross product of the two Z axes is the direction of the line where the planes meet;
        // an exactly zero length means the planes are parallel and there is no single line.
        Point3D lineDirection = resliceAxes.getZAxe().crossProduct(this.getZAxe());
        
        boolean parallel = lineDirection.getLength() == 0;
        
        if (parallel)
            return null;
        
        // Image of the voxel origin, subtracted below so the other slice's axes become directions
        // in this slice's space without the translation.
        SpacePosition3D originSpacePosition = computeSpacePosition3D(new VoxelPosition3D(0, 0, 0));

        SpacePosition3D directionX = computeSpacePosition3D(resliceAxes.getXAxe()).minus(originSpacePosition);
        SpacePosition3D directionY = computeSpacePosition3D(resliceAxes.getYAxe()).minus(originSpacePosition);
        
        SpacePosition3D direction;
        
        // Of the other slice's X and Y directions, the one with the larger |z| is used, so the
        // division below is by the larger of the two z values.
        if ( Math.abs(directionX.getZ()) > Math.abs(directionY.getZ()) )
        {
            direction = directionX;
        }
        else
        {
            direction = directionY;
        }
        

        SpacePosition3D point1 = computeSpacePosition3D(resliceAxes.getOrigin());
        
        // Scale chosen so point1 + scale * direction has z = 0, i.e. lies in this slice plane;
        // e.g. point1.z = 4 and direction.z = -2 give scale 2 and z = 4 + 2 * (-2) = 0.
        double scale = -point1.getZ()/direction.getZ();
        
        SpacePosition3D pointOfIntersection = ((SpacePosition3D) direction.multiply(scale)).plus(point1);
        
        // The point found lies in both planes; it is passed on in voxel coordinates and converted
        // back to space coordinates by the overload.
        return this.computeIntersection(resliceAxes, this.computeVoxelPosition(pointOfIntersection));
    }


    /**
     * Returns the line through pointOfIntersection that is perpendicular to the projection of the
     * other slice's Z axis onto this plane; the meeting line of two planes is perpendicular to
     * both normals, so it is perpendicular to that projection too.
     */
    public Line2D<SpacePosition2D> computeIntersection(VoxelResliceAxes axes, VoxelPosition3D pointOfIntersection)
    {
        // Space images of the other's Z axis and of the voxel origin, cut down to x and y below,
        // give two points on the projected normal.
        SpacePosition3D zDirectionPoint1 = computeSpacePosition3D(axes.getZAxe());
        SpacePosition3D zDirectionPoint2 = computeSpacePosition3D(new VoxelPosition3D(0, 0, 0));
        
        SpacePosition2D zDir2D1 = new SpacePosition2D(zDirectionPoint1.getX(), zDirectionPoint1.getY());
        SpacePosition2D zDir2D2 = new SpacePosition2D(zDirectionPoint2.getX(), zDirectionPoint2.getY());
        
        
        // If both points coincide, the other's Z axis projects to a single point, no direction can
        // be formed and null is returned.
        if ( zDir2D2.minus(zDir2D1).getLength() == 0)
            return null;
        
        SpacePosition3D intersectionPoint = this.computeSpacePosition3D(pointOfIntersection);
        
        Line2D<SpacePosition2D> orthogonalLine = new Line2D<SpacePosition2D>(zDir2D1, zDir2D2);
        
        // Only the intersection point's x and y are used, since the line is built in this slice's
        // 2D plane.
        return orthogonalLine.getOrthogonalLine(new SpacePosition2D(intersectionPoint.getX(), intersectionPoint.getY()));
    }


    /**
     * Wraps the data of matrix.getNormalized() in a new VoxelResliceAxes with its own serialiser
     * and an empty inverse cache.
     */
    public VoxelResliceAxes getNormalized()
    {
        return new VoxelResliceAxes(this.matrix.getNormalized().getData());
    }



    /**
     * Gives the serialiser bound at construction or by the last fillFromDumpString.
     */
    public VoxelResliceAxesTMSerialiser getMyTMSerialiser()
    {
        return myTMSerialiser;
    }
    
    /**
     * Writes and reads the twelve elements of rows 0 to 2, column by column, between a start tag
     * "s"+SERIAL_TAG_NAME and an end tag "e"+SERIAL_TAG_NAME; row 3 is not stored.
     */
    public static class VoxelResliceAxesTMSerialiser extends TMSerialiser
    {
        private static final long serialVersionUID = 20100423112532L;
        
        static final String SERIAL_TAG_NAME = "VoxelResliceAxes";

        /**
         * Holds the matrix reference itself, so in-place changes made through VoxelResliceAxes are
         * seen when writing.
         */
        private Matrix4x4 axes;

        
        public VoxelResliceAxesTMSerialiser(Matrix4x4 axes)
        {
            this.axes = axes;
        }


        /**
         * Método polymórfico que retorna uma string descritiva do objeto.
         */
        @Override
        public String toString()
        {
            return VoxelResliceAxes.class.getSimpleName()+ "[" + getAxes().toString() + "]";
        }

        /**
         * Write order is column by column: (0,0),(1,0),(2,0), then columns 1, 2 and 3; fillFromOIS
         * reads in exactly this order. Each double is autoboxed to a Double, matching the casts on
         * reading.
         */
        public void writeToOOS(ObjectOutputStream oos, int streamingMethod) throws IOException, Exception
        {
            try
            {
                // escreve tag inicial
                oos.writeObject(new TAG("s"+SERIAL_TAG_NAME));

                oos.writeObject(getAxes().getElement(0, 0));
                oos.writeObject(getAxes().getElement(1, 0));
                oos.writeObject(getAxes().getElement(2, 0));

                oos.writeObject(getAxes().getElement(0, 1));
                oos.writeObject(getAxes().getElement(1, 1));
                oos.writeObject(getAxes().getElement(2, 1));
                
                oos.writeObject(getAxes().getElement(0, 2));
                oos.writeObject(getAxes().getElement(1, 2));
                oos.writeObject(getAxes().getElement(2, 2));
                
                oos.writeObject(getAxes().getElement(0, 3));
                oos.writeObject(getAxes().getElement(1, 3));
                oos.writeObject(getAxes().getElement(2, 3));
                
                // marca o final do armazenamento
                oos.writeObject(new TAG("e"+SERIAL_TAG_NAME));

            }
            catch (IOException ioe)
            {
                // Errors are logged with the tag name and rethrown, so callers still see the
                // failure.
                System_Out_Display.addSaveError(ioe, SERIAL_TAG_NAME + ".writeToOOS - exception occurred:" + ioe.getMessage());
                throw ioe;
            }
            catch (Exception e)
            {
                System_Out_Display.addSaveError(e, SERIAL_TAG_NAME + ".writeToOOS - Exception occurred: " + e.getMessage());
                throw e;
            }
        }


        /**
         * Seeks the start tag, reads the twelve Doubles in the write order, then seeks the end
         * tag.
         */
        public void fillFromOIS(ObjectInputStream ois, String version, String headerPath, int streamingMethod) throws IOException,
                ClassNotFoundException, Exception
        {
            // recupera os dados do serializador
            try
            {
                // procura pelo start.
                TMSerialiser.seek(ois, "s"+SERIAL_TAG_NAME);

                // inicializa tags							 
                String endTag = "e"+SERIAL_TAG_NAME;

                // The elements read below go into the matrix of this fresh VoxelResliceAxes, which
                // setAxes makes the serialiser's axes.
                setAxes(new VoxelResliceAxes());
                
                // Each value must be a Double; another type makes the cast throw
                // ClassCastException, which the generic catch logs and rethrows.
                getAxes().setElement(0,0, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(1,0, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(2,0, (Double) TMSerialiser.getNextObject(ois, endTag));

                getAxes().setElement(0,1, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(1,1, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(2,1, (Double) TMSerialiser.getNextObject(ois, endTag));

                getAxes().setElement(0,2, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(1,2,(Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(2,2, (Double) TMSerialiser.getNextObject(ois, endTag));

                getAxes().setElement(0,3, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(1,3, (Double) TMSerialiser.getNextObject(ois, endTag));
                getAxes().setElement(2,3, (Double) TMSerialiser.getNextObject(ois, endTag));

                // Seeks the end tag so reading continues after this object's data.
                TMSerialiser.seek(ois, endTag);

            }
            catch (IOException ioe)
            {
                System_Out_Display.addSaveError(ioe, SERIAL_TAG_NAME + ".fillFromOIS - IOException occurred: " + ioe.getMessage());
                throw ioe;
            }
            catch (ClassNotFoundException cnfe)
            {
                System_Out_Display.addSaveError(cnfe, SERIAL_TAG_NAME + ".fillFromOIS - ClassNotFoundException occurred: " + cnfe.getMessage());
                throw cnfe;
            }
            catch (TMSerialiser.EndTAGException ete)
            {
                // An EndTAGException is only logged, not rethrown, so the method returns normally
                // and keeps the elements set before it.
                System_Out_Display.addSaveMsg(ete, SERIAL_TAG_NAME + ".fillFromOIS - End tag reached! "+ete.getMessage());
            }
            catch (Exception e)
            {
                System_Out_Display.addSaveError(e, SERIAL_TAG_NAME + ".fillFromOIS - Exception occurred: " + e.getMessage());
                throw e;
            }
        }


        // **********************************************************************************
        // Seção de métodos para acesso a propriedades protegidas do serializador
        // **********************************************************************************

        protected Matrix4x4 getAxes()
        {
            return axes;
        }

        /**
         * Takes the other object's matrix reference; fillFromDumpString uses this to follow its
         * replaced matrix.
         */
        protected void setAxes(VoxelResliceAxes axes)
        {
            this.axes = axes.matrix;
        }
    }

    @Override
    public Object clone()
    {
        // The new object's serialiser is already bound to its matrix, and copyMatrix fills that
        // same matrix in place, so the binding stays valid; its inverse cache is still empty.
        VoxelResliceAxes result = new VoxelResliceAxes();
        
        result.matrix.copyMatrix(this.matrix);
        
        return result;
    }


    public VoxelPosition3D getXAxe()
    {
        return matrix.getXAxe();
    }


    public VoxelPosition3D getYAxe()
    {
        return matrix.getYAxe();
    }

    public VoxelPosition3D getZAxe()
    {
        return matrix.getZAxe();
    }


    public VoxelPosition3D getOrigin()
    {
        return matrix.getOrigin();
    }


    public int getNrow()
    {
        return matrix.getNrow();
    }

    public int getNcol()
    {
        return matrix.getNcol();
    }

    public void setXAxe(VoxelPosition3D xAxe)
    {
        // Each axis setter clears the cached inverse, since the axes are part of the matrix.
        matrix.setXAxe(xAxe);
        
        onMatrixChanged();
    }

    public void setYAxe(VoxelPosition3D yAxe)
    {
        matrix.setYAxe(yAxe);
        
        onMatrixChanged();
    }

    public void setZAxe(VoxelPosition3D zAxe)
    {
        matrix.setZAxe(zAxe);
        
        onMatrixChanged();
    }

    public boolean equalsApprox(Matrix4x4<VoxelPosition3D, VoxelResliceAxesInternalMatrix> matrix)
    {
        return this.matrix.equalsApprox(matrix);
    }

    /**
     * The rotate methods build a new VoxelResliceAxes from the data of the matrix returned by the
     * rotation, with its own serialiser and an empty inverse cache.
     */
    public VoxelResliceAxes rotateInDegrees(VoxelPosition3D vector, double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateInDegrees(vector, angle).getData());
    }

    public VoxelResliceAxes rotateInRadians(VoxelPosition3D vector, double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateInRadians(vector, angle).getData());
    }

    public VoxelResliceAxes rotateInRadians(VoxelPosition3D vectorOrigin, VoxelPosition3D vectorEnd,
            double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateInRadians(vectorOrigin, vectorEnd, angle).getData());
    }

    public VoxelResliceAxes rotateAroundPointInRadians(VoxelPosition3D rotationCenter, VoxelPosition3D direction,
            double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateAroundPointInRadians( rotationCenter, direction, angle).getData());
    }

    public VoxelResliceAxes rotateAroundPointInDegrees(VoxelPosition3D rotationCenter, VoxelPosition3D direction,
            double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateAroundPointInDegrees( rotationCenter, direction, angle).getData());
    }

    public VoxelResliceAxes rotateInDegrees(VoxelPosition3D vectorOrigin, VoxelPosition3D vectorEnd,
            double angle)
    {
        return new VoxelResliceAxes(this.matrix.rotateInDegrees(vectorOrigin, vectorEnd, angle).getData());
    }


    public boolean equalsApprox(VoxelResliceAxes voxelResliceAxes)
    {
        return this.matrix.equalsApprox(voxelResliceAxes.matrix);
    }


    public void copyMatrix(VoxelResliceAxes voxelResliceAxes)
    {
        // Copies in place, so the serialiser, which holds this matrix object, keeps seeing it; the
        // inverse must then be reset.
        matrix.copyMatrix(voxelResliceAxes.matrix);
        onMatrixChanged();
    }


    public double getElement(int i, int j)
    {
        return matrix.getElement(i, j);
    }


    public VoxelResliceAxes round()
    {
        return new VoxelResliceAxes(this.matrix.round().getData());
    }


    public double[] getData()
    {
        return matrix.getData();
    }


    static public VoxelResliceAxes identityMatrix( int i )
    {
        // Factory wrapping the array of Matrix4x4.identityMatrix(i) in a new VoxelResliceAxes.
        return new VoxelResliceAxes(Matrix4x4.identityMatrix(i).getArrayPointer());
    }


    public void setElement(int i, int j, double abs)
    {
        matrix.setElement(i, j, abs);
        // Any direct element write may change the inverse, so the cache is cleared.
        onMatrixChanged();
    }


    // invalidates the cached inverse matrix
    synchronized private void onMatrixChanged()
    {
        inverseMatrix = null;
    }

    @Override
    public String toString()
    {
        return this.matrix.toString();
    }



    public Line3D<VoxelPosition3D> computeOrtogonalLine(VoxelPosition3D point1)
    {
        // Line from point1 to point1 plus the Z axis, i.e. through point1 along this slice's Z
        // direction.
        VoxelPosition3D point2 = (point1.plus(this.getZAxe()));
        
        return new Line3D<VoxelPosition3D>(point1, point2);
    }



    public VoxelPosition3D computeProjection(VoxelPosition3D point)
    {
        // Goes to space coordinates, zeroes z to land on the slice plane and maps back; e.g. space
        // (3,4,7) becomes (3,4,0) before returning to voxel coordinates.
        SpacePosition3D spacePoint = this.computeSpacePosition3D(point);
        
        spacePoint.setZ(0);
        
        return computeVoxelPosition(spacePoint);
    }


    public String dumpMatrixAsString()
    {
        // Rows are separated by ';' and elements by ',', all inside brackets; a 4x4 identity gives
        // [[1.0,0.0,0.0,0.0];[0.0,1.0,0.0,0.0];[0.0,0.0,1.0,0.0];[0.0,0.0,0.0,1.0]].
        StringBuilder sb = new StringBuilder();
        
        double matrix[][] = this.matrix.getArrayCopy();
        
        sb.append("[");
        
        for (int i = 0; i < matrix.length; i++)
        {
            if ( i > 0 )
                sb.append(";");
            
            sb.append("[");
            
            for (int j = 0; j < matrix[i].length; j++)
            {
                if ( j > 0)
                    sb.append(",");
                
                sb.append(matrix[i][j]);
            }
            
            sb.append("]");
        }

        sb.append("]");
        
        return sb.toString();
    }

    
    public Matrix4x4<VoxelPosition3D, VoxelResliceAxesInternalMatrix> getMatrixCopy()
    {
        // Builds a new VoxelResliceAxesInternalMatrix from the current matrix.
        return new VoxelResliceAxesInternalMatrix(this.matrix);
    }


    /**
     * Returns a copy of the internal array
     */
    public double[][] getArrayCopy()
    {
        return this.matrix.getArrayCopy();
    }


    /**
     * Use to configure the object with data genrated by {@link #dumpMatrixAsString()} method
     * 
     * @param string A string with the data
     */
    public void fillFromDumpString(String string)
    {
        // Parsing goes into a local matrix, and this object changes only after all 16 values are
        // parsed, so any IllegalArgumentException leaves the current matrix, serialiser and cache
        // as they were.
        if ( string == null )
            throw new IllegalArgumentException("The provided string cannot be null");
        
        
        List<String> lines = StringUtilities.getArrayFromString(string, ";");
        
        VoxelResliceAxesInternalMatrix matrix = new VoxelResliceAxesInternalMatrix();
        
        if ( lines.size() != 4 )
            throw new IllegalArgumentException("The matrix must have 4 lines [#lines = " + lines.size() + "] !");
        
        for (int i = 0; i < lines.size(); i++)
        {
            String line = lines.get(i);
            
            List<String> items = StringUtilities.getArrayFromString(line, ",");
            
            // Each row must have exactly 4 items; an unparsable item is reported as
            // IllegalArgumentException instead of NumberFormatException.
            if ( items.size() != 4 )
                throw new IllegalArgumentException("The matrix must have 4 items by line [#items = " + items.size() + "] !");
            
            for( int j = 0; j < items.size(); j++ )
            {
                String item = items.get(j);
                
                try
                {
                    matrix.setElement(i, j, Double.parseDouble(item));
                }
                catch (NumberFormatException e)
                {
                    throw new IllegalArgumentException("The item [" + item + "] is not a valid Double value !");
                }
            }
        }
        
        // The field now names a different object than the one the serialiser held, so setAxes
        // repoints it, and the inverse cached from the old matrix is dropped.
        this.matrix = matrix;
        myTMSerialiser.setAxes(this);
        onMatrixChanged();
        
    }


    /**
     * Returns a string with a short description of the object
     */
    public String getInfo()
    {
        return this.matrix.getMatrixInfo();
    }


    /**
     * Returns the x rotation
     */
    public double getRx()
    {
        return this.matrix.getRx();
    }


    /**
     * Returns the y rotation
     */
    public double getRy()
    {
        return this.matrix.getRy();
    }


    /**
     * Returns the z rotation
     */
    public double getRz()
    {
        return this.matrix.getRz();
    }


    /**
     * Returns the x translation
     */
    public double getTx()
    {
        return this.matrix.getTx();
    }


    /**
     * Returns the y translation
     */
    public double getTy()
    {
        return this.matrix.getTy();
    }


    /**
     * Returns the z translation
     */
    public double getTz()
    {
        return this.matrix.getTz();
    }
    
}
