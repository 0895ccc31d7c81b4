/*
 * A characteristic type for imaging observations. It adds no fields; it only wraps the parent's
 * fields in its own start and end tags. Both constructors forward to the parent, one with the four
 * values and one as a deep copy. readObject finds the start tag, lets readCharacteristicModel read
 * the parent fields, then consumes the end tag, and writeObject writes that same sequence.
 */
package com.lorratec.core.measure.model;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import lorratec.db.TMSerialiser;

public class ImagingObservationCharacteristicModel extends CharacteristicModel
{
	// -------------------------------------------- CONSTANTS --------------------------------------------------------//

	private static final long serialVersionUID = -1846787383156855221L;
	/**
	 * Built from this class's own name, so its tags differ from those of the sibling
	 * physical-entity characteristic.
	 */
	private static final String serialTagName = ImagingObservationCharacteristicModel.class.getName();

	// ----------------------------------------- CONSTRUCTOR --------------------------------------------------------//

	public ImagingObservationCharacteristicModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode, ConceptDescriptor answerCode, final String comment)
	{
		super(typeCode, questionTypeCode, answerCode, comment);
	}

	/**
	 * To use for deep clone
	 *
	 * @param imagingObservationCharacteristicModel The model to clone
	 */
	public ImagingObservationCharacteristicModel(ImagingObservationCharacteristicModel imagingObservationCharacteristicModel)
	{
		super(imagingObservationCharacteristicModel);
	}

	// ---------------------------------------- PROTECTED METHODS --------------------------------------------------//

	@Override
	protected void readObject(java.io.ObjectInputStream ois) throws IOException, java.lang.ClassNotFoundException
	{
		try
		{
			TMSerialiser.seek(ois, "s" + serialTagName);

			final String serialTag = "e" + serialTagName;

			// The parent fields sit between the two tags, in the order that
			// writeCharacteristicModel writes them.
			readCharacteristicModel(ois);

			TMSerialiser.seek(ois, serialTag);
		}
		catch (EOFException | OptionalDataException eof)
		{
			// A missing tag is reported as ClassNotFoundException, without the original exception
			// as its cause.
			throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
		}
		catch (TMSerialiser.EndTAGException e)
		{
			// is ok
		}
		catch (Exception e)
		{
			// Other failures are only logged and not rethrown, so the caller goes on with a partly
			// read object.
			LOGGER.error("An error occurred during the object read in " + serialTagName, e);
		}
	}

	@Override
	protected void writeObject(java.io.ObjectOutputStream oos) throws IOException, ClassNotFoundException
	{
		oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

		// The parent write sits between this class's tags so that readObject can find both of
		// them.
		writeCharacteristicModel(oos);

		oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
	}
}
