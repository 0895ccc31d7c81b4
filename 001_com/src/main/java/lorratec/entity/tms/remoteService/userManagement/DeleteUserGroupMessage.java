/*
 * Carries one user parameter object, written and read as the only subclass field inside the base
 * class's tags. The serialization hooks delegate to the base helpers.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.db.UserParam;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * changing members changes that value.
 */
public class DeleteUserGroupMessage extends AbstractRemoteServiceMessage {

    
    private UserParam userParam;
    
    
    public DeleteUserGroupMessage(UserParam userParam) {
        this.userParam = userParam;
    }

    @Override
    protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
        // A non-UserParam object at this position fails the cast with ClassCastException.
        this.userParam = (UserParam) TMSerialiser.getNextObject(ois, serialTag);
    }
    
    protected DeleteUserGroupMessage() {}

    @Override
    protected void writeData(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this.userParam);
    }

    
    private void writeObject(ObjectOutputStream oos) throws Exception {
    	   super.writeObjectHelper(oos);
    	}

	private void readObject(ObjectInputStream ois) throws Exception {
	   super.readObjectHelper(ois);
	}

	public UserParam getUserParam() {
        return this.userParam;
    }


    /**
     * Replaces the parameter after construction. The new value is what writeData sends.
     */
    public void setUserParam(UserParam userParam) {
        this.userParam = userParam;
    }

}
