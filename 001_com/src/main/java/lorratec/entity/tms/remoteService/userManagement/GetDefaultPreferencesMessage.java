/*
 * Carries default preferences and a site. The preferences are set after construction through
 * setPreferences. writeData and readData move preferences and then site inside the base class's
 * tags.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.UserPreferences;

public class GetDefaultPreferencesMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	private UserPreferences preferences;
	private String site;
	
	public GetDefaultPreferencesMessage() {
		// The site starts as UserPreferences.SITE_ALL. The preferences stay null until set.
		this.site = UserPreferences.SITE_ALL;
	}

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}
	
	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}

	public UserPreferences getPreferences() {
		return this.preferences;
	}

	public void setPreferences(UserPreferences preferences) {
		this.preferences = preferences;
	}

	public String getSite() {
		return this.site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// Preferences are read first and site second, matching writeData. Swapping one side alone
		// would make the String cast fail.
		this.preferences = (UserPreferences) TMSerialiser.getNextObject(ois, serialTag);
		this.site = (String) TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.preferences);
		// The site is written even when null, keeping its position for the reader.
		oos.writeObject(this.site);
	}	
	
}
