/*
 * Carries the list of user roles as a remote-service message. The list starts null and is set
 * through setRoles. It is the single value written by writeData and read back by readData.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserRole;

@SuppressWarnings("unchecked")
public class GetUserRolesListMessage extends AbstractRemoteServiceMessage
{
	private static final long serialVersionUID = 123456L;

	public List<UserRole> getRoles()
    {
        return roles;
    }

    public void setRoles(List<UserRole> roles)
    {
        this.roles = roles;
    }
    private List<UserRole> roles;
    


    public GetUserRolesListMessage()
    {
    }
    
   
    
    
    /**
     * Java serialization calls this private hook for this class. It forwards to the superclass
     * helper rather than writing the roles field by default.
     */
    private void writeObject(ObjectOutputStream oos)  throws Exception
    { super.writeObjectHelper(oos);
    }
    
    private void readObject(ObjectInputStream ois)  throws Exception
    { super.readObjectHelper(ois);
    }


    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        this.roles=(List<UserRole>)TMSerialiser.getNextObject(ois, serialTag);
      
    }
    
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(roles);
        
    }
}
