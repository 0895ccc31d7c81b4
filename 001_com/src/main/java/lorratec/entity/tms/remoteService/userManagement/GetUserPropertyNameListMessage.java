/*
 * Carries the list of user property names back from the remote side. The no-argument constructor
 * leaves the list null, setProperties fills it, and it is the only value writeData and readData
 * put on the stream.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;

@SuppressWarnings("unchecked")
public class GetUserPropertyNameListMessage extends AbstractRemoteServiceMessage
{
	private static final long serialVersionUID = 123456L;

	public List<String> getProperties()
	{
		return properties;
	}

	public void setProperties(List<String> properties)
	{
		this.properties = properties;
	}

	private List<String> properties;

	public GetUserPropertyNameListMessage()
	{}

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
		// Unchecked cast: the element type is not verified here.
		properties = (List<String>)TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException
	{
		oos.writeObject(properties);
	}
}
