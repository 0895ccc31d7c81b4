/*
 * Asks the remote side to change a user instance's status, carrying the instance id and the new
 * status string. Both values are set once in the constructor and have no setters. writeData writes
 * the id and then the status, and readData reads them back in that order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;

@SuppressWarnings("unchecked")
public class ModifyUserInstanceMessage extends AbstractRemoteServiceMessage
{
	
	private static final long serialVersionUID = 123456L;
	private  String userInstanceId;
	private  String status;
	
	public ModifyUserInstanceMessage(String userInstanceid,String status)
	{ 
		this.userInstanceId=userInstanceid;
		this.status=status;
	}

	/**
	 * Leaves both fields null. Because it is private, only code inside this class can call it.
	 */
	private ModifyUserInstanceMessage()
	{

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
	protected void writeData(ObjectOutputStream oos) throws IOException
	{
		oos.writeObject(userInstanceId);
		oos.writeObject(status);
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag)
			throws TMSerialiser.EndTAGException, Exception
	{
		userInstanceId = (String)TMSerialiser.getNextObject(ois, serialTag);
		status = (String)TMSerialiser.getNextObject(ois, serialTag);
	}

	public String getStatus()
	{
		return status;
	}

	public String getUserInstanceId()
	{
		return userInstanceId;
	}

}
