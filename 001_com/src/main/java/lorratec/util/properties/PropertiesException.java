/*
 * Reports a property path that an object cannot resolve. The path is held either as a name or as
 * an int array whose codes are turned into names on demand and cached. getMessage builds text
 * naming the object's category, the path, and, for IPropertyObject instances, the sorted available
 * properties, and logs it when debug logging is on.
 */
package lorratec.util.properties;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

import lorratec.util.CorrespondanciesCommon;
import lorratec.util.VectorUtilities;

public class PropertiesException extends Exception
{

	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_PROPERTIES);  
	/**
	 * Shared by all instances; each message built for an IPropertyObject stores its class-and-path
	 * key here.
	 */
	private static Map reportedErrors = new Hashtable();
	
	private int[] propertyDescription = null;
	private Object object;
	private String property = null;
	public PropertiesException(Object object, String property)
	{
		this.object = object;
		this.property = property;
	}

	public PropertiesException(Object object, int[] propertyDescription)
	{
		this.propertyDescription = propertyDescription;
		this.object = object;
	}
	
	public PropertiesException(Object object, int[] propertyDescription, int position)
	{
		this.propertyDescription = propertyDescription;
		this.object = object;
	}
	
	
	private String getProperty()
	{
		if (property != null)
			return property;
		// Joins the names of the codes with commas and caches the result in the field, so later
		// calls skip the conversion.
		if (propertyDescription != null)
		{
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < propertyDescription.length; i++)
			{
				if (i > 0)
					s.append(",");
				s.append(CorrespondanciesCommon.getTypeName(propertyDescription[i]));
			}
				property = s.toString();
		}
		return property;
	}

	public String getMessage()
	{
		if (object instanceof IPropertyObject)
		{
                    // This local shadows the field, so masking changes only the message and the
                    // error key, not the cached path.
                    String property = getProperty();
                    if(property.contains("otherpatientids")){
                        // the entry after "otherpatientids" is a list index, masked in the message
                        List<String> properties = Arrays.asList(property.split(","));
                        // Matches whole entries only: if "otherpatientids" is merely part of a
                        // longer name, indexOf gives -1, position becomes 0 and nothing is masked.
                        // For entries a,otherpatientids,b the b becomes {position in list}. When
                        // it is the last entry, position equals the size and nothing is masked.
                        int position = properties.indexOf("otherpatientids");
                        position ++;
                        if (position > 0 && position < properties.size()){
                            properties.set(position, "{position in list}");
                            property = String.join(",", properties.toArray(new String[0]));
                        }
                        
                    }
                        
			String msg = "In " + ((IPropertyObject) object).getCategory()
				+ " unknown property \"" + property
				+ "\"";
			
                        String key = object.getClass().getName() + "-" + property;
                        reportedErrors.put(key, Boolean.TRUE);
			msg +="\n available properties: ";
                        List availableProperties = PropertiesObjects.getAvailablePropertyNames((IPropertyObject) object);
                        VectorUtilities.sort(availableProperties, new VectorUtilities.StringComparator());
                        msg += VectorUtilities.toString(availableProperties, ", ");   
                        msg += "\n object: " + object;
                        if(LOGGER.isDebugEnabled()) {
                            LOGGER.debug(msg);
                        }
			return msg;
		}
		String propertyInClear = null;
		// Any failure while converting the codes is swallowed, and the raw property field is used
		// instead.
		try
		{
			propertyInClear = getProperty();
		}
		catch(Throwable e)
		{
		}
		return "In object \"" + object + "\" unknown property \""
			+ (propertyInClear != null ? propertyInClear : property)
			+ "\"";

	}
}
