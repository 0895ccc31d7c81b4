package lorratec.generic.userPreferences;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import lorratec.db.TMSerialiser;
import lorratec.util.NoCaseHashtable;
import lorratec.util.VectorUtilities;

/**
 * The objects that stores the user preferences, composed of user properties and presets 
 */
public class UserPreferences implements Serializable
{
	private static final long	serialVersionUID	= 123456L;
	
	private static final String	serialTagName		= UserPreferences.class.getName();

	private Collection<UserProperty>					properties			= new ArrayList<UserProperty>();
	private Map<String, PresetData.PresetDataList>		presets				= new NoCaseHashtable<PresetData.PresetDataList>();
	
	/**
	 * Writes a start tag, the property count and each property, then the category count and each
	 * preset list, then an end tag. readObject reads these in the same order, so any change must
	 * be made in both.
	 */
	private void writeObject(ObjectOutputStream oos) throws Exception
	{
		oos.writeObject( new TMSerialiser.TAG( "s" + serialTagName ) );
		
		oos.writeObject( properties.size() );
		for (UserProperty userProperty : properties)
		{
			oos.writeObject( userProperty );
		}
		
		Set<String> categories = presets.keySet();
		oos.writeObject(categories.size());
		for (String category : categories)
		{
			// Only the list is written, not its map key. On reading, the key is rebuilt from
			// list.getCategory(), so a list stored under another key comes back under its own
			// category.
			oos.writeObject( presets.get( category) );
		}
		
		oos.writeObject( new TMSerialiser.TAG( "e" + serialTagName ) );
	}
	
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois) throws Exception
	{
		try 
		{
			TMSerialiser.seek(ois, "s" + serialTagName);
			String serialTag = "e" + serialTagName;
			
			int propertiesCount = (Integer)TMSerialiser.getNextObject( ois , serialTag );
			
			// Field initializers are not run when an object is deserialized, so both collections
			// are null here and must be created.
			if ( properties == null ) 
			{
				properties = new ArrayList<UserProperty>();
			}
			
			for (int i = 0; i < propertiesCount; i++)
			{
				UserProperty property = (UserProperty)TMSerialiser.getNextObject(ois, serialTag);
				properties.add( property );
			}
			
			int preseCategoryCount = (Integer)TMSerialiser.getNextObject( ois , serialTag );
						
			if ( presets == null ) 
			{
				presets = new NoCaseHashtable<PresetData.PresetDataList>();
			}
			
			for (int i = 0; i < preseCategoryCount; i++)
			{
				PresetData.PresetDataList list = (PresetData.PresetDataList)TMSerialiser.getNextObject(ois, serialTag);
				// If two lists share a category, the later one replaces the earlier.
				presets.put(list.getCategory(), list);
			}

			TMSerialiser.seek(ois, serialTag);
		} 
		
		catch (EOFException | OptionalDataException eof) 
		{ 
			throw new ClassNotFoundException( "TAG [" + serialTagName + "] not found in input stream" ); 
		}
		
		catch (TMSerialiser.EndTAGException dummy) {}
	}
	
	public Collection<UserProperty> getProperties()
	{
		// This returns the live collection, not a copy. ZipUserPreferences sorts it in place.
		return this.properties;
	}
	
	public void addProperties(Iterable<UserProperty> preferences) 
	{
		for (UserProperty userProperty : preferences)
		{
			this.properties.add(userProperty);
		}
	}
	
	public Map<String, PresetData.PresetDataList> getPresets()
	{
		return this.presets;
	}
	
	/**
	 * Each preset is filed under its own category, and that category's list is created on first
	 * use.
	 */
	public void addPresets(Iterable<PresetData> newPresets)
	{
		for (PresetData presetData : newPresets)
		{
			String category = presetData.getCategory();
			PresetData.PresetDataList presetDataList = this.presets.get(category);
			if (presetDataList == null)
			{
				presetDataList = new PresetData.PresetDataList(category);
				this.presets.put(category, presetDataList);
			}
			presetDataList.addPresets(VectorUtilities.newSet(presetData));
		}
	}
	
	public void addPresets(String category, PresetData.PresetDataList newPresets)
	{
		// This replaces any list already stored under this category.
		this.presets.put(category, newPresets);
	}

	public void addPresets(Collection<PresetData.PresetDataList> presets)
	{
		for (PresetData.PresetDataList presetDataList : presets)
		{
			// Presets are regrouped by each preset's own category, not by the category of the list
			// that holds them.
			addPresets( presetDataList.getPresets() );
		}
	}

	/**
	 * To know, if no properties are associated to this object.
	 * @return True, if no properties are associated to this object, otherwise false.
	 */
	public boolean isEmptyProperties()
	{
		return this.properties.isEmpty();
	}

	/**
	 * To know, if no preset are associated to this object (is empty).
	 * @return True, if no preset are associated to this object, otherwise false.
	 */
	public boolean isEmptyPresets()
	{
		// The result is true when there are no categories, and also when every list has no
		// presets.
		Set<String> categories = this.presets.keySet();
		for (String cat : categories)
		{
			if (!this.presets.get(cat).getPresets().isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Return true if in the properties list has a user property with a given name.
	 * @param defaultPropertyName User property name.
	 * @return True if it has a user property with this name, otherwise false.
	 */
	public boolean containsProperty(String defaultPropertyName)
	{
		return this.getProperty(defaultPropertyName) != null;
	}
	
	/**
	 * Return the user property with a given name.
	 * @param name User property name.
	 * @return Return the user property with a given name, or 'null' if this name does not exist.
	 */
	public UserProperty getProperty(String name)
	{
		// Properties with a null name are skipped. Names match ignoring case, and the first match
		// wins.
		if (name == null)
		{
			return null;
		}
		
		for (UserProperty property : this.getProperties())
		{
			if (property.getName() != null && property.getName().equalsIgnoreCase(name))
			{
				return property;
			}
		}

		return null;
	}

	/** Default properties category name */
	public static final String	SITE_TM_HOME		= "home";
	/** Properties category name as prefix of this application */
	public static final String	SITE_LOCAL			= "";
	/** Properties category name as prefix 'ALL sites' */
	public static final String	SITE_ALL			= null;
}
