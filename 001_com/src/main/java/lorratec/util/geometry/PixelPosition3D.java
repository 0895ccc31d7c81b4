/*
 * Point3D specialization for pixel coordinates whose newPoint keeps results in this type.
 */
package lorratec.util.geometry;

public class PixelPosition3D
        extends Point3D<PixelPosition3D>
{
    public PixelPosition3D(IMatrix matrix)
    {
        super(matrix);
    }
    
    public PixelPosition3D(double x, double y, double z)
    {
        super(x, y, z);
    }

    @Override
    public PixelPosition3D newPoint(double x, double y, double z)
    {
        return new PixelPosition3D(x, y, z);
    }

    public PixelPosition3D(double[] data)
    {
        // Only data[0] to data[2] are read; a shorter array throws ArrayIndexOutOfBoundsException.
        this(data[0], data[1], data[2]);      
    }
}
