/*
 * Carries a user instance id to the remote side and brings that instance's private key and profile
 * bytes back, all as one remote-service message. Java serialization routes through the private
 * hooks to the superclass helpers. The stream layout is fixed by writeData and readData: id, then
 * private key, then profile.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;

@SuppressWarnings("unchecked")
public class GetUserInstancePrivateKeyAndProfileMessage extends AbstractRemoteServiceMessage
{
   
    private String userInstanceId;
    
    /**
     * Both arrays start null, and the id constructor leaves them unset, so a request written
     * before the setters run carries nulls in the second and third slots.
     */
    private byte[] privateKey,profile;
    
    
    public GetUserInstancePrivateKeyAndProfileMessage(String id)
    { this.userInstanceId=id;
      
    }
    
    /**
     * Reads the three values in exactly the order writeData writes them. A slot holding another
     * type fails its cast with a ClassCastException.
     */
    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    { this.userInstanceId=(String)TMSerialiser.getNextObject(ois, serialTag);
      this.privateKey=(byte[])TMSerialiser.getNextObject(ois, serialTag);
      this.profile=(byte[])TMSerialiser.getNextObject(ois, serialTag);

    }
    
    protected GetUserInstancePrivateKeyAndProfileMessage()
    {
    }
    
    
    protected void writeData(ObjectOutputStream oos) throws IOException
    { 
        oos.writeObject(this.userInstanceId);
        oos.writeObject(this.privateKey);
        oos.writeObject(this.profile);
    }
    
    
     /**
      * Java serialization calls this private hook for this class's own fields, and it hands the
      * stream to the superclass helper instead of using default field writing.
      */
     private void writeObject(ObjectOutputStream oos)  throws Exception
     { super.writeObjectHelper(oos);
     }
     
     private void readObject(ObjectInputStream ois)  throws Exception
     { super.readObjectHelper(ois);
     }


    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public byte[] getProfile() {
        return profile;
    }

    public void setProfile(byte[] profile) {
        this.profile = profile;
    }

    public String getUserInstanceId() {
        return userInstanceId;
    }

   
}
