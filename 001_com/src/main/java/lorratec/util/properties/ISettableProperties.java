/*
 * Implementors accept a value for a named property or throw PropertiesException.
 */
package lorratec.util.properties;

public interface ISettableProperties
{
        public void setPropertyValue(String property, Object value) throws PropertiesException;
}
