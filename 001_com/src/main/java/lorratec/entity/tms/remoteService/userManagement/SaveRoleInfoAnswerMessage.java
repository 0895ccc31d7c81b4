/*
 * Carries a user role together with its preferences and its default preferences, all three set
 * once in the constructor and exposed only through getters. writeData puts the role, the
 * preferences and the default preferences on the stream in that order, and readData takes them
 * back in the same order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserPreferences;
import lorratec.generic.userPreferences.UserRole;

@SuppressWarnings("unchecked")
public class SaveRoleInfoAnswerMessage extends AbstractRemoteServiceMessage
{
    
    private static final long serialVersionUID = 123456L;

    /**
     * These two fields share a type. The constructor's second argument goes to userPreferences and
     * its third to userDefaultPreferences, so swapping the arguments at a call site still
     * compiles.
     */
    private UserPreferences userDefaultPreferences, userPreferences;
    private UserRole userRole;

    public SaveRoleInfoAnswerMessage(UserRole userRole, UserPreferences userPreferences
            , UserPreferences defaultPreferences)
    { this.userRole=userRole;
      this.userPreferences=userPreferences;
      this.userDefaultPreferences=defaultPreferences;
    }
    
    private void writeObject(ObjectOutputStream oos)  throws Exception
    {  super.writeObjectHelper(oos);
    }
    
    private void readObject(ObjectInputStream ois)  throws Exception
    { super.readObjectHelper(ois);
    }
    
    public UserRole getUserRole()
    {
        return userRole;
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
    { this.userRole=(UserRole)TMSerialiser.getNextObject(ois, serialTag);
      this.userPreferences=(UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
      this.userDefaultPreferences=(UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
    }

    @Override
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(this.userRole);
        oos.writeObject(this.userPreferences);
        oos.writeObject(this.userDefaultPreferences);
    }

}
