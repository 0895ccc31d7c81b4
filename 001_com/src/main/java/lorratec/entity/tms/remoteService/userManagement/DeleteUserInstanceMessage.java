/*
 * Carries a user instance identifier string, written and read as the only subclass field inside
 * the base class's tags. The serialization hooks delegate to the base helpers.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;

public class DeleteUserInstanceMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	
	private String userInstanceId; 
	
	public DeleteUserInstanceMessage(String userInstanceId){
		this.userInstanceId = userInstanceId;
	}
	
	private DeleteUserInstanceMessage() {
	}

	


	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}


	public String getUserInstanceId() {
		return this.userInstanceId;
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// Must read the same single object that writeData writes. A non-String value here fails
		// the cast with ClassCastException.
		this.userInstanceId = (String) TMSerialiser.getNextObject(ois, serialTag);
		
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.userInstanceId);
	}




}
