/*
 * Sends a user login and a byte array of data to be imported as preferences, and carries the
 * resulting UserPreferences back. The two-argument constructor fills the login and the data, and
 * setUserpreferences fills the result. The stream order is login, data, preferences, and readData
 * must match it value for value.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserPreferences;

@SuppressWarnings("unchecked")
public class ImportUserPreferencesMessage extends AbstractRemoteServiceMessage
{
    private static final long serialVersionUID = 123456L;
    
    private String userLogin;
    private byte[] datas;
    /**
     * Null in a freshly built request, so the third slot on the stream stays null until the setter
     * runs.
     */
    private UserPreferences userPreferences;
    
    
    public ImportUserPreferencesMessage()
    {}
    
    public ImportUserPreferencesMessage(String userLogin,byte[] datas)
    { this.userLogin=userLogin;
      this.datas=datas;
    }
    
    
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        
        oos.writeObject(userLogin);
        oos.writeObject(datas);
        oos.writeObject(userPreferences);
     
    }

    
    /**
     * Each cast holds only while the slot order matches writeData. A shifted order fails at the
     * first value whose type differs, for example a byte[] read where a String is expected.
     */
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        this.userLogin=(String)TMSerialiser.getNextObject(ois, serialTag);
        this.datas=(byte[])TMSerialiser.getNextObject(ois, serialTag);
        this.userPreferences=(UserPreferences)TMSerialiser.getNextObject(ois, serialTag);
        
    }
    
    
   
    
     /**
      * Serialization hook for this class's fields; it delegates to the superclass helper.
      */
     private void writeObject(ObjectOutputStream oos)  throws Exception
     { super.writeObjectHelper(oos);
     }
     
     private void readObject(ObjectInputStream ois)  throws Exception
     { super.readObjectHelper(ois);
     }
     
     
     public void setUserLogin(String login)
     { this.userLogin=login;
     }
     
     public String getUserLogin()
     { return this.userLogin;
     }
     
     public void setDatas(byte[] datas)
     { this.datas=datas;
     }
     
     public byte[] getDatas()
     { return this.datas;
     }
     
     public void setUserpreferences(UserPreferences userPreferences)
     { this.userPreferences=userPreferences;
     }
     
     public UserPreferences getuserPreferences()
     { return this.userPreferences;
     }
    
    
}
