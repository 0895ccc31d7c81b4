/*
 * A remote service message with no payload of its own. Its readData and writeData do nothing, so
 * only what the inherited helpers write travels with it.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;

public class SynchronizeMessage extends AbstractRemoteServiceMessage
{

    private static final long serialVersionUID = 123456L;

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
    }
}
