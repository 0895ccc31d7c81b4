package lorratec.util.properties;

/**
 * If an object implements this <code>interface</code>
 * it can be tested against stored objects, like
 * in queries in list, or in action comparisons, etc...
 * <br>This <code>interface</code> allows to test the properties of these objects
 * without BO change for them.
 * <p>In the object table of a DataSource window in the demo, you can see that some objects
 * are equal to others although their properties seem to be different.
 * <br>This is because they are running this <code>interface</code>.
 *
 */
public interface IProperties extends IPropertyObject
{
	/**
	 * Returns the value of a property of a predefined category
	 * @param propertyDescription must contain an array of integer
	 * that can be parsed by the implementor of this <code>interface<code>
	 * according to the <code>PropertiesTypes</code> class
	 * @param position must point to the position in <code>propertyDescription All tables</code> of the properties to return
	 * @return null, number, String..., an object, or another IProperties object.
	 */
	Object getPropertyValue(int[] propertyDescription, int position) throws PropertiesException;
}
