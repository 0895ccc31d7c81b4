/*
 * Sends a UserParam together with a create flag, as a remote-service message. writeData writes the
 * param and then the flag boxed as a Boolean, and readData reads them back in that order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.UserParam;

@SuppressWarnings("unchecked")
public class SaveUserGroupMessage extends AbstractRemoteServiceMessage
{
    

    private UserParam userParam;
    private boolean create;
    
    public SaveUserGroupMessage(UserParam userParam, boolean create)
    { this.userParam=userParam; 
      this.create=create;
    }
    
    @Override
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    { this.userParam=(UserParam)TMSerialiser.getNextObject(ois, serialTag);
      // The flag is unboxed with booleanValue, so a null in the second slot would throw a
      // NullPointerException. writeData always boxes a real value there.
      this.create=((Boolean)TMSerialiser.getNextObject(ois, serialTag)).booleanValue();
    }
    
    /**
     * Leaves userParam null and create false.
     */
    protected SaveUserGroupMessage()
    {
        
    }
    
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(this.userParam);
        oos.writeObject(Boolean.valueOf(this.create));      
    }
     
    
    
    private void writeObject(ObjectOutputStream oos)  throws Exception
     { super.writeObjectHelper(oos);
     }
     
     private void readObject(ObjectInputStream ois)  throws Exception
     { super.readObjectHelper(ois);
     }

    public UserParam getUserParam()
    {
        return userParam;
    }

    public void setUserParam(UserParam userParam)
    {
        this.userParam = userParam;
    }

    
    public boolean isCreate()
    {
        return create;
    }


    
}
