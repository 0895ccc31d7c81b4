/*
 * Carries one user role, written and read as the only subclass field inside the base class's tags.
 * The serialization hooks delegate to the base helpers.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.UserRole;

public class DeleteUserRoleMessage extends  AbstractRemoteServiceMessage{

	private static final long serialVersionUID = 123456L;
	
	public DeleteUserRoleMessage(UserRole userRole) {
		this.userRole = userRole;
	}

	private DeleteUserRoleMessage() {}
	
	private UserRole userRole;
	
	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// A value of any other type at this position fails the cast with ClassCastException.
		this.userRole = (UserRole)TMSerialiser.getNextObject(ois, serialTag);
		
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.userRole);
		
	}

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);

	}
	
	

	public UserRole getUserRole() {
		return this.userRole;
	}



}
