package lorratec.generic.userPreferences;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lorratec.db.TMSerialiser;
import lorratec.util.properties.IStringProperties;
import lorratec.util.properties.PropertiesException;

public class UserRole implements Serializable, IStringProperties
{
	private static final long serialVersionUID = 123456L;
	
	private static final String serialTagName = UserInstance.class.getName();

	private String name;
	private String description;
	private String id;
	/**
	 * Neither constructor sets the priority, so new roles start at 100.
	 */
	private int priority = 100;
	private boolean preferences = false;
	private boolean readOnly = false;
	private boolean isManuallyAdded = false;

	public enum PredefinedRole
	{
		DeleteInDbRole					("aa13ba3e-71d8-41a7-9252-87e3c6554dc6"),
		AdministrationGuiRole			("e15683b2-ae86-463b-bdd0-8ba0fb21eec7"),
		ReportStatusAdministrator		("a7ae8d1c-bc6b-43f0-bb8f-8c0f8d2286ac"),
		PublicLabelAdministrator		("5C7AD33F-D53D-462a-BD3E-AD4E9D68B2BB"),
		VipPatientSelector				("c4fc6694-2890-4708-abee-b32af2784878"),
		OpenDoseInformation				("baa1607a-d7c3-477d-b1cd-cdf3efe62bd7");
		
		private String id;
		
		PredefinedRole(String guid)
		{
			this.id = guid;
		}
		
		public String getId()
		{
			return this.id;
		}
	}
	
	/**
	 * Constructor for a user role.
	 * 
	 * @param id Unique identifier of the user role (a GUID, for example).
	 * @param name New name for this user role.
	 * @param description New description for this user role.
	 * @param preferences True, if this role is for personal user preferences, otherwise false.
	 * @param readOnly Indicate if this user role is only read. If it is the case, this user role can not be modify.
	 */
	public UserRole(String id, String name, String description, boolean preferences, boolean readOnly)
	{
		this(id, name, description, preferences, readOnly, false);
	}

	/**
	 * Constructor for a user role.
	 * 
	 * @param id Unique identifier of the user role (a GUID, for example).
	 * @param name New name for this user role.
	 * @param description New description for this user role.
	 * @param preferences True, if this role is for personal user preferences, otherwise false.
	 * @param readOnly Indicate if this user role is only read. If it is the case, this user role can not be modify.
	 * @param isManuallyAdded Indicate if this user role can be manually added and removed. If false it can only be
	 * added by an automatic process to a user and like that the user don't have the possibility to remove this
	 * user role.
	 */
	public UserRole(String id, String name, String description, boolean preferences, boolean readOnly, boolean isManuallyAdded)
	{
		this.id = id;
		this.description = description;
		this.name = name;
		this.preferences = preferences;
		this.readOnly = readOnly;
		this.isManuallyAdded = isManuallyAdded;
	}
	
	private UserRole(){};
	
	/**
	 * The field order must match readObject exactly. isManuallyAdded is written last.
	 */
	private void writeObject(ObjectOutputStream oos) throws Exception
	{
		oos.writeObject( new TMSerialiser.TAG( "s" + serialTagName ) );
		
		oos.writeObject( this.id );
		oos.writeObject( this.name );
		oos.writeObject( this.description );
		oos.writeObject( this.priority );
		oos.writeObject( this.preferences );
		oos.writeObject( this.readOnly );
		oos.writeObject( this.isManuallyAdded );
		
		oos.writeObject( new TMSerialiser.TAG( "e" + serialTagName ) );
	}
	
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois) throws Exception
	{
		try 
		{
			TMSerialiser.seek(ois, "s" + serialTagName);
			String serialTag = "e" + serialTagName;
			
			this.id =  (String) TMSerialiser.getNextObject( ois, serialTag );
			this.name =  (String) TMSerialiser.getNextObject( ois, serialTag );
			this.description =  (String) TMSerialiser.getNextObject( ois, serialTag );
			this.priority =  (Integer) TMSerialiser.getNextObject( ois, serialTag );
			this.preferences =  (Boolean) TMSerialiser.getNextObject( ois, serialTag );
			this.readOnly =  (Boolean) TMSerialiser.getNextObject( ois, serialTag );
			this.isManuallyAdded =  (Boolean) TMSerialiser.getNextObject( ois, serialTag );
			TMSerialiser.seek(ois, serialTag);
		} 
		
		catch (EOFException | OptionalDataException eof) 
		{ 
			throw new ClassNotFoundException( "TAG [" + serialTagName + "] not found in input stream" ); 
		}
		
		catch (TMSerialiser.EndTAGException dummy) {}
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getDescription()
	{
		// A null description is returned as "", so equals treats a null description and an empty
		// one as the same.
		return this.description == null ? "" : this.description;
	}
	
	/**
	 * Return the unique identifier of this user role (a GUID, for example).
	 * @return Unique identifier of this user role (a GUID, for example).
	 */
	public String getId()
	{
		return this.id;
	}
	
	public int getPriority()
	{
		return this.priority;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public boolean isPreferences() 
	{
		return preferences;
	}

	/**
	 * Set to true, to indicate if this role is for personal user preferences.
	 * @param preferences Set to true, to indicate if this role is for personal user preferences.
	 */ 
	public void setPreferences(boolean preferences) 
	{
		this.preferences = preferences;
	}

	public boolean isReadOnly() 
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) 
	{
		this.readOnly = readOnly;
	}
	
	/**
	 * Check if this role can be manually added and removed.
	 * @return If it is true this role can be manually added, otherwise this role can only be managed by an automatic
	 * process (for example: using Active Directory roles). If it false: the manual process to add and remove this
	 * role is disabled.
	 */
	public boolean isManuallyAdded() 
	{
		return this.isManuallyAdded;
	}

	/**
	 * Specify if this role can be manually (or only automatically) added and removed.
	 * @param isManuallyAdded true indicate a role that can be added and remove manually, otherwise false indicates a
	 * role that can only be added/remove by an automatic process (for example: using Active Directory roles) and the 
	 * manual process to add and remove this role is disabled.
	 */
	public void setManuallyAdded(boolean isManuallyAdded)
	{
		this.isManuallyAdded = isManuallyAdded;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof UserRole))
		{
			return false;
		}
		
		UserRole role = (UserRole)obj;
		// This requires a non-null id and name on this object. isManuallyAdded is not compared, so
		// two roles that differ only in that flag are equal.
		return
			   this.getId().equals(role.getId())
			&& this.getName().equals(role.getName())
			&& this.getDescription().equals(role.getDescription())
			&& this.getPriority() == role.getPriority()
			&& this.isPreferences() == role.isPreferences()
			&& this.isReadOnly() == role.isReadOnly();
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		int mult = 31;
		// Description is left out of the hash, and that is allowed because equal roles still get
		// equal hashes. Example: null id, null name, priority 100 and both flags false give 7 →
		// 217 → 6727 → 208537 → 6464647 → 200404057.
		hash = mult * hash + (this.id != null ? this.id.hashCode() : 0);
		hash = mult * hash + (this.name != null ? this.name.hashCode() : 0);
		hash = mult * hash + this.priority;
		hash = mult * hash + (this.isPreferences() ? 1 : 0);
		hash = mult * hash + (this.isReadOnly() ? 1 : 0);
		
		return hash;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public void generateId()
	{
		// This replaces any existing id with a new random UUID.
		this.id = UUID.randomUUID().toString();
	}
	
	@Override
	public String getCategory()
	{
		return "UserRole";
	}

	@Override
	public Object getPropertyValue(String property) throws PropertiesException
	{
		// Only "description" must match exactly. Every other property name matches ignoring case.
		if ( "description".equals(property) )
		{
			return this.getDescription();
		}
		else if ( "id".equalsIgnoreCase( property ) )
		{
			return this.getId();
		}
		else if ( "priority".equalsIgnoreCase( property ) )
		{
			return this.getPriority();
		}
		else if ( "isPreferences".equalsIgnoreCase( property ) )
		{
			return this.isPreferences();
		}
		else if ( "name".equalsIgnoreCase( property ) )
		{
			return this.getName();
		}
		else if ( "isReadOnly".equalsIgnoreCase( property ) )
		{
			return this.isReadOnly();
		}
		else if ( "isManuallyAdded".equalsIgnoreCase( property ) )
		{
			return this.isManuallyAdded();
		}
		else
		{
			throw new PropertiesException(this, property);
		}
	}

	@Override
	public List<String> getAvailablePropertyNames()
	{
		// These names are spelled the same way getPropertyValue accepts them.
		return Arrays.asList( "description", "id", "priority", "isPreferences", "name", "isReadOnly", "isManuallyAdded" );
	}

	@Override
	public String toString()
	{
		// The result is null when no name is set.
		return this.getName();
	}
}
