package com.lorratec.core.utils;

import java.text.DecimalFormat;

/**
 * Utility methods to make logging the matrices easier.
 */
public final class MatrixUtils {

	private MatrixUtils() {
		// this is an utility class
	}

	/**
	 * @param matrix  the matrix to format
	 * @param oneLine if true, rows are separated by ';' on a single line, otherwise each row starts on a new line
	 * @return a formatted String of the matrix, each row inside [..] with its cells separated by tabs,
	 * the whole matrix enclosed in [..]
	 */
	public static String dumpMatrix(float[][] matrix, boolean oneLine) {
		StringBuilder sb = new StringBuilder();
		// Up to two decimals with no trailing zeros: 1.5f gives "1.5", 2.0f gives "2", 0.125f
		// gives "0.12" (half-even rounding).
		DecimalFormat df = new DecimalFormat("#.##");
		boolean isFirst1 = true;
		sb.append("[");
		for (float[] row : matrix) {
			if (!isFirst1) {
				// Rows are joined by ';' on one line, or each row starts on a new line indented by
				// one space.
				sb.append(oneLine ? ";" : "\n ");
			}
			boolean isFirst2 = true;
			sb.append("[");
			for (float cell : row) {
				if (!isFirst2) {
					sb.append("\t");
				}
				sb.append(df.format(cell));
				isFirst2 = false;
			}
			sb.append("]");
			isFirst1 = false;
		}
		sb.append("]");
		return sb.toString();
	}

	public static float[][] doubleMatrixToFloatMatrix(double[][] doubleMatrix) {
		// The column count comes from row 0. An empty outer array throws, shorter later rows
		// throw, and longer ones are cut.
		float[][] floatMatrix = new float[doubleMatrix.length][doubleMatrix[0].length];
		for (int i = 0; i < floatMatrix.length; i++) {
			for (int j = 0; j < floatMatrix[i].length; j++) {
				// Narrowing loses precision, and values beyond float range become infinity.
				floatMatrix[i][j] = (float) doubleMatrix[i][j];
			}
		}
		return floatMatrix;
	}

	public static double[][] floatMatrixToDoubleMatrix(float[][] floatMatrix) {
		double[][] doubleMatrix = new double[floatMatrix.length][floatMatrix[0].length];
		for (int i = 0; i < doubleMatrix.length; i++) {
			for (int j = 0; j < doubleMatrix[i].length; j++) {
				doubleMatrix[i][j] = floatMatrix[i][j];
			}
		}
		return doubleMatrix;
	}
}
