/*
 * Exposes a wrapped string through the IProperties lookup by walking an integer property path from
 * a given position; the end of the path yields the string itself.
 */
package lorratec.util.properties;

public class StringPropertiesAdapter implements IProperties
{
	private String string;

	public StringPropertiesAdapter(String string)
	{
		this.string = string;
	}

	public String getCategory()
	{
		return "String";
	}

	public Object getPropertyValue(int[] propertyDescription, int position) throws PropertiesException
	{
		if (position == propertyDescription.length)
			return string;
		switch (propertyDescription[position])
		{
			case 128 :
				return getCategory();
			case 700 :
				return string.length();
			default :
				// Any code other than 128 or 700 raises PropertiesException carrying this adapter
				// and the whole path.
				throw new PropertiesException(this, propertyDescription);
		}
	}

	@Override
	public String toString()
	{
		return string;
	}
}
