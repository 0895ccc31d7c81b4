/*
 * Carries a user login plus a byte array. The array is set through setDatas after construction.
 * writeData and readData move the login and then the bytes inside the base class's tags.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;

public class ExportUserPreferencesMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	private String userLogin;
	private byte[] datas;
	

	/**
	 * Public no-arg constructor that leaves both the login and the byte array null.
	 */
	public ExportUserPreferencesMessage() {
		super();
		
	}

	public ExportUserPreferencesMessage(String userLogin) {
		this.userLogin = userLogin;
	}

	


	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.userLogin);
		// The byte array is written even when null. The reader therefore always finds two objects
		// here before the connected user.
		oos.writeObject(this.datas);
		
	}

	
	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		this.userLogin = (String)TMSerialiser.getNextObject(ois, serialTag);
		// A null entry in the stream comes back as a null array.
		this.datas = (byte[])TMSerialiser.getNextObject(ois, serialTag);
		
	}

	

	

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}


	public String getUserLogin() {
		return this.userLogin;
	}


	public void setDatas(byte[] datas) {
		this.datas = datas;
	}
	
	public byte[] getDatas() {
		return this.datas;
	}
	
}
