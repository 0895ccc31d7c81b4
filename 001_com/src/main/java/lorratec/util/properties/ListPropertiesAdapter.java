/*
 * Wraps a List for property paths: code 700 gives its size, codes 701 and 702 continue the path on
 * the first or last element, and any other code throws PropertiesException.
 */
package lorratec.util.properties;

import java.util.List;

public class ListPropertiesAdapter implements IProperties
{

	protected List list;
	public ListPropertiesAdapter(List list)
	{
		this.list = list;
	}
	
	public String getCategory()
	{
		return "List";
	}

	public Object getPropertyValue(int[] propertyDescription, int position) throws PropertiesException
	{
		if (position == propertyDescription.length)
			return list;
		switch (propertyDescription[position])
		{
			case 128 :
				return getCategory();
			case 700 :
				return list.size();
			case 701 :
				// On an empty list getFirst and getLast give null, and that null is still handed
				// on with the rest of the path.
				Object first = getFirst();
				return PropertiesObjects.getPropertyValue(first,
					propertyDescription, position + 1);
			case 702 :
				Object last = getLast();
				return PropertiesObjects.getPropertyValue(last, propertyDescription,
					position + 1);
			default :
				throw new PropertiesException(this, propertyDescription);
		}
	}

	public List getVector()
	{
		return list;
	}

	public int getSize()
	{
		return list.size();
	}

	protected Object getFirst()
	{
            if (list.isEmpty())
                return null;
            return list.get(0);
	}

	protected Object getLast()
	{
            if (list.isEmpty())
                return null;
            // The last index is the size minus one, so a three-element list returns index 2.
            return list.get(getSize() - 1);
	}
}
