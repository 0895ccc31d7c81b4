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

/** Implements the continuous measurement. */
public class ContinuousDataModel extends MeasureDataModel {

  /**
   * Continuous measurement. It adds no fields of its own; only its tagged wrapper around the base
   * data is serialized.
   */
  private static final Logger LOGGER =
      LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

  private static final long serialVersionUID = 3483058533077592913L;

  /** The name of the serial tag. */
  private static final String SERIAL_TAG_NAME = ContinuousDataModel.class.getName();

  /**
   * Default constructor.
   *
   * @param isSaved Indicates if the measurement has been retrieved from database.
   */
  public ContinuousDataModel(final Boolean isSaved) {

    super(isSaved);

    type = MeasureType.CONTINUOUS;

    imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_CONTINUOUS);
  }

  /**
   * Gets object from the serialisation stream.
   *
   * @param ois the serialization stream.
   * @throws ClassNotFoundException this exception is raised when the stream cannot be deserialized.
   */
  private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {
    // Start tag, base data, end tag, matching writeObject. Running out of stream becomes
    // ClassNotFoundException with the cause kept. Other exceptions are logged and rethrown as
    // ClassNotFoundException, while Errors propagate.
    try {
      TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);
      super.readOos(ois);

      final String serialTag = "e" + SERIAL_TAG_NAME;
      TMSerialiser.seek(ois, serialTag);
    } catch (final EOFException | OptionalDataException eof) {
      throw new ClassNotFoundException(
          "TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
    } catch (final Exception e) {

      LOGGER.error("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
      throw new ClassNotFoundException(
          "An error occurred during the object read in " + SERIAL_TAG_NAME, e);
    }
  }

  /**
   * Writes object to the serialisation stream.
   *
   * @param oos the serialization stream.
   * @throws IOException Signals that an I/O exception of some sort has occurred.
   */
  private void writeObject(final ObjectOutputStream oos) throws IOException {
    // Keep this in the order readObject expects, since the reader seeks to these exact tags.
    oos.writeObject(new TMSerialiser.TAG("s" + SERIAL_TAG_NAME));
    super.writeOos(oos);
    oos.writeObject(new TMSerialiser.TAG("e" + SERIAL_TAG_NAME));
  }

  @Override
  public void writeOos(final ObjectOutputStream oos) throws IOException {
    writeObject(oos);
  }

  @Override
  public void fillFromOIS(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
    readObject(ois);
  }
}
