/*
 * Carries one address string through the tagged stream format of the base class. The serialization
 * hooks hand off to the base helpers, which call writeData and readData to put the address between
 * the start and end tags.
 */
package lorratec.entity.tms.remoteService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.entity.tms.remoteService.userManagement.AbstractRemoteServiceMessage;

public class GetRemoteTmsInformationMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	/**
	 * New objects start with an empty string. On deserialization no constructor or field
	 * initializer of this class runs, so the value comes only from the stream.
	 */
	private String tmAddress = ""; 

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);

	}
	
	


	public String getTmAddress() {
		return tmAddress;
	}

	public void setTmAdress(String tmAddress) {
		this.tmAddress = tmAddress;
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// The address is the only subclass field, so this read must stay in step with the single
		// write in writeData.
		this.tmAddress = (String)TMSerialiser.getNextObject(ois, serialTag);		
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.tmAddress);
	}


}
