/*
 * Stores a fixed-size 3D grid of values in one flat array, with x varying fastest and z slowest.
 */
package lorratec.util.geometry.floodfill;

import lorratec.util.geometry.PixelPosition3D;

public abstract class AbstractArrayImageSource<T> implements ImageSource<T> {
	private T[] array;
	private final int xMax;
	private final int yMax;
	private final int zMax;

	public AbstractArrayImageSource(int xMax, int yMax, int zMax) {
		this.xMax = xMax;
		this.yMax = yMax;
		this.zMax = zMax;
		@SuppressWarnings("unchecked")
		T[] values = (T[]) new Object[xMax * yMax * zMax];
		this.array = values;
	}

	public int getYmax() {
		return yMax;
	}

	public int getXmax() {
		return xMax;
	}

	public int getZmax() {
		return zMax;
	}

	public T getValue(PixelPosition3D point) {
		return array[computeArrayIndex(point)];
	}

	public void setValue(PixelPosition3D point, T value) {
		array[computeArrayIndex(point)] = value;
	}

	/**
	 * Coordinates are truncated to int; with xMax 4 and yMax 3, point (1,2,1) maps to 1 + 2*4 +
	 * 1*12 = 21.
	 */
	private int computeArrayIndex(PixelPosition3D point) {
		return (int) point.getX() + (int) point.getY() * xMax + (int) point.getZ() * xMax * yMax;
	}
}
