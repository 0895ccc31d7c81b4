/*
 * Carries a role id and a site, plus a role, preferences and default preferences filled in through
 * setters. writeData and readData move all five inside the base class's tags in one fixed order:
 * role id, role, preferences, default preferences, site.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.UserPreferences;
import lorratec.generic.userPreferences.UserRole;

public class GetCompleteRoleInfoMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	

	private UserPreferences preferences;
	private UserPreferences defaultPreferences;
	private UserRole userRole;
	private String roleId;
	private String site;

	public GetCompleteRoleInfoMessage(String roleId) {
		this.roleId = roleId;
		// The site starts as UserPreferences.SITE_ALL. Role, preferences and default preferences
		// stay null until set.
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

	public void setDefaultPreferences(UserPreferences defaultPreferences) {
		this.defaultPreferences = defaultPreferences;
	}

	/**
	 * @return the defaultPreferences
	 */
	public UserPreferences getDefaultPreferences() {
		return defaultPreferences;
	}

	public UserRole getUserRole() {
		return this.userRole;
	}

	public void setUserRole(UserRole userRole) {
		this.userRole = userRole;
	}

	/**
	 * @return the roleId
	 */
	public String getRoleId() {
		return this.roleId;
	}

	
	

	public String getSite() {
		return this.site;
	}

	/**
	 * Overrides the SITE_ALL default set by the constructor. The value is written last in
	 * writeData.
	 */
	public void setSite(String name) {
		this.site = name;
	}



	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {

		// Reads must follow the write order exactly. Each cast assumes the type written at that
		// position, so a mismatch fails with ClassCastException.
		this.roleId = (String) TMSerialiser.getNextObject(ois, serialTag);
		this.userRole = (UserRole) TMSerialiser.getNextObject(ois, serialTag);
		this.preferences = (UserPreferences) TMSerialiser.getNextObject(ois, serialTag);
		this.defaultPreferences = (UserPreferences) TMSerialiser.getNextObject(ois, serialTag);
		this.site = (String) TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		// Null fields are still written. This keeps all five positions present so the reads line
		// up.
		oos.writeObject(this.roleId);
		
		oos.writeObject(this.userRole);
		
		oos.writeObject(this.preferences);
	
		oos.writeObject(this.defaultPreferences);
		
		oos.writeObject(this.site);

	}
	

	
}
