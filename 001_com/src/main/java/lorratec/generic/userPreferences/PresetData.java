/*
 * Serializable beans for user presets. PresetData carries a name, a category, a settings text and
 * a site, and PresetDataList groups presets under one category name. The list only appends: it
 * does not check that added presets share its category, and it does not remove duplicates.
 */
package lorratec.generic.userPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A named preset of one category (its settings kept as text) for a site.
 */
public class PresetData implements Serializable
{
	private static final long serialVersionUID = 123456L;

	private String name;
	private String category;
	/**
	 * Kept as one opaque string, which this class never parses.
	 */
	private String properties;
	private String site;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getProperties()
	{
		return properties;
	}

	public void setProperties(String properties)
	{
		this.properties = properties;
	}

	public String getSite()
	{
		return site;
	}

	public void setSite(String site)
	{
		this.site = site;
	}

	/**
	 * The presets of one category.
	 */
	public static class PresetDataList implements Serializable
	{
		private static final long serialVersionUID = 123456L;

		private final String category;
		private final List<PresetData> presets = new ArrayList<PresetData>();

		public PresetDataList(String category)
		{
			this.category = category;
		}

		public String getCategory()
		{
			return category;
		}

		/**
		 * Returns the live list, so changes made by a caller show in this object.
		 */
		public Collection<PresetData> getPresets()
		{
			return presets;
		}

		public void addPreset(PresetData preset)
		{
			presets.add(preset);
		}

		public void addPresets(Collection<PresetData> newPresets)
		{
			// A null collection throws NullPointerException from addAll. Presets keep their
			// insertion order.
			presets.addAll(newPresets);
		}
	}
}
