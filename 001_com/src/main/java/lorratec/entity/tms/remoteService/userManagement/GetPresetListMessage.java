/*
 * Carries a list of user instances, a preset name and a preset category. A preset list is added
 * later through setPresets. writeData and readData move all four values inside the base class's
 * tags in one order: presets, user instances, name, category.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.PresetData;
import lorratec.generic.userPreferences.UserInstance;

public class GetPresetListMessage extends AbstractRemoteServiceMessage {

	private static final long serialVersionUID = 123456L;
	
	
	private List<PresetData> preset;
	private List<UserInstance> userInstance;
	private String presetName;
	private String presetCategory;
	
	

	/**
	 * The parameterName argument is stored as presetName. The preset list stays null until
	 * setPresets is called.
	 */
	public GetPresetListMessage(List<UserInstance> userInstance, String parameterName, String presetCategory) {
		this.presetName = parameterName;
		this.userInstance = userInstance;
		this.presetCategory = presetCategory;
	}

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}
	
	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}

	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// The list casts are unchecked, so element types are not verified here. Reads follow the
		// write order, and a type mismatch at a position fails its cast.
		this.preset = (List<PresetData>) TMSerialiser.getNextObject(ois, serialTag);
		this.userInstance = (List<UserInstance>) TMSerialiser.getNextObject(ois, serialTag);
		this.presetName = (String) TMSerialiser.getNextObject(ois, serialTag);
		this.presetCategory = (String) TMSerialiser.getNextObject(ois, serialTag);		
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		// The preset list is written first even when it is still null. This keeps the four
		// positions fixed for readData.
		oos.writeObject(this.preset);
		oos.writeObject(this.userInstance);
		oos.writeObject(this.presetName);
		oos.writeObject(this.presetCategory);		
	}

	public List<PresetData> getPresets() {
		return this.preset;
	}


	public void setPresets(List<PresetData> userProperty) {
		this.preset = userProperty;
	}

	public List<UserInstance> getUserInstance() {
		return this.userInstance;
	}

	public String getPresetName() {
		return this.presetName;
	}

	public String getPresetCategory() {
		return this.presetCategory;
	}
	
	
}
