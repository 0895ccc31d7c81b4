/*
 * Base for remote service messages that frames each message between a start tag and an end tag
 * derived from its class name. Subclasses route their serialization hooks to writeObjectHelper and
 * readObjectHelper. These call the subclass's writeData or readData, then handle the connected
 * user. Both sides must handle the same fields in the same order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import lorratec.db.TMSerialiser;
import lorratec.db.TMSerialiser.EndTAGException;
import lorratec.entity.tms.remoteService.RemoteServiceMessage;
import lorratec.generic.userPreferences.UserInstance;

public abstract class AbstractRemoteServiceMessage implements RemoteServiceMessage {

	/**
	 * The connected user is written after the subclass data and read back from the same position.
	 */
	UserInstance connected;

	protected abstract void writeData(ObjectOutputStream oos) throws IOException; 

	protected abstract void readData(ObjectInputStream ois, String serialTag)
			throws EndTAGException, Exception; 

	protected final void writeObjectHelper(ObjectOutputStream oos) throws Exception {

		// Stream layout: the start tag "s"+name, then the subclass fields, then the connected
		// user, then the end tag "e"+name.
		oos.writeObject(new TMSerialiser.TAG("s" + getSerialTagName()));

		writeData(oos);
		oos.writeObject(this.connected);

		oos.writeObject(new TMSerialiser.TAG("e" + getSerialTagName()));

	}

	/**
	 * 
	 * Enveloppe for abstract method to make it more generic
	 *
	 */
	protected final void readObjectHelper(ObjectInputStream ois)
			throws Exception {
		try {
			// Moves to this class's start tag. If the stream runs out first, that becomes a
			// ClassNotFoundException naming the tag. An EndTAGException from any read is
			// swallowed, so later fields keep their current values.
			TMSerialiser.seek(ois, "s" + getSerialTagName());
			String serialTag = "e" + getSerialTagName();

			readData(ois, serialTag);

			this.connected = (UserInstance) TMSerialiser.getNextObject(ois,
					serialTag);
			// Consumes the remaining input up to and including the end tag, leaving the stream
			// positioned after this message.
			TMSerialiser.seek(ois, serialTag);

		} catch (EOFException | OptionalDataException eof) {
			throw new ClassNotFoundException("TAG [" + getSerialTagName() + "] not found in input stream");
		}
		catch (EndTAGException eof2) {
		}
	}

	/**
	 * Tags use the runtime class name, e.g.
	 * "slorratec.entity.tms.remoteService.userManagement.DeletePresetsMessage". Renaming or moving
	 * a class therefore changes the tags it writes and looks for.
	 */
	protected String getSerialTagName() {
		return getClass().getName();
	}

	public UserInstance getConnectedUser() {
		return this.connected;
	}

	public void setConnectedUser(UserInstance connectedUser) {
		this.connected = connectedUser;
	}

}
