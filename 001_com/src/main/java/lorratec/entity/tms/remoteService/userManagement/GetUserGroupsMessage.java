/*
 * Carries a collection of user parameters as the only subclass field inside the base class's tags.
 * The serialization hooks delegate to the base helpers.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.db.UserParam;

public class GetUserGroupsMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	

	/**
	 * New objects start with an empty list. On deserialization the initializer does not run, and
	 * the collection comes only from the stream.
	 */
	private Collection<UserParam> userParams = new ArrayList<UserParam>();

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}
	
	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}


	/**
	 * @return the userParams
	 */
	public Collection<UserParam> getUserParams() {
		return this.userParams;
	}

	/**
	 * @param userParams the userParams to set
	 */
	public void setUserParams(Collection<UserParam> userParams) {
		// Replaces the collection, which may also be null. Whatever is held here is what writeData
		// sends.
		this.userParams = userParams;
	}
	
	

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// Raw cast, so element types are not checked. A non-Collection value fails with
		// ClassCastException.
		this.userParams = (Collection)TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.userParams);
	}
	
}
