/*
 * Lets an Enumeration take part in property paths: the end of the path yields the enumeration,
 * code 128 yields the category, and code 701 continues the path on the next element.
 */
package lorratec.util.properties;

import java.util.Enumeration;

public class EnumerationPropertiesAdapter implements IProperties
{

	private Enumeration enumeration;

	public EnumerationPropertiesAdapter(Enumeration enumeration)
	{
		this.enumeration = enumeration;
	}

	public Object getPropertyValue(int[] propertyDescription, int position)	throws PropertiesException
	{
		if (position == propertyDescription.length)
			return enumeration;
		switch (propertyDescription[position])
		{
			case 128 :
				return getCategory();
			case 701 :
				// Each 701 lookup consumes an element, so repeated lookups walk the sequence; once
				// it is exhausted the lookup gives null instead of continuing the path.
				if (!enumeration.hasMoreElements())
					return null;
				Object obj = enumeration.nextElement();
				return PropertiesObjects.getPropertyValue(obj, propertyDescription,	position + 1);
		}
		throw new PropertiesException(this, propertyDescription);
	}
	public String getCategory()
	{
		return "enumeration";
	}

	public Enumeration getEnumeration()
	{
		return enumeration;
	}
	
}
