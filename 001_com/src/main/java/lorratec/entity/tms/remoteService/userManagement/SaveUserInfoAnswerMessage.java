/*
 * Carries a user instance with its preferences and default preferences, all set once by the
 * constructor and read only through getters. writeData writes the instance, the preferences and
 * the default preferences in that order, and readData takes them back in the same order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserPreferences;

@SuppressWarnings("unchecked")
public class SaveUserInfoAnswerMessage extends AbstractRemoteServiceMessage
{
    
    private static final long serialVersionUID = 123456L;
    /**
     * These two fields share a type. The constructor's second argument becomes userPreferences and
     * its third becomes userDefaultPreferences, so a call with the two swapped still compiles.
     */
    private UserPreferences userDefaultPreferences, userPreferences;
    private UserInstance userInstance;

    public SaveUserInfoAnswerMessage(UserInstance userInstance, UserPreferences userPreferences
            , UserPreferences defaultPreferences)
    { this.userInstance=userInstance;
      this.userPreferences=userPreferences;
      this.userDefaultPreferences=defaultPreferences;
    }
    
    private void writeObject(ObjectOutputStream oos)  throws Exception
    {  super.writeObjectHelper(oos);
    }
    
    private void readObject(ObjectInputStream ois)  throws Exception
    { super.readObjectHelper(ois);
    }

    public UserInstance getUserInstance()
    {
        return userInstance;
    }

    public UserPreferences getUserPreferences()
    {
        return userPreferences;
        
    }

    public UserPreferences getUserDefaultPreferences()
    {
        return userDefaultPreferences;
    }

    @Override
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    { this.userInstance=(UserInstance)TMSerialiser.getNextObject(ois, serialTag);
      this.userPreferences=(UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
      this.userDefaultPreferences=(UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
    }

    @Override
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(this.userInstance);
        oos.writeObject(this.userPreferences);
        oos.writeObject(this.userDefaultPreferences);
    }

}
