/*
 * Requests user instances filtered by one parameter name and value, and carries the resulting list
 * back in the same message. The filter pair comes from the two-argument constructor, and the list
 * is set afterwards through setUsers. writeData puts users, name and value on the stream in that
 * order, and readData takes them back in the same order, so any field change must touch both.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserInstance;

@SuppressWarnings("unchecked")
public class GetUserInstancesListMessage extends AbstractRemoteServiceMessage
{
	private static final long serialVersionUID = 123456L;

	/**
	 * Stays null until setUsers is called, so a message written as a request sends a null in the
	 * first slot.
	 */
	private List<UserInstance> users;
	private String parameterName;
	private String parameterValue;

	public GetUserInstancesListMessage()
	{}

	public GetUserInstancesListMessage(String parameterName, String parameterValue)
	{
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
	}

	public String getParameterName()
	{
		return parameterName;
	}

	public String getParameterValue()
	{
		return parameterValue;
	}

	public List<UserInstance> getUsers()
	{
		return users;
	}

	public void setUsers(List<UserInstance> users)
	{
		this.users = users;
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
		// The cast is unchecked: only the raw List type is checked at run time, and wrong element
		// types would surface later when items are used as UserInstance.
		users = (List<UserInstance>)TMSerialiser.getNextObject(ois, serialTag);

		parameterName = (String)TMSerialiser.getNextObject(ois, serialTag);
		parameterValue = (String)TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException
	{
		oos.writeObject(users);
		oos.writeObject(parameterName);
		oos.writeObject(parameterValue);
	}
}
