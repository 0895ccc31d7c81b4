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

	private String name;
	private String value;
	private String comment;

	public UserProperty()
	{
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
