package lorratec.generic.userPreferences;

import java.io.Serializable;

/**
 * One user preference property: a name, its value and a comment. Properties sort by name.
 */
public class UserProperty implements Serializable, Comparable<UserProperty>
{
	private static final long serialVersionUID = 123456L;

	/**
	 * Who a set of preferences belongs to.
	 */
	public enum UserPropertyOwner
	{
		USER, ROLE, GROUP, SITE
	}

	private String id;
	private String name;
	private String value;
	private String comment;
	private UserPropertyOwner owner;
	private String ownerName;
	private String site;
	private String category;

	public UserProperty()
	{
	}

	public UserProperty(String id, String name, String value, String comment, UserPropertyOwner owner, String ownerName,
			String site, String category)
	{
		this.id = id;
		this.name = name;
		this.value = value;
		this.comment = comment;
		this.owner = owner;
		this.ownerName = ownerName;
		this.site = site;
		this.category = category;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * Orders by name ignoring case; a null name sorts first.
	 */
	@Override
	public int compareTo(UserProperty other)
	{
		if (name == null || other.name == null)
			return name == null ? (other.name == null ? 0 : -1) : 1;
		return name.compareToIgnoreCase(other.name);
	}

	@Override
	public String toString()
	{
		return name + "=" + value;
	}
}
