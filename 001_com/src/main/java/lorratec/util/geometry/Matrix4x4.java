/*
 * Abstract 4x4 homogeneous transform in which columns 0, 1 and 2 (rows 0-2) hold the X, Y and Z
 * axis vectors and column 3 holds the origin, with row 3 serving as the homogeneous row.
 * Subclasses supply newMatrix and newPoint, so rotation, rounding, normalization and the axis
 * getters return the concrete matrix and point types. Rotations are built by the static helpers as
 * axis-angle matrices inside the private RotationMatrix subclass and are then premultiplied onto
 * this matrix. Euler-style angles and translations are read back from the elements for
 * getMatrixInfo.
 */
package lorratec.util.geometry;

import lorratec.util.HashCodeUtil;

public abstract class Matrix4x4<POINT_TYPE extends Point3D, MATRIX_TYPE extends Matrix4x4>
            extends Matrix
{
    //// Matrice de tranformation 4x4
    //                                          Rxx, Rxy, Rxz, Tx
    //                                          Ryx, Ryy, Ryz, Ty
    //                                          Rzx, Rzy, Rzz, Tz
    //                                            0,   0,   0,  1

    public Matrix4x4()
    {
        super(4, 4);
        // Only this constructor sets the homogeneous corner to 1; every other element keeps
        // whatever value the Matrix(4, 4) constructor gave it.
        setElement(3, 3, 1.0);
    }

    public Matrix4x4(double[] data)
    {
        this();
        // The length check runs after this(), so the object is already built when a wrong length
        // throws; a null array fails here with a NullPointerException.
        if (data.length != 16)
        {
            throw new IllegalArgumentException("data length must be 16");
        }
        for (int row = 0; row < 4; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                // Row-major layout: data[col + 4 * row], so data[7] goes to row 1, column 3, which
                // is Ty.
                setElement(row, col, data[col + (4 * row)]);
            }
        }
    }

    public Matrix4x4(double[][] data)
    {
        // No size check and no (3, 3) reset is done here; the array shape is taken as given.
        super(data);
    }
    
    public Matrix4x4(Matrix matrix)
    {
        super(matrix.getArrayCopy());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Matrix4x4))
        {
            return false;
        }
        Matrix4x4 matrix = (Matrix4x4)obj;
        for (int row = 0; row < 4; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                // Exact double comparison with no tolerance, so 0.0 and -0.0 compare equal, a NaN
                // element never does, and the concrete subclass is ignored.
                if (matrix.getElement(row, col) != getElement(row, col))
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        for (int row = 0; row < 4; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                // Each element is scaled by 1000 and truncated, so 1.2345 contributes 1234.
                // Elements that equals() accepts always give the same hash, including 0.0 and
                // -0.0, which both give 0.
                result = HashCodeUtil.hash(result, (int)(getElement(row, col) * 1000.0));
            }
        }
        return result;
    }

    public void copyMatrix(Matrix matrix)
    {
        // Takes the argument's array as returned by getArrayReference and installs it through
        // setTwoDarray instead of copying element by element.
        setTwoDarray(matrix.getArrayReference());
    }

    public double[] getData()
    {
        // Same row-major layout the double[] constructor reads, so new X(m.getData()) rebuilds the
        // same elements.
        double result[] = new double[16];
        for (int row = 0; row < 4; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                result[col + (4 * row)] = getElement(row, col);
            }
        }
        return result;
    }

    @Override
    public String toString()
    {
        StringBuffer str = new StringBuffer();
        for (int row = 0; row < 4; row++)
        {
            if (row != 0)
            {
                str.append("\n");
            }
            str.append("[");
            for (int col = 0; col < 4; col++)
            {
                if (col != 0)
                {
                    str.append(", ");
                }
                // Each element uses a width of 7 with 2 decimals, so columns line up across the
                // four bracketed rows.
                str.append(String.format("%7.2f", getElement(row, col)));
            }
            str.append("]");
        }
        return str.toString();
    }

    public POINT_TYPE getXAxe()
    {
        // The X axis is column 0, rows 0-2; the Y and Z getters read columns 1 and 2, and
        // getOrigin reads column 3.
        POINT_TYPE point3D = newPoint(getElement(0, 0),
                                      getElement(1, 0),
                                      getElement(2, 0));
        return point3D;
    }

    public POINT_TYPE getYAxe()
    {
        POINT_TYPE point3D = newPoint(getElement(0, 1),
                                      getElement(1, 1),
                                      getElement(2, 1));
        return point3D;
    }

    public POINT_TYPE getZAxe()
    {
        POINT_TYPE point3D = newPoint(getElement(0, 2),
                                      getElement(1, 2),
                                      getElement(2, 2));
        return point3D;
    }

    public POINT_TYPE getOrigin()
    {
        POINT_TYPE point3D = newPoint(getElement(0, 3),
                                      getElement(1, 3),
                                      getElement(2, 3));
        return point3D;
    }

    public void setOrigin(POINT_TYPE origin)
    {
        setElement(0, 3, origin.getX());
        setElement(1, 3, origin.getY());
        setElement(2, 3, origin.getZ());
    }

    public void setXAxe(POINT_TYPE xAxe)
    {
        setElement(0, 0, xAxe.getX());
        setElement(1, 0, xAxe.getY());
        setElement(2, 0, xAxe.getZ());
    }

    public void setYAxe(POINT_TYPE yAxe)
    {
        setElement(0, 1, yAxe.getX());
        setElement(1, 1, yAxe.getY());
        setElement(2, 1, yAxe.getZ());
    }

    public void setZAxe(POINT_TYPE zAxe)
    {
        setElement(0, 2, zAxe.getX());
        setElement(1, 2, zAxe.getY());
        setElement(2, 2, zAxe.getZ());
    }

    public MATRIX_TYPE rotateInDegrees(POINT_TYPE vector, double angle)
    {
        // With the axis starting at (0, 0, 0), the axis direction is simply the vector itself.
        return rotateInDegrees(newPoint(0, 0, 0), vector, angle);
    }

    public MATRIX_TYPE rotateInRadians(POINT_TYPE vector, double angle)
    {
        return rotateInRadians(newPoint(0, 0, 0), vector, angle);
    }

    public MATRIX_TYPE rotateInRadians(POINT_TYPE vectorOrigin,
                               POINT_TYPE vectorEnd,
                               double angle)
    {
        // Only the difference vectorEnd - vectorOrigin is used, so this rotates about a direction,
        // not about a line through vectorOrigin.
        Matrix4x4 rotationMatrix = computeRotationMatrixInRadians(vectorEnd.minus(vectorOrigin),
                                                            angle);
        MATRIX_TYPE result = newMatrix();
        // The rotation is premultiplied (R * this), so it is expressed in the outer frame and
        // turns the axis columns and the origin column together.
        result.copyMatrix(rotationMatrix.times(this));
        // la translation ne doit pas etre changee
        result.setOrigin(getOrigin());
        return result;
    }

    public MATRIX_TYPE rotateAroundPointInRadians(POINT_TYPE rotationCenter,
                                          POINT_TYPE direction,
                                          double angle)
    {
        // This helper builds T(center) * R * T(-center), so after premultiplying, the origin also
        // swings around rotationCenter, unlike rotateInRadians.
        Matrix4x4<?, ?> rotationMatrix = computeRotationMatrixInRadians(rotationCenter,
                                                                direction, 
                                                                angle);
        MATRIX_TYPE result = newMatrix();
        result.copyMatrix(rotationMatrix.times(this));
        return result;
    }

    public MATRIX_TYPE rotateInDegrees(POINT_TYPE vectorOrigin,
                               POINT_TYPE vectorEnd,
                               double angle)
    {
        // Converts degrees to radians; 90 becomes PI / 2.
        return rotateInRadians(vectorOrigin, vectorEnd, angle * Math.PI / 180.0);
    }

    public MATRIX_TYPE rotateAroundPointInDegrees(POINT_TYPE rotationCenter,
                                          POINT_TYPE direction,
                                          double angle)
    {
        return rotateAroundPointInRadians(rotationCenter, direction, angle * Math.PI / 180.0);
    }

    /**
     * Builds the axis-angle rotation from the normalized vector. Worked case: axis (0, 0, 1) at PI
     * / 2 gives cos 0 and sin 1, so (0,0)=0, (1,0)=1, (0,1)=-1, (1,1)=0 and (2,2)=1, which sends X
     * to Y. A zero-length vector divides by zero and leaves NaN elements.
     */
    public static Matrix4x4 computeRotationMatrixInRadians(Point3D vector, double angle)
    {
        // Starting from identity keeps row 3 and column 3 as in the identity matrix, so the result
        // carries no translation.
        Matrix4x4 resultmatrix = new RotationMatrix(Matrix.identityMatrix(4));
        double length = vector.getLength();
        double x = vector.getX() / length;
        double y = vector.getY() / length;
        double z = vector.getZ() / length;
        double cos = Math.cos(angle); // in radians
        double sin = Math.sin(angle);
        //column 1
        resultmatrix.setElement(0, 0, (cos + (1 - cos) * x * x));
        resultmatrix.setElement(1, 0, ((1 - cos) * y * x + sin * z));
        resultmatrix.setElement(2, 0, ((1 - cos) * z * x - sin * y));
        //column 2
        resultmatrix.setElement(0, 1, ((1 - cos) * x * y - sin * z));
        resultmatrix.setElement(1, 1, (cos + (1 - cos) * y * y));
        resultmatrix.setElement(2, 1, ((1 - cos) * z * y + sin * x));
        //column 3
        resultmatrix.setElement(0, 2, ((1 - cos) * x * z + sin * y));
        resultmatrix.setElement(1, 2, ((1 - cos) * y * z - sin * x));
        resultmatrix.setElement(2, 2, (cos + (1 - cos) * z * z));
        return resultmatrix;
    }

    public static Matrix4x4<?, ?> computeRotationMatrixInRadians(Point3D<? extends Point3D<?>> rotationPoint,
                                                    Point3D<?> vector,
                                                    double angle)
    {
        Matrix4x4<?, ?> resultmatrix = new RotationMatrix(Matrix.identityMatrix(4));
        double length = vector.getLength();
        double x = vector.getX() / length;
        double y = vector.getY() / length;
        double z = vector.getZ() / length;
        double cos = Math.cos(angle); // in radians
        double sin = Math.sin(angle);
        //column 1
        resultmatrix.setElement(0, 0, (cos + (1 - cos) * x * x));
        resultmatrix.setElement(1, 0, ((1 - cos) * y * x + sin * z));
        resultmatrix.setElement(2, 0, ((1 - cos) * z * x - sin * y));
        //column 2
        resultmatrix.setElement(0, 1, ((1 - cos) * x * y - sin * z));
        resultmatrix.setElement(1, 1, (cos + (1 - cos) * y * y));
        resultmatrix.setElement(2, 1, ((1 - cos) * z * y + sin * x));
        //column 3
        resultmatrix.setElement(0, 2, ((1 - cos) * x * z + sin * y));
        resultmatrix.setElement(1, 2, ((1 - cos) * y * z - sin * x));
        resultmatrix.setElement(2, 2, (cos + (1 - cos) * z * z));
        // A translation from the pivot point and a translation from the negated pivot are built so
        // that the pivot is fixed by the combined matrix.
        Matrix4x4<?, ?> translationMatrix = computeTranslationMatrix(rotationPoint);
        Matrix4x4<?, ?> inverseTranslationMatrix = computeTranslationMatrix(rotationPoint.multiply(-1.0));
        // The rightmost factor applies first: the pivot is shifted to the origin, rotated, then
        // shifted back.
        Matrix matrix = (translationMatrix.times(resultmatrix.times(inverseTranslationMatrix)));
        return new RotationMatrix(matrix);
    }

    /**
     * Column 3, rows 0-2, gets each coordinate divided by element (3, 0), reading the point as a
     * homogeneous column; a point (2, 4, 6, 2) gives translation (1, 2, 3).
     */
    private static Matrix4x4<?, ?> computeTranslationMatrix(Point3D<?> translationVector)
    {
        Matrix4x4<?, ?> resultmatrix = new RotationMatrix(Matrix.identityMatrix(4));
        for (int i = 0; i < 3; i++)
        {
            resultmatrix.setElement(i, 3,
                                    translationVector.getElement(i, 0) / translationVector.getElement(3, 0));
        }
        return resultmatrix;
    }


    /**
     * Concrete subclass that lets the static helpers create Matrix4x4 instances; here they are
     * used only for their elements and for times, and its newPoint returns null.
     */
    private static class RotationMatrix
            extends Matrix4x4
    {

        public RotationMatrix(Matrix matrix)
        {
            super(matrix);
        }

        public RotationMatrix()
        {
            super();
        }

        @Override
        public Matrix4x4 newMatrix()
        {
            return new RotationMatrix();
        }

        @Override
        public Point3D newPoint(double x, double y, double z)
        {
            return null;
        }
    }

    public MATRIX_TYPE round()
    {
        // Writes each element through Point3D.roundDouble into a new matrix of the concrete type,
        // leaving this matrix unchanged.
        MATRIX_TYPE resultmatrix = newMatrix();

        for (int row = 0; row < 4 ; row++)
        {
            for (int col = 0; col < 4; col++)
            {
                double element = getElement(row, col);
                resultmatrix.setElement(row, col, Point3D.roundDouble(element));
            }
        }
        return resultmatrix;
    }

    public MATRIX_TYPE getNormalized()
    {
        // The new matrix receives only normalized axes; its origin column is whatever newMatrix()
        // creates, not this matrix's translation.
        MATRIX_TYPE newMatrix = newMatrix();
        newMatrix.setElement(3, 3, 1.0);
        newMatrix.setXAxe(getXAxe().getNormalized());
        newMatrix.setYAxe(getYAxe().getNormalized());
        newMatrix.setZAxe(getZAxe().getNormalized());
        return newMatrix;
    }

    public abstract MATRIX_TYPE newMatrix();

    public abstract POINT_TYPE newPoint(double x, double y, double z);

    public boolean equalsApprox(Matrix4x4<POINT_TYPE, MATRIX_TYPE> matrix)
    {
        // Compares the three axes and the origin through Point3D.equalsApprox; row 3 is not
        // compared.
        return (getXAxe().equalsApprox(matrix.getXAxe()) &&
                getYAxe().equalsApprox(matrix.getYAxe()) &&
                getZAxe().equalsApprox(matrix.getZAxe()) &&
                getOrigin().equalsApprox(matrix.getOrigin()));
    }
    
     /**
     * produit une chaine contenant les valeurs des 6 parametres de la matrice.
     * Rotation puis Translation
     * @return une chaine contenant les valeurs des 6 parametres de la matrice
     */
    public String getMatrixInfo()
    {
        // Prints the rotations in degrees and the translations with one decimal, for example "Rx:
        // 0.0 ..." for an identity matrix.
        String matrixInfo = String.format("Rx: %6.1f Ry: %6.1f Rz: %6.1f Tx: %6.1f Ty: %6.1f Tz: %6.1f",
                                          getRx(),
                                          getRy(),
                                          getRz(),
                                          getTx(),
                                          getTy(),
                                          getTz());
        return matrixInfo;
    }

    /**
     * retourne la valeur de la translation Z de la matrice.
     * @return la valeur de la translation Z de la matrice
     */
    public double getTz()
    {
        return getElement(2, 3);
    }

    /**
     * retourne la valeur de la translation Y de la matrice.
     * @return la valeur de la translation Y de la matrice
     */
    public double getTy()
    {
        return getElement(1, 3);
    }

    /**
     * retourne la valeur de la translation X de la matrice.
     * @return la valeur de la translation X de la matrice
     */
    public double getTx()
    {
        return getElement(0, 3);
    }

    /**
     * retourne la valeur de la rotation Z de la matrice.
     * @return la valeur de la rotation Z de la matrice
     */
    public double getRz()
    {
        // Uses elements (1, 0) and (0, 0). For the PI / 2 rotation about (0, 0, 1) shown above,
        // these are 1 and 0, so Rz is 90.
        double rz = Math.atan2(getElement(1, 0), getElement(0, 0)) * 180.0 / Math.PI;
        if(rz >= 360.0)
        {
            rz -= 360.0;
        }
        else if(rz <= -360.0)
        {
            rz += 360.0;
        }
        return rz;
    }

    /**
     * retourne la valeur de la rotation Y de la matrice.
     * @return la valeur de la rotation Y de la matrice
     */
    public double getRy()
    {
        // Element (2, 0) is the Z component of the X axis. For a 90 degree turn about Y it is -1
        // while (2, 1) and (2, 2) are 0, so atan2(1, 0) gives 90; the sqrt term keeps the result
        // between -90 and 90.
        double ry = Math.atan2(-getElement(2, 0),
                    Math.sqrt(Math.pow(getElement(2, 1), 2.0) +
                              Math.pow(getElement(2, 2), 2.0))) *
                  180.0 / Math.PI;
        if(ry >= 360.0)
        {
            ry -= 360.0;
        }
        else if(ry <= -360.0)
        {
            ry += 360.0;
        }
        return ry;
    }

    /**
     * retourne la valeur de la rotation X de la matrice.
     * @return la valeur de la rotation X de la matrice
     */
    public double getRx()
    {
        // Uses elements (2, 1) and (2, 2), the Z components of the Y and Z axis columns.
        double rx = Math.atan2(getElement(2, 1), getElement(2, 2)) * 180.0 / Math.PI;
        if(rx >= 360.0)
        {
            rx -= 360.0;
        }
        else if(rx <= -360.0)
        {
            rx += 360.0;
        }
        return rx;
    }
    
  
}
