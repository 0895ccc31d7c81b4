/*
 * Runs a breadth-first flood fill over an ImageSource. Starting points are queued first. Each
 * dequeued point that passes the check condition is written to the result with the fill value, and
 * its unvisited neighbours are queued; points that fail go to the boundary list. A separate
 * boolean mask records every point ever queued, so each point is examined at most once. Limits on
 * pixels and on BFS layers, and cancellation, can stop the fill early.
 */
package lorratec.util.geometry.floodfill;

import java.util.LinkedList;
import java.util.List;

import lorratec.util.DefaultProgressModel;
import lorratec.util.ICancelMonitor;
import lorratec.util.ProgressModel;
import lorratec.util.geometry.Circle;
import lorratec.util.geometry.PixelPosition3D;

public class FloodfillAlgorithm<T, V> {
	private final ImageSource<T> imageSource;
	private ProgressModel progressModel = new DefaultProgressModel();
	private int maxIterationCount = Integer.MAX_VALUE;
	private int maxPixelsCount = Integer.MAX_VALUE;
	/**
	 * Fields set by the public compute overloads stay set between calls.
	 */
	private List<PixelPosition3D> startingPoints;
	private FloodFillCheckCondition<T> checkCondition;
	private V fillValue;
	private FloodFillTopology topology;
	private ICancelMonitor cancelMonitor = null;

	public FloodfillAlgorithm(ImageSource<T> imageSource) {
		this.imageSource = imageSource;
	}

	public boolean compute(List<PixelPosition3D> startingPoints, FloodFillCheckCondition<T> checkCondition, FloodFillTopology topology, ImageSource<V> result, List<PixelPosition3D> boundaryPoints, V fillValue) {
		return compute(startingPoints, checkCondition, topology, result, boundaryPoints, fillValue, null, false);
	}

	/**
	 * Returns true when a limit stopped the fill or it was cancelled, and false when the queue ran
	 * empty.
	 */
	public boolean compute(List<PixelPosition3D> startingPoints, FloodFillCheckCondition<T> checkCondition, FloodFillTopology topology, ImageSource<V> result, List<PixelPosition3D> boundaryPoints, V fillValue, Circle externalBoundary, boolean calculationInsideBoundaryEnabled) {
		setStartingPoints(startingPoints);
		setCheckCondition(checkCondition);
		setTopology(topology);
		setFillValue(fillValue);
		return compute(result, boundaryPoints, externalBoundary, calculationInsideBoundaryEnabled);
	}

	private boolean compute(ImageSource<V> result, List<PixelPosition3D> boundaryPoints, Circle externalBoundary, boolean calculationInsideBoundaryEnabled) {
		LinkedList<PixelPosition3D> pixelsToCheck = new LinkedList<PixelPosition3D>();
		ImageSource<Boolean> checkPoints = new BooleanArrayImageSource(imageSource.getXmax(), imageSource.getYmax(), imageSource.getZmax());
		boolean isMaxReached = false;
		pixelsToCheck.addAll(startingPoints);
		// Starting points are marked so that neighbours never requeue them; they bypass the
		// external boundary test.
		for (PixelPosition3D point : startingPoints)
			checkPoints.setValue(point, true);
		int pixelsCount = 0;
		// Counts what is left of the current BFS layer. With one start whose four neighbours get
		// queued, layer 0 has size 1 and the counter then resets to 4.
		int pixelsInThisIterationCount = pixelsToCheck.size();
		int iterationCount = 0;
		if (maxIterationCount > 0)
			progressModel.setMaximum(maxIterationCount);

		while (pixelsToCheck.isEmpty() == false) {
			PixelPosition3D point = pixelsToCheck.remove();
			// Since the mask keeps each point from being queued twice, each failing point is added
			// to boundaryPoints at most once.
			if (checkCondition.checkPoint(imageSource, point)) {
				result.setValue(point, fillValue);
				pixelsCount++;
				// The check runs after the write, so with maxPixelsCount 10 the eleventh pixel is
				// already in the result when the fill stops.
				if (pixelsCount > maxPixelsCount) {
					isMaxReached = true;
					break;
				}

				List<PixelPosition3D> neighbours = topology.getNeighbours(point);
				for (PixelPosition3D neighbour : neighbours) {
					// The cylinder test applies only when it is enabled and a boundary is given.
					// Neighbours are marked when queued, not when checked, so no duplicates enter
					// the queue; they must lie in the grid because the mask's setValue does no z
					// check.
					if (checkPoints.getValue(neighbour) == false && (!calculationInsideBoundaryEnabled || externalBoundary == null || externalBoundary.isPointInCylinder(neighbour))) {
						checkPoints.setValue(neighbour, true);
						pixelsToCheck.add(neighbour);
					}
				}
			} else if (boundaryPoints != null)
				boundaryPoints.add(point);

			pixelsInThisIterationCount--;
			if (pixelsInThisIterationCount == 0) {
				iterationCount++;
				pixelsInThisIterationCount = pixelsToCheck.size();
				if (maxIterationCount > 0)
					progressModel.setValue(iterationCount);
				// A maxIterationCount of zero or less turns off both the layer limit and progress
				// updates.
				if (maxIterationCount > 0 && iterationCount >= maxIterationCount) {
					isMaxReached = true;
					break;
				}

				// Cancellation is checked only between layers, and returning here skips
				// progressModel.stop.
				if (progressModel.isCanceled() || (cancelMonitor != null && cancelMonitor.isCanceled()))
					return true;
			}
		}

		progressModel.stop();
		return isMaxReached;
	}

	public void setProgressModel(ProgressModel progressModel) {
		this.progressModel = progressModel;
	}

	public int getMaxIterationCount() {
		return maxIterationCount;
	}

	public void setMaxIterationCount(int maxIterationCount) {
		this.maxIterationCount = maxIterationCount;
	}

	public void setStartingPoints(List<PixelPosition3D> startingPoints) {
		this.startingPoints = startingPoints;
	}

	public void setCheckCondition(FloodFillCheckCondition<T> checkCondition) {
		this.checkCondition = checkCondition;
	}

	public void setFillValue(V fillValue) {
		this.fillValue = fillValue;
	}

	public void setTopology(FloodFillTopology topology) {
		this.topology = topology;
	}

	public void setCancelMonitor(ICancelMonitor cancelMonitor) {
		this.cancelMonitor = cancelMonitor;
	}

	public int getMaxPixelsCount() {
		return maxPixelsCount;
	}

	public void setMaxPixelsCount(int maxPixelsCount) {
		this.maxPixelsCount = maxPixelsCount;
	}
}
