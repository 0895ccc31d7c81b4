/*
 * Carries one database connection properties object inside the base class's tags. It can be built
 * empty and filled through setDBProperties, or built with the properties. The serialization hooks
 * delegate to the base helpers.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.DatabaseConnectionProperties;
import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure.
 */
public class GetDBPropertiesMessage extends AbstractRemoteServiceMessage {

	private DatabaseConnectionProperties properties;
	

	public GetDBPropertiesMessage(DatabaseConnectionProperties properties) {
		this.properties = properties;
	}

	/**
	 * Leaves the properties null. A null is still written by writeData and read back as null.
	 */
	public GetDBPropertiesMessage() {
		super();
		
	}

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}
	
	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}


	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.properties);
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// A value of any other type at this position fails the cast with ClassCastException.
		this.properties = (DatabaseConnectionProperties) TMSerialiser.getNextObject(ois, serialTag);
		
	}
	
	public void setDBProperties(DatabaseConnectionProperties properties){
		this.properties = properties;
	}
	
	public DatabaseConnectionProperties getDBProperties() {
		return properties;
	}

	

	

}
