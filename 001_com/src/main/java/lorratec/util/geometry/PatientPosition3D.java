/*
 * Point3D specialization for patient-space coordinates whose newPoint keeps results in this type;
 * it can also be built from a matrix, from another point, or parsed from text.
 */
package lorratec.util.geometry;

public class PatientPosition3D extends Point3D<PatientPosition3D>
{
    public PatientPosition3D(double x, double y, double z)
    {
        super(x, y, z);
    }

    public PatientPosition3D(IMatrix matrix)
    {
        super(matrix);
    }

    public PatientPosition3D(PatientPosition3D p)
    {
        this(p.getMatrix());
    }

    public PatientPosition3D(String str)
    {
        // Requires at least three characters wrapped in square brackets; an empty, too short or
        // unbracketed string throws IllegalArgumentException.
        if(str.length() <= 2 ||
                str.charAt(0) != '[' ||
                str.charAt(str.length() - 1) != ']')

        {
            throw new IllegalArgumentException("Invalid string format");
        }
        String substring = str.substring(1, str.length()-1);
        // "[1.5, 2, 3]" splits into "1.5", " 2" and " 3", which Double.parseDouble accepts because
        // it ignores surrounding spaces. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and extra parts are ignored.
        String[] split = substring.split(",");
        setX(Double.parseDouble(split[0]));
        setY(Double.parseDouble(split[1]));
        setZ(Double.parseDouble(split[2]));
    }
    
    @Override
    public PatientPosition3D newPoint(double x, double y, double z)
    {
        return new PatientPosition3D(x, y, z);
    }
}
