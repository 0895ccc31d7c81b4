/*
 * Models a height measure: the constructor fixes the measure type to height and attaches an image
 * annotation built from the height dictionary term. The displayed value is the text of the HEIGHT
 * entry in the inherited values map. Beyond the parent it keeps one flag, imageRotated. writeOos
 * and fillFromOIS go through the private writeObject/readObject pair, which put the parent fields
 * and the flag between a start tag and an end tag. equals and hashCode extend the parent's
 * versions with the flag.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class HeightDataModel extends MeasureDataModel
{
	// --------------------------------------------- PRIVATE CONSTANTS -----------------------------------------------//

	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    private static final long serialVersionUID = 8336288910067255087L;
    /**
     * The "s" and "e" prefixes added to this class name form the start and end tags that bracket
     * this class's section in the stream.
     */
    private static final String SERIAL_TAG_NAME = HeightDataModel.class.getName();

    // ------------------------------------------------- FIELDS ------------------------------------------------------//

	private boolean imageRotated = false;

	// ---------------------------------------------- CONSTRUCTOR ----------------------------------------------------//

	public HeightDataModel(Boolean isSaved)
	{
		super(isSaved);
		// type and imageAnnotation are inherited fields, overwritten here after the parent
		// constructor has run.
		type = MeasureType.HEIGHT;
		imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_HEIGHT);
	}

	// -------------------------------------------- GETTER/ SETTER ---------------------------------------------------//

	public boolean isImageRotated()
	{
		return imageRotated;
	}

	public void setImageRotated(boolean imageRotated)
	{
		this.imageRotated = imageRotated;
	}

	// ------------------------------------------- OTHER PUBLIC METHODS ----------------------------------------------//

	@Override
	public String getMeasureValue()
	{
		// With no HEIGHT entry the result is an empty string, never null.
		final MeasureValueModel heightValue = (MeasureValueModel) values.get(MeasureValueType.HEIGHT);
		return heightValue != null ? heightValue.getValue() : "";
	}

	/**
	 * The main string shown for a height measure is the same text as its measure value.
	 */
	@Override
	public String getMainStringValue()
	{
		return getMeasureValue();
	}

	// ------------------------------------------- SERIALIZATION METHODS ---------------------------------------------//

	@Override
	public void writeOos(ObjectOutputStream oos) throws IOException
	{
		// The explicit write path and the standard serialization hook share one layout.
		writeObject(oos);
	}

	@Override
	public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		readObject(ois);
	}

	/**
	 * Must mirror writeObject: start tag, parent fields, imageRotated, end tag. An EndTAGException
	 * ends the read quietly and leaves imageRotated unchanged. Any other failure apart from end of
	 * stream is logged and rethrown as a ClassNotFoundException.
	 */
	private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException
	{
		try
		{
			// The parent fields must be read after the start tag, because writeObject writes them
			// right after it.
			TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);
			super.readOos(ois);

			final String serialTag = "e" + SERIAL_TAG_NAME;
			imageRotated = (Boolean) TMSerialiser.getNextObject(ois, serialTag);

			// Consumes the end tag so the stream is left just past this class's section.
			TMSerialiser.seek(ois, serialTag);
		}
		catch (EOFException | OptionalDataException eof)
		{
			throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
		}
		catch (TMSerialiser.EndTAGException e)
		{
		}
		catch (Exception e)
		{
			LOGGER.error("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
			throw new ClassNotFoundException("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
		}
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws IOException
	{
		oos.writeObject(new TMSerialiser.TAG("s" + SERIAL_TAG_NAME));
		super.writeOos(oos);

		// The flag is written as a boxed Boolean, which matches the Boolean cast on the read side.
		oos.writeObject(imageRotated);

		oos.writeObject(new TMSerialiser.TAG("e" + SERIAL_TAG_NAME));
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		// Because classes are compared exactly, an instance of a subclass is never equal to a
		// plain HeightDataModel.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		final HeightDataModel that = (HeightDataModel) o;

		return imageRotated == that.imageRotated;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// The flag adds 1 or 0, so objects that are equal under equals also get equal hashes.
		result = 31 * result + (imageRotated ? 1 : 0);
		return result;
	}
}
