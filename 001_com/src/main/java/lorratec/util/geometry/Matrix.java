/*
 * Holds a row-major double[][] with its row and column counts. It can be built empty, from a
 * copied array, or as an identity, and it can be multiplied or inverted. times fills a buffer
 * first, so result may be this matrix or b. inverse works on a copy and leaves this matrix
 * unchanged. getArrayReference and getArrayPointer expose the live array, so writes through them
 * change the matrix.
 */
package lorratec.util.geometry;

/**
 * Dense matrix of doubles with products and a Gauss-Jordan inverse.
 */
public class Matrix implements IMatrix
{
    private static final long serialVersionUID = 1L;

    private int nrow;
    private int ncol;
    private double[][] matrix;

    public Matrix(int nrow, int ncol)
    {
        this.nrow = nrow;
        this.ncol = ncol;
        this.matrix = new double[nrow][ncol];
    }

    /**
     * Keeps a copy of the array.
     */
    public Matrix(double[][] data)
    {
        // An empty array gives a 0x0 matrix. Otherwise the first row sets the column count, and
        // setTwoDarray checks every other row against it.
        this(data.length, data.length == 0 ? 0 : data[0].length);
        setTwoDarray(data);
    }

    public static Matrix identityMatrix(int n)
    {
        Matrix identity = new Matrix(n, n);
        for (int i = 0; i < n; i++)
        {
            identity.matrix[i][i] = 1.0;
        }
        return identity;
    }

    public int getNrow()
    {
        return nrow;
    }

    public int getNcol()
    {
        return ncol;
    }

    public double getElement(int row, int col)
    {
        return matrix[row][col];
    }

    public void setElement(int row, int col, double value)
    {
        matrix[row][col] = value;
    }

    /**
     * Copies the given rows into this matrix, which takes their size.
     */
    public void setTwoDarray(double[][] data)
    {
        nrow = data.length;
        ncol = nrow == 0 ? 0 : data[0].length;
        matrix = new double[nrow][];
        for (int i = 0; i < nrow; i++)
        {
            // On a ragged row the exception leaves nrow, ncol and a partly filled matrix already
            // set.
            if (data[i].length != ncol)
            {
                throw new IllegalArgumentException("All rows must have the same length");
            }
            // Each row is cloned, so later changes to data do not reach this matrix.
            matrix[i] = data[i].clone();
        }
    }

    public double[][] getArrayCopy()
    {
        double[][] copy = new double[nrow][];
        for (int i = 0; i < nrow; i++)
        {
            copy[i] = matrix[i].clone();
        }
        return copy;
    }

    /**
     * The array this matrix holds, not a copy.
     */
    public double[][] getArrayReference()
    {
        return matrix;
    }

    public double[][] getArrayPointer()
    {
        return matrix;
    }

    /**
     * this * b, as a new matrix.
     */
    public Matrix times(IMatrix b)
    {
        Matrix result = new Matrix(nrow, b.getNcol());
        times(b, result);
        return result;
    }

    /**
     * Writes this * b into result, which must have this row count and b's column count.
     */
    public void times(IMatrix b, IMatrix result)
    {
        // Example: a 2x3 times a 3x4 passes and needs a 2x4 result, while a 2x3 times a 2x4 throws
        // here.
        if (ncol != b.getNrow())
        {
            throw new IllegalArgumentException("Columns of the first matrix (" + ncol
                + ") differ from rows of the second (" + b.getNrow() + ")");
        }
        if (result.getNrow() != nrow || result.getNcol() != b.getNcol())
        {
            throw new IllegalArgumentException("The result matrix must be " + nrow + "x" + b.getNcol());
        }
        // Summing into a separate array keeps both inputs unchanged while result is written, which
        // allows result to be this matrix or b.
        double[][] product = new double[nrow][b.getNcol()];
        for (int i = 0; i < nrow; i++)
        {
            for (int j = 0; j < b.getNcol(); j++)
            {
                double sum = 0.0;
                for (int k = 0; k < ncol; k++)
                {
                    sum += matrix[i][k] * b.getElement(k, j);
                }
                product[i][j] = sum;
            }
        }
        for (int i = 0; i < nrow; i++)
        {
            for (int j = 0; j < b.getNcol(); j++)
            {
                result.setElement(i, j, product[i][j]);
            }
        }
    }

    /**
     * The inverse, by Gauss-Jordan elimination with partial pivoting.
     *
     * @throws IllegalArgumentException if the matrix is not square
     * @throws ArithmeticException if the matrix is singular
     */
    public Matrix inverse()
    {
        if (nrow != ncol)
        {
            throw new IllegalArgumentException("Only a square matrix can be inverted");
        }
        int n = nrow;
        // Every row operation is applied to both the copy and an identity beside it. When a
        // becomes the identity, inv holds the inverse.
        double[][] a = getArrayCopy();
        double[][] inv = identityMatrix(n).matrix;
        for (int col = 0; col < n; col++)
        {
            // Picks the row at or below col with the largest absolute value in this column, which
            // limits rounding growth. Example: for column 0 of [[1,2],[3,4]] it picks row 1, since
            // |3| > |1|.
            int pivot = col;
            for (int row = col + 1; row < n; row++)
            {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col]))
                {
                    pivot = row;
                }
            }
            // A best pivot below 1e-12 in absolute value counts as zero, so nearly singular
            // matrices throw too.
            if (Math.abs(a[pivot][col]) < 1e-12)
            {
                throw new ArithmeticException("The matrix is singular");
            }
            // Rows are swapped by reference in both arrays to keep them in step.
            double[] swap = a[col]; a[col] = a[pivot]; a[pivot] = swap;
            swap = inv[col]; inv[col] = inv[pivot]; inv[pivot] = swap;
            // Read before the loop, because a[col][col] itself becomes 1 during the division.
            double p = a[col][col];
            for (int j = 0; j < n; j++)
            {
                a[col][j] /= p;
                inv[col][j] /= p;
            }
            for (int row = 0; row < n; row++)
            {
                double factor = a[row][col];
                // Clears column col in every other row, above as well as below. This makes inv the
                // inverse directly, with no back substitution.
                if (row != col && factor != 0.0)
                {
                    for (int j = 0; j < n; j++)
                    {
                        a[row][j] -= factor * a[col][j];
                        inv[row][j] -= factor * inv[col][j];
                    }
                }
            }
        }
        Matrix result = new Matrix(n, n);
        result.matrix = inv;
        return result;
    }

    public boolean isZeroMatrix()
    {
        for (double[] row : matrix)
        {
            for (double value : row)
            {
                // The comparison is exact: -0.0 counts as zero, but tiny nonzero values and NaN do
                // not.
                if (value != 0.0)
                {
                    return false;
                }
            }
        }
        return true;
    }
}
