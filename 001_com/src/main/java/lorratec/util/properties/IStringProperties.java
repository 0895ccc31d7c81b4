package lorratec.util.properties;

import java.util.List;

/**
 * If an object implements this <code>interface</code>
 * it can be tested against stored objects, like
 * in queries in list, or in action comparisons, etc...
 * <br>This <code>interface</code> allows to test the properties of these objects
 * without BO change for them.
 * <p>In the object table of a DataSource window in the demo, you can see that some objects
 * are equal to others although their properties seem to be different.
 * <br>This is because they are running this <code>interface</code>.
 * <br>Compared to the IProperties <code>interface</code>, this one gives only
 * 2 property names level to find the property, but enables to have String function calls in conditions
 *
 */
public interface IStringProperties extends IPropertyObject
{
	/**
	 * Returns the value of a property of a predefined category
	 * @param propertyPathAndFunction must contain the path of the property to be returned, like array.size
	 * @return null, number, String..., an object, or another IStringProperties object.
	 */
	Object getPropertyValue(String propertyPathAndFunction) throws PropertiesException;

        /**
         * Names of the properties this object exposes, returned as plain strings.
         */
        public List<String> getAvailablePropertyNames();
}
