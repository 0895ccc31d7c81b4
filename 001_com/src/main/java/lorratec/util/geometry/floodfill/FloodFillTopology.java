/*
 * Gives the neighbour positions a flood fill spreads into from a point.
 */
package lorratec.util.geometry.floodfill;

import java.util.List;

import lorratec.util.geometry.PixelPosition3D;

public interface FloodFillTopology {
	List<PixelPosition3D> getNeighbours(PixelPosition3D point);
}
