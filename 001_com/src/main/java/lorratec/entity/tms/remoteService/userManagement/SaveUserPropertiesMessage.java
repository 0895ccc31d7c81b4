/*
 * Sends a collection of user properties as a remote service message, with serialization handed to
 * inherited helpers. writeData and readData move the single collection field.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserProperty;

public class SaveUserPropertiesMessage extends AbstractRemoteServiceMessage
{

    private static final long         serialVersionUID = 123456L;
    private Collection<UserProperty> properties;

    public SaveUserPropertiesMessage(Collection<UserProperty> properties)
    {
        // The caller's collection is stored without a copy, so changes the caller makes before the
        // message is written are sent.
        this.properties = properties;
    }

    private SaveUserPropertiesMessage()
    {
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        // The cast is unchecked, so a wrong element type only fails later, when the elements are
        // used.
        properties = (Collection<UserProperty>) TMSerialiser.getNextObject(ois, serialTag);
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(properties);
    }

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }
    
    public Collection<UserProperty> getProperties()
    {
        return properties;
    }
}
