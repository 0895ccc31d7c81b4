package lorratec.util.properties;

import java.util.List;

/**
 * A {@link ListPropertiesAdapter} over a typed list (a Vector or any other List).
 */
public class VectorPropertiesAdapter<T> extends ListPropertiesAdapter
{
	public VectorPropertiesAdapter(List<T> vector)
	{
		super(vector);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<T> getVector()
	{
		return list;
	}
}
