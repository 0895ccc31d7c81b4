/*
 * Sends a list of user instances and a property name, and carries back the matching user
 * properties. The constructor fills the request side, and setUserProperty fills the answer. On the
 * stream the answer list comes first, then the instances, then the name, and readData reads them
 * back in that same order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserProperty;

@SuppressWarnings("unchecked")
public class GetUserPropertyListMessage extends AbstractRemoteServiceMessage
{
	private static final long serialVersionUID = 123456L;

	/**
	 * Answer list, null until setUserProperty is called, so a request travels with a null in the
	 * first slot.
	 */
	private List<UserProperty> userProperty;
	private List<UserInstance> userInstance;
	private String parameterName;

	public GetUserPropertyListMessage(List<UserInstance> userInstance, String parameterName)
	{
		this.parameterName = parameterName;
		this.userInstance = userInstance;
	}

	private void writeObject(ObjectOutputStream oos) throws Exception
	{
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception
	{
		super.readObjectHelper(ois);
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag)
			throws TMSerialiser.EndTAGException, Exception
	{
		// These unchecked casts verify only the raw List type at run time. A list of other element
		// types would fail later, when its items are used as UserProperty or UserInstance.
		userProperty = (List<UserProperty>)TMSerialiser.getNextObject(ois, serialTag);

		userInstance = (List<UserInstance>)TMSerialiser.getNextObject(ois, serialTag);
		parameterName = (String)TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException
	{
		oos.writeObject(userProperty);
		oos.writeObject(userInstance);
		oos.writeObject(parameterName);
	}
	public List<UserProperty> getUserProperty()
	{
		return userProperty;
	}
	
	public void setUserProperty(List<UserProperty> property)
	{
		this.userProperty=property;
	}
	
	public List<UserInstance> getUserInstance()
	{
		return userInstance;
	}
	public String getParameterName()
	{
		return parameterName;
	}

}
