/*
 * Decides whether a point of the source image joins the fill.
 */
package lorratec.util.geometry.floodfill;

import lorratec.util.geometry.PixelPosition3D;

public interface FloodFillCheckCondition<T> {
	boolean checkPoint(ImageSource<T> source, PixelPosition3D point);
}
