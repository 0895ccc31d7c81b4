/*
 * Measure model for a line, whose only extra state is whether the line is infinite. Its private
 * readObject and writeObject are the hooks Java serialization calls. writeOos and fillFromOIS
 * delegate to them, so both paths share one tagged layout: a start tag, the parent's data, the
 * infinite flag as a Boolean, then an end tag.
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

public class LineDataModel extends MeasureDataModel {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    private static final long serialVersionUID = 5062357322728553905L;

    /**
     * Class name used with an "s" or "e" prefix to build the start and end tags around this
     * class's data.
     */
    private static final String SERIAL_TAG_NAME = LineDataModel.class.getName();

    /** True means the line is infinite */
    private boolean infiniteLine = false;

    /**
     * Fixes the measure type and the line annotation code; infiniteLine stays false until it is
     * set.
     */
    public LineDataModel(Boolean isSaved) {
        super(isSaved);
        type = MeasureType.LINE;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_LINE);
    }

    /**
     * @see LineDataModel#infiniteLine
     */
    public boolean isInfiniteLine() {
        return infiniteLine;
    }

    /**
     * @see LineDataModel#infiniteLine
     */
    public void setInfiniteLine(boolean infiniteLine) {
        this.infiniteLine = infiniteLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LineDataModel that = (LineDataModel) o;

        return infiniteLine == that.infiniteLine;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the flag on top of the parent hash, matching the fields equals compares.
        result = 31 * result + (infiniteLine ? 1 : 0);
        return result;
    }

    private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException {
        try {
            TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);
            // The parent's data is read between the start tag and the flag, in the same order
            // writeObject writes them.
            super.readOos(ois);
            String serialTag = "e" + SERIAL_TAG_NAME;
            // The flag is the only field after the parent data; an object here that is not a
            // Boolean ends in the general catch below.
            infiniteLine = (Boolean) TMSerialiser.getNextObject(ois, serialTag);
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // Stream-end problems are reported as a missing tag, with the original exception kept
            // as the cause.
            throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
        } catch (TMSerialiser.EndTAGException eofObject) {
            // end tag reached: nothing more to read
        } catch (Exception e) {
            // Other failures are logged and rethrown as ClassNotFoundException.
            LOGGER.error("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
            throw new ClassNotFoundException("An error occurred during the object read in " + SERIAL_TAG_NAME, e);
        }
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
        oos.writeObject(new TMSerialiser.TAG("s" + SERIAL_TAG_NAME));
        super.writeOos(oos);
        oos.writeObject(this.infiniteLine);
        oos.writeObject(new TMSerialiser.TAG("e" + SERIAL_TAG_NAME));
    }

    @Override
    public void writeOos(ObjectOutputStream oos) throws IOException {
        // Delegates so that the parent's write path produces the same layout as Java
        // serialization.
        writeObject(oos);
    }

    @Override
    public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        readObject(ois);
    }

}
