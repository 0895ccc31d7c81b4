/*
 * A 3D grid of values with fixed sizes, read and written by pixel position.
 */
package lorratec.util.geometry.floodfill;

import lorratec.util.geometry.PixelPosition3D;

public interface ImageSource<T> {
	int getXmax();

	int getYmax();

	int getZmax();

	T getValue(PixelPosition3D point);

	void setValue(PixelPosition3D point, T value);
}
