/*
 * Asks for the preferences of the user with a given numeric id and carries them back with the
 * matching user instance. Only the id is set by the constructor. The instance and the preferences
 * arrive through the setters and travel on the stream after the id.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserPreferences;

@SuppressWarnings("unchecked")
public class GetUserPreferencesMessage extends AbstractRemoteServiceMessage
{
	private static final long serialVersionUID = 123456L;

	private static final String serialTagName = UserInstance.class.getName();

	private UserPreferences preferences;
	private UserInstance userInstance;
	private int userId;

	public GetUserPreferencesMessage(int userId)
	{
		this.userId = userId;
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
		// The int is boxed to an Integer here, which is why readData casts the first value to
		// Integer before unboxing it into userId.
		oos.writeObject(userId);
		oos.writeObject(userInstance);		
		oos.writeObject(preferences);
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws Exception
	{
		// Unboxing happens on assignment, so a null in the first slot would raise a
		// NullPointerException. writeData always writes a boxed int there.
		userId = (Integer)TMSerialiser.getNextObject(ois, serialTag);
		userInstance = (UserInstance)TMSerialiser.getNextObject(ois, serialTag);
		preferences = (UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
	}

	public UserPreferences getPreferences()
	{
		return preferences;
	}
	
	public void setPreferences(UserPreferences preferences)
	{
		this.preferences=preferences;
	}
	
	public UserInstance getUserInstance()
	{
		return userInstance;
	}
	
	public void setUserInstance(UserInstance instance)
	{
		this.userInstance=instance;
	}
	
	public int getUserId()
	{
		return userId;
	}
	

}
