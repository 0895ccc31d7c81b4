/*
 * Stores a fixed-size rectangular grid of values of type T as an array of Object rows, and builds
 * new matrices from it by concatenation, splitting, sub-range copying and removal of all-null rows
 * or columns. Every reshaping method returns a new matrix and leaves this one unchanged. Cells
 * move between matrices by reference through set and get, and both of those pass through
 * checkIndexes. Bad sizes, mismatched shapes and out-of-range indexes are reported as
 * ObjectMatrixException.
 */
package lorratec.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectMatrix<T> {

    /**
     * Each inner array is one row, and the column count reported for the whole matrix is the
     * length of row 0.
     */
    private Object[][] matrix;

    /**
     * Create a new matrix
     *
     * @param rowSize    The initial row size of the matrix
     * @param columnSize The initial column size of the matrix
     */
    public ObjectMatrix(int rowSize, int columnSize) throws ObjectMatrixException {
        if (rowSize < 1) {
            throw new ObjectMatrixException("The number of row must be greater then 0");
        }
        if (columnSize < 1) {
            throw new ObjectMatrixException("The number of column must be greater then 0");
        }
        // Each row is allocated as a separate array, and every cell starts as null.
        matrix = new Object[rowSize][];
        for (int i = 0; i < matrix.length; ++i) {
            matrix[i] = new Object[columnSize];
        }
    }

    /**
     * Create a new matrix from an object array matrix (Object[][])
     *
     * @param data The array matrix to transform
     */
    public ObjectMatrix(T[][] data) throws ObjectMatrixException {
        if (data == null) {
            throw new ObjectMatrixException("Original matrix cannot be null");
        }
        // A zero-length source array gives a matrix with no rows, a case the size constructor
        // cannot produce because it rejects sizes below 1.
        matrix = new Object[data.length][];
        for (int i = 0; i < data.length; ++i) {
            // Arrays.copyOf copies each row array, so later writes to the source array do not show
            // here, but the cell objects themselves are shared.
            matrix[i] = Arrays.copyOf(data[i], data[i].length);
        }
    }

    public int getRowSize() {
        return matrix.length;
    }

    public int getColumnSize() {
        // Guards the zero-row case from the array constructor, where matrix[0] does not exist.
        if (getRowSize() == 0) {
            return 0;
        }
        return matrix[0].length;
    }

    public void set(int i, int j, T val) throws ObjectMatrixException {
        checkIndexes(i, j);
        matrix[i][j] = val;
    }

    /**
     * The cast is unchecked because cells are stored as Object; set and both constructors only
     * ever write T values.
     */
    @SuppressWarnings("unchecked")
    public T get(int i, int j) throws ObjectMatrixException {
        checkIndexes(i, j);
        return (T) matrix[i][j];
    }

    /**
     * Marks a row for removal when every cell in it is null, then lets reduce build the copy. For
     * a 3x2 matrix whose middle row is {null, null}, skipRow becomes {false, true, false} and the
     * result is 2x2.
     */
    public ObjectMatrix<T> removeEmptyRow() throws ObjectMatrixException {
        boolean[] skipRow = new boolean[getRowSize()];
        boolean notEmpty;
        for (int i = 0; i < getRowSize(); ++i) {
            notEmpty = false;
            for (int j = 0; j < getColumnSize(); ++j) {
                if (this.get(i, j) != null) {
                    notEmpty = true;
                    break;
                }
            }
            skipRow[i] = !notEmpty;
        }
        return reduce(skipRow, null);
    }

    public ObjectMatrix<T> removeEmptyColumn() throws ObjectMatrixException {
        boolean[] skipColumn = new boolean[getColumnSize()];
        boolean notEmpty;
        for (int i = 0; i < getColumnSize(); ++i) {
            notEmpty = false;
            for (int j = 0; j < getRowSize(); ++j) {
                // The scan walks down each column, so the get arguments are swapped to (row j,
                // column i).
                if (this.get(j, i) != null) {
                    notEmpty = true;
                    break;
                }
            }
            skipColumn[i] = !notEmpty;
        }
        return reduce(null, skipColumn);
    }

    /**
     * Places the argument's columns to the right of this matrix's columns: a 2x3 joined with a 2x1
     * gives a 2x4 whose column 3 comes from the argument. The parameter shadows the field, so
     * matrix here is the other operand.
     */
    public ObjectMatrix<T> horzConcat(ObjectMatrix<T> matrix)
            throws ObjectMatrixException {
        if (this.getRowSize() != matrix.getRowSize()) {
            throw new ObjectMatrixException("The concatenate "
                    + "matrices must have the same row count");
        }
        ObjectMatrix<T> newMatrix = new ObjectMatrix<>(this.getRowSize(),
                this.getColumnSize() + matrix.getColumnSize());
        insert(newMatrix, this, 0, 0);
        insert(newMatrix, matrix, 0, this.getColumnSize());
        return newMatrix;
    }

    /**
     * Stacks the argument below this matrix, so the argument's row 0 lands at row
     * this.getRowSize() of the result.
     */
    public ObjectMatrix<T> vertConcat(ObjectMatrix<T> matrix)
            throws ObjectMatrixException {
        if (this.getColumnSize() != matrix.getColumnSize()) {
            throw new ObjectMatrixException("The concatenate "
                    + "matrices must have the same column count");
        }
        ObjectMatrix<T> newMatrix = new ObjectMatrix<>(this.getRowSize() + matrix
                .getRowSize(), this.getColumnSize());
        insert(newMatrix, this, 0, 0);
        insert(newMatrix, matrix, this.getRowSize(), 0);
        return newMatrix;
    }

    /**
     * Cuts the columns into at most matrixCount consecutive blocks of width ceil(columns /
     * matrixCount), and the last block takes whatever is left; 7 columns split 3 ways give widths
     * 3, 3 and 1. A count above the column count is lowered to it.
     */
    public List<ObjectMatrix<T>> horzSplit(int matrixCount)
            throws ObjectMatrixException {
        List<ObjectMatrix<T>> result = new ArrayList<>();
        if (this.getColumnSize() < matrixCount) {
            matrixCount = this.getColumnSize();
        }
        int columnSize = (int) Math.ceil((double) this.getColumnSize() /
                (double) matrixCount);
        // The second condition ends the loop early when the rounded width uses up the columns
        // first: 5 columns split 4 ways give width 2 and only three blocks, of 2, 2 and 1.
        for (int i = 0; i < matrixCount && i * columnSize < this.getColumnSize(); ++i) {
            result.add(subMatrix(0, i * columnSize, this.getRowSize(),
                    Math.min(columnSize, this.getColumnSize() - i
                            * columnSize)));
        }
        return result;
    }

    /**
     * Uses the same division as horzSplit, applied to rows, and each block keeps every column.
     */
    public List<ObjectMatrix<T>> vertSplit(int matrixCount)
            throws ObjectMatrixException {
        List<ObjectMatrix<T>> result = new ArrayList<>();
        if (this.getRowSize() < matrixCount) {
            matrixCount = this.getRowSize();
        }
        int rowSize = (int) Math.ceil((double) this.getRowSize() / (double)
                matrixCount);
        for (int i = 0; i < matrixCount && i * rowSize < this.getRowSize(); ++i) {
            result.add(subMatrix(i * rowSize, 0, Math.min(rowSize, this
                    .getRowSize() - i * rowSize), this.getColumnSize()));
        }
        return result;
    }

    /**
     * Copies the rowSize x columnSize block whose top-left cell is (firstRow, firstColumn). The
     * constructor rejects sizes below 1 before any index is checked.
     */
    public ObjectMatrix<T> subMatrix(int firstRow, int firstColumn,
                                     int rowSize, int columnSize)
            throws ObjectMatrixException {
        ObjectMatrix<T> subMatrix = new ObjectMatrix<>(rowSize, columnSize);
        // Checks the last cell of the requested range.
        checkIndexes(firstRow + rowSize - 1, firstColumn + columnSize - 1);
        // Because the last cell was checked once, every source index used by the loop is already
        // below the upper bounds.
        for (int i = 0; i < subMatrix.getRowSize(); ++i) {
            for (int j = 0; j < subMatrix.getColumnSize(); ++j) {
                subMatrix.set(i, j, this.get(firstRow + i, firstColumn + j));
            }
        }
        return subMatrix;
    }

    /**
     * Copies src into dest with src's (0, 0) placed at (vertOffset, horzOffset). dest is not
     * resized, so a src that runs past its edge fails in dest.set after the earlier cells have
     * already been written.
     */
    public void insert(ObjectMatrix<T> dest, ObjectMatrix<T> src,
                       int vertOffset, int horzOffset)
            throws ObjectMatrixException {
        for (int i = 0; i < src.getRowSize(); ++i) {
            for (int j = 0; j < src.getColumnSize(); ++j) {
                dest.set(i + vertOffset, j + horzOffset, src.get(i, j));
            }
        }
    }

    /**
     * Two matrices are equal when Arrays.deepEquals finds the same shape and element-equal cells
     * row by row; the type argument T plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ObjectMatrix that = (ObjectMatrix) o;

        return Arrays.deepEquals(matrix, that.matrix);
    }

    /**
     * Uses deepHashCode over the same array that equals compares, so equal matrices get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Arrays.deepHashCode(matrix);
    }

    /*
     * Private methods
     */

    private ObjectMatrix<T> reduce(boolean[] skipRow, boolean[] skipColumn)
            throws ObjectMatrixException {
        // reduce keeps only cells whose row and column are unmarked, and a null mask keeps every
        // row or column. If the marks would leave no rows or no columns, a 1x1 matrix holding the
        // original cell (0, 0) is returned, since the constructor cannot build a zero-size matrix.
        ObjectMatrix<T> newMatrix;
        int skipRowCount = skipRow == null ? 0 : countSkip(skipRow);
        int skipColumnCount = skipColumn == null ? 0 : countSkip(skipColumn);
        if (getRowSize() - skipRowCount == 0
                || getColumnSize() - skipColumnCount == 0) {
            newMatrix = new ObjectMatrix<>(1, 1);
            newMatrix.set(0, 0, this.get(0, 0));
        } else {
            newMatrix = new ObjectMatrix<>(getRowSize() - skipRowCount,
                    getColumnSize() - skipColumnCount);
            // newRow and newColumn advance only for kept lines, which packs the kept cells
            // together; with skipColumn {false, true, false}, source column 2 lands in new column
            // 1.
            int newRow = 0;
            for (int row = 0; row < getRowSize(); row++) {
                if (skipRow != null && skipRow[row]) {
                    continue;
                }
                int newColumn = 0;
                for (int column = 0; column < getColumnSize(); column++) {
                    if (skipColumn != null && skipColumn[column]) {
                        continue;
                    }
                    newMatrix.set(newRow, newColumn, this.get(row, column));
                    ++newColumn;
                }
                ++newRow;
            }
        }
        return newMatrix;
    }

    /**
     * The row index is tested before the column index, so when both are too large the message
     * names the row.
     */
    private void checkIndexes(int i, int j) throws ObjectMatrixException {
        if (i >= getRowSize()) {
            throw new ObjectMatrixException("Row index out of bounds ("
                    + i + " >= " + getRowSize());
        }
        if (j >= getColumnSize()) {
            throw new ObjectMatrixException("Column index out of bounds ("
                    + j + " >= " + getColumnSize());
        }
    }

    /**
     * Counts the true entries of a mask, which is how many rows or columns reduce drops.
     */
    private int countSkip(boolean[] skipLine) {
        int skipCount = 0;
        for (boolean skip : skipLine) {
            if (skip) {
                skipCount++;
            }
        }
        return skipCount;
    }
}
