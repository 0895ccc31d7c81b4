/*
 * Carries a collection of presets as the only subclass field between the base class's tags. Its
 * serialization hooks only delegate to the base helpers, which call writeData and readData.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.generic.userPreferences.PresetData;

public class DeletePresetsMessage extends AbstractRemoteServiceMessage {

	/**
	 * A fixed identifier, so both ends must share it. Changing it makes Java reject previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 123456L;
	
	private Collection<PresetData> presets;
	
	public DeletePresetsMessage(Collection<PresetData> presets) {
		this.presets = presets;
	}
	
	private DeletePresetsMessage() {}

	
	@Override
	protected void readData(ObjectInputStream ois, String serialTag) throws EndTAGException, Exception {
		// The cast is unchecked. The element types of the collection are not verified here, so a
		// wrong element type surfaces only when an element is used.
		this.presets = (Collection<PresetData>)TMSerialiser.getNextObject(ois, serialTag);
	}

	@Override
	protected void writeData(ObjectOutputStream oos) throws IOException {
		oos.writeObject(this.presets);
	}

	private void writeObject(ObjectOutputStream oos) throws Exception {
		super.writeObjectHelper(oos);
	}

	private void readObject(ObjectInputStream ois) throws Exception {
		super.readObjectHelper(ois);
	}

	public Collection<PresetData> getPresets() {
		return this.presets;
	}



}
