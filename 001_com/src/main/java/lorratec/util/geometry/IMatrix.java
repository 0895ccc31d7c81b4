package lorratec.util.geometry;

import java.io.Serializable;

/**
 * This interface defines methods that all matrix themes should implement.
 * 
 * 
 */
public interface IMatrix extends Serializable
{

	/**
	 * Gets the value in the cell at (x,y) coordinates.
	 * @param x
	 * @param y
	 * @return
	 */
	double getElement(int x, int y);

	/**
	 * Sets the value of the cell at (x,y) coordinates to value.
	 * @param x
	 * @param y
	 * @param value
	 */
	void setElement(int x, int y, double value);

	/**
	 * Gets the number of rows
	 * @return
	 */
	int getNrow();

	/**
	 * Gets the number of columns
	 * @return
	 */
	int getNcol();

}
