/*
 * Carries user lookup keys (an id and/or a login) and a site. Setters add the instance,
 * preferences, default preferences, digested password and private-key flag. writeData and readData
 * move all eight values inside the base class's tags in one fixed order. The reader relies on that
 * order for every cast.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserPreferences;

public class GetCompleteUserInfoMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	

	private UserPreferences preferences;
	private UserInstance userInstance;
	private UserPreferences defaultPreferences;
	private String userId;
	private String login;
	private String digestedPassword;
	private boolean hasPrivateKey;
	private String site;

	/**
	 * At least one of userId and login must be given. With both null the constructor throws
	 * NullPointerException, while either one alone may be null.
	 */
	public GetCompleteUserInfoMessage(String userId, String login) {
		if(login==null && userId==null){
			throw new NullPointerException("userId and login cannot be simultaneously null");
		}
		this.userId = userId;
		this.login = login;
		// The site starts as UserPreferences.SITE_ALL until setSite changes it.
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

	/**
	 * @return the userInstance
	 */
	public UserInstance getUserInstance() {
		return this.userInstance;
	}

	/**
	 * @param userInstance the userInstance to set
	 */
	public void setUserInstance(UserInstance userInstance) {
		this.userInstance = userInstance;
	}
	
	

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return this.userId;
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {

		// Order here mirrors writeData: userId, login, digestedPassword, userInstance,
		// preferences, defaultPreferences, hasPrivateKey, site. Inserting a field means adding it
		// at the same position on both sides.
		this.userId = (String) TMSerialiser.getNextObject(ois, serialTag);
		this.login = (String) TMSerialiser.getNextObject(ois, serialTag);
		this.digestedPassword = (String) TMSerialiser.getNextObject(ois, serialTag);
		this.userInstance = (UserInstance) TMSerialiser.getNextObject(ois, serialTag);
		this.preferences = (UserPreferences) TMSerialiser.getNextObject(ois, serialTag);
		this.defaultPreferences = (UserPreferences) TMSerialiser.getNextObject(ois, serialTag);
		// Casts to Boolean and unboxes into the primitive field. The stream must therefore hold a
		// non-null Boolean at this position.
		this.hasPrivateKey = (Boolean) TMSerialiser.getNextObject(ois, serialTag);
		this.site = (String) TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.userId);
		oos.writeObject(this.login);
		oos.writeObject(this.digestedPassword);
		oos.writeObject(this.userInstance);
		oos.writeObject(this.preferences);
		oos.writeObject(this.defaultPreferences);
		// The primitive flag is autoboxed to a Boolean here, so it is never null on the wire.
		oos.writeObject(this.hasPrivateKey);
		oos.writeObject(this.site);

	}
	

	/**
	 * @return the defaultPreferences
	 */
	public UserPreferences getDefaultPreferences() {
		return defaultPreferences;
	}

	/**
	 * @param defaultPreferences the defaultPreferences to set
	 */
	public void setDefaultPreferences(UserPreferences defaultPreferences) {
		this.defaultPreferences = defaultPreferences;
	}

	public String getLogin() {
		return this.login;
	}
	
	public String getDigestedPassword() {
		return this.digestedPassword;
	}

	public void setDigestedPassword(String digestedPassword) {
		this.digestedPassword = digestedPassword;
	}

	/**
	 * Defaults to false until setHasPrivateKey is called or a value is read from the stream.
	 */
	public boolean isHasPrivateKey() {
		return this.hasPrivateKey;
	}

	public void setHasPrivateKey(boolean hasPrivateKey) {
		this.hasPrivateKey = hasPrivateKey;
	}

	public String getSite() {
		return this.site;
	}

	public void setSite(String name) {
		this.site = name;
	}

}
