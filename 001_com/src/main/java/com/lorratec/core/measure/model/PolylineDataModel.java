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

public class PolylineDataModel extends MeasureDataModel {
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 3483058533077592913L;

    /**
     * Is used to serialize the object. DO NOT MODIFY
     */
    private static final String SERIAL_TAG_NAME = PolylineDataModel.class.getName();

    /**
     * Written after the parent data. It keeps false when the stream has no value for it.
     */
    private boolean closePolyline = false;

    /**
     * Constructor.
     *
     * @param isSaved
     */
    public PolylineDataModel(final Boolean isSaved) {
        super(isSaved);
        this.type = MeasureType.POLYLINE;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_POLYLINE);
    }

    /**
     * Tells if the polyline is closed.
     *
     * @return
     */
    public boolean isClosePolyline() {
        return this.closePolyline;
    }

    /**
     * Sets if the polyline is closed.
     *
     * @param closePolyline
     */
    public void setClosePolyline(final boolean closePolyline) {
        this.closePolyline = closePolyline;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final PolylineDataModel that = (PolylineDataModel) o;

        return this.closePolyline == that.closePolyline;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds closePolyline in with the usual 31 multiplier, so objects equal under equals,
        // which also compares the flag, hash alike.
        result = 31 * result + (this.closePolyline ? 1 : 0);
        return result;
    }

    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {
        try {
            // We search from the current position of the Stream all the objects
            // between the TAG START and TAG END "SERIAL_TAG"

            // Seek the start TAG in order to position the stream pointer
            TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);

            // object deserialisation
            super.readOos(ois);

            final String serialTag = "e" + SERIAL_TAG_NAME;

            // Read order must mirror writeObject: parent data, the boxed flag, then the end tag.
            // If the end tag comes first, EndTAGException ends reading and the flag keeps its
            // current value. A null value fails on unboxing and is reported.
            this.closePolyline = (Boolean) TMSerialiser.getNextObject(ois, serialTag);

            // Seek the TAG in order to position correctly the stream pointer.
            TMSerialiser.seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // An early end of stream is reported as ClassNotFoundException, with the EOF kept as
            // the cause.
            throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
        } catch (TMSerialiser.EndTAGException e) {
            // nothing
        } catch (Exception e) {
            LOGGER.error("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
            throw new ClassNotFoundException("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
        }
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(new TMSerialiser.TAG("s" + SERIAL_TAG_NAME));
        super.writeOos(oos);
        // Autoboxed to Boolean, which is what readObject casts back to.
        oos.writeObject(this.closePolyline);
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
