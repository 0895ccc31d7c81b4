/*
 * Holds a 3D boolean mask as z slices that are allocated on first write, each a flat x + y*xMax
 * array. Alongside the mask it keeps a count of true cells and a box around every written point.
 * The iteration methods walk only that box within allocated slices, and addVolume, removeVolume
 * and getAllModifiedPoints are built on them. clear resets the slices, the box and the count
 * together.
 */
package lorratec.util.geometry.floodfill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorratec.util.Operation;
import lorratec.util.geometry.PixelPosition3D;
import lorratec.util.geometry.Rectangle3D;

public class BooleanArrayImageSource implements ImageSource<Boolean> {
	private boolean[][] array;
	private final int xMax;
	private final int yMax;
	private final int zMax;
	private int count = 0;
	private boolean isCountValues;
	/**
	 * The box starts inverted, lower at +MAX and upper at -MAX, so the first setValue sets both
	 * corners from that point; the upper corner is exclusive.
	 */
	private Rectangle3D<PixelPosition3D> modifiedBounds = new Rectangle3D<PixelPosition3D>(new PixelPosition3D(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE), new PixelPosition3D(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE));

	public BooleanArrayImageSource(int xMax, int yMax, int zMax) {
		this.xMax = xMax;
		this.yMax = yMax;
		this.zMax = zMax;
		array = new boolean[zMax][];
	}
	
	public void clear() {
		array = new boolean[zMax][];
		modifiedBounds = new Rectangle3D<PixelPosition3D>(new PixelPosition3D(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE), new PixelPosition3D(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE));
		count = 0;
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

	/**
	 * Positions in a missing slice or outside the slice's index range read as false instead of
	 * throwing, so callers can probe past the edges.
	 */
	public Boolean getValue(PixelPosition3D point) {
		if (point.getZ() < 0 || point.getZ() >= array.length)
			return false;
		boolean[] slice = array[(int)point.getZ()];
		if (slice == null)
			return false;
		
		int computeArrayIndex = computeArrayIndex(point);
		if (computeArrayIndex >= slice.length || computeArrayIndex < 0)
			return false;
		
		return slice[computeArrayIndex];
	}

	public Rectangle3D<PixelPosition3D> getModifiedBounds() {
		return modifiedBounds;
	}

	/**
	 * The box widens even when false is written; after clear, writing (2,5,0) gives lower (2,5,0)
	 * and upper (3,6,1). Writes do no range check on z.
	 */
	public void setValue(PixelPosition3D point,Boolean value) {
		// Update bounds
		PixelPosition3D lowerBound = modifiedBounds.getLowerBound();
		lowerBound.setX(Math.min(point.getX(),lowerBound.getX()));
		lowerBound.setY(Math.min(point.getY(), lowerBound.getY()));
		lowerBound.setZ(Math.min(point.getZ(),lowerBound.getZ()));
		
		modifiedBounds.setLowerBound(lowerBound);

		PixelPosition3D upperBound = modifiedBounds.getUpperBound();
		upperBound.setX(Math.max(point.getX() + 1,upperBound.getX()));
		upperBound.setY(Math.max(point.getY() + 1, upperBound.getY()));
		upperBound.setZ(Math.max(point.getZ() + 1,upperBound.getZ()));
		modifiedBounds.setUpperBound(upperBound);
		
		// A slice is created only when a point in it is first written, so untouched slices cost
		// nothing.
		if (array[(int)point.getZ()] == null) {
			array[(int)point.getZ()] = new boolean[xMax * yMax];
			Arrays.fill(array[(int)point.getZ()],false);
		}
		
		boolean[] slice = array[(int)point.getZ()];
		boolean oldValue = slice[computeArrayIndex(point)];
		// The count changes only when a cell actually flips, so writing true twice to one cell
		// counts it once.
		if (value != oldValue) {
			if (value)
				count ++;
			else 
				count --;
		}
		slice[computeArrayIndex(point)] = value;
	}

	// Index within a single z slice
	private int computeArrayIndex(PixelPosition3D point) {
		return (int) point.getX() + (int) point.getY() * xMax;
	}

	/**
	 * Sets true every cell that is true in the other volume, visiting only that volume's modified
	 * box.
	 */
	public void addVolume(BooleanArrayImageSource volumeToAdd) {
		volumeToAdd.foreachModifiedPixel(new Operation<PixelPosition3D,Boolean>() {
			public Boolean perform(PixelPosition3D point) {
				setValue(point,true);
				return true;
			}
		});
	}
	
	/**
	 * Sets false every cell that is true in the other volume, using the same walk as addVolume.
	 */
	public void removeVolume(BooleanArrayImageSource volumeToRemove) {
		volumeToRemove.foreachModifiedPixel(new Operation<PixelPosition3D, Boolean>() {
			public Boolean perform(PixelPosition3D point) {
				setValue(point,false);
				return true;
			}
		});
	}
	
	public void foreachModifiedPixel(Operation<PixelPosition3D,Boolean> operation) {
		for (int z = 0; z < zMax; z++) {
			if (array[z] == null)
				continue;
			foreachModifiedPixelOfSlice(z,operation);
		}
	}
	
	/**
	 * The x and y ranges come from the box for the whole volume, not for this slice. The caller
	 * chooses z.
	 */
	public void foreachModifiedPixelOfSlice(int z,Operation<PixelPosition3D,Boolean> operation) {
		PixelPosition3D upperBound = modifiedBounds.getUpperBound();
		PixelPosition3D lowerBound = modifiedBounds.getLowerBound();
		
		for (double x = lowerBound.getX(); x < upperBound.getX(); x++)
			for (double y = lowerBound.getY(); y < upperBound.getY(); y++) {
				PixelPosition3D position = new PixelPosition3D(x,y,z);
				if (getValue(position))
					operation.perform(position);
			}
	}

	public boolean isCountValues() {
		return isCountValues;
	}

	public void setCountValues(boolean isCountValues) {
		this.isCountValues = isCountValues;
	}

	public int getCount() {
		return count;
	}

	public void addAll(List<PixelPosition3D> points) {
		for (PixelPosition3D position : points) {
			setValue(position,true);
		}
	}

	/**
	 * Only allocated slices are inverted, across the full xMax by yMax area; slices never written
	 * stay all false in the result.
	 */
	public BooleanArrayImageSource getInverted() {
		BooleanArrayImageSource result = new BooleanArrayImageSource(xMax, yMax, zMax);
		for (int z = 0; z < zMax; z++) {
			if (array[z] == null)
				continue;
		
			for (double x = 0; x < xMax; x++)
				for (double y = 0; y < yMax; y++) {
					PixelPosition3D position = new PixelPosition3D(x,y,z);
					if (getValue(position) == false)
						result.setValue(position, true);
				}
			}
		return result;
	}
	
	/**
	 * Points come back ordered by z, then x, then y.
	 */
	public List<PixelPosition3D> getAllModifiedPoints() {
		final List<PixelPosition3D> result = new ArrayList<PixelPosition3D>();
		foreachModifiedPixel(new Operation<PixelPosition3D,Boolean>() {
			public Boolean perform(PixelPosition3D point) {
				result.add(point);
				return true;
			}
		});
		return result;
	}
}
