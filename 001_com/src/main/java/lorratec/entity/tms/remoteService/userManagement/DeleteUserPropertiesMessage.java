/*
 * Carries a collection of user properties plus a site string. writeData and readData move them in
 * that order inside the base class's tags.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.UserPreferences;
import lorratec.generic.userPreferences.UserProperty;

public class DeleteUserPropertiesMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	
	private Collection<UserProperty> properties;
	private String site;
	
	public DeleteUserPropertiesMessage(Collection<UserProperty> properties){
		this.properties = properties;
		// The site starts as UserPreferences.SITE_ALL. It is changed only through setSite.
		this.site = UserPreferences.SITE_ALL;
	}
	
	private DeleteUserPropertiesMessage() {
	}

	


	

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}


	public Collection<UserProperty> getProperties() {
		return this.properties;
	}


	

	public String getSite() {
		return this.site;
	}





	public void setSite(String site) {
		this.site = site;
	}


	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// Raw cast, so element types are not checked. Reads properties first and then site,
		// matching the order writeData uses.
		this.properties = (Collection) TMSerialiser.getNextObject(ois, serialTag);
		this.site = (String) TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.properties);
		// Site goes second. Swapping these writes without swapping the reads would put the
		// collection into the String cast.
		oos.writeObject(this.site);
	}




}
