/*
 * Defines the point measure, which adds no fields: it sets its type and point annotation and
 * leaves all data to the parent. Its stream form wraps the parent's data between a start tag and
 * an end tag, built from the class name with an "s" or "e" prefix. writeOos and fillFromOIS are
 * the public entry points and delegate to the private writeObject and readObject.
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

public class PointDataModel extends MeasureDataModel {

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 5062357322728553906L;

    /**
     * Is used to serialize the object. DO NOT MODIFY
     */
    private static final String SERIAL_TAG_NAME = PointDataModel.class.getName();

    /**
     * Constructor.
     *
     * @param isSaved
     */
    public PointDataModel(final Boolean isSaved) {
        super(isSaved);
        // type and imageAnnotation are parent fields; each subclass sets them after the parent
        // constructor has run.
        this.type = MeasureType.POINT;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_POINT);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check keeps a point from equalling a parent or sibling instance whose
        // parent fields happen to match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // With no fields of its own, reusing the parent hash keeps hashCode consistent with
        // equals.
        final int result = super.hashCode();
        return result;
    }

    @Override
    public void fillFromOIS(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
        readObject(ois);
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(new TMSerialiser.TAG("s" + SERIAL_TAG_NAME));
        super.writeOos(oos);
        oos.writeObject(new TMSerialiser.TAG("e" + SERIAL_TAG_NAME));
    }

    @Override
    public void writeOos(final ObjectOutputStream oos) throws IOException {
        writeObject(oos);
    }

    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {

        try {
            TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);

            super.readOos(ois);

            final String serialTag = "e" + SERIAL_TAG_NAME;

            // Reading must mirror writeObject: start tag, then parent data, then end tag, in that
            // order.
            TMSerialiser.seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // A stream that ends before a tag becomes ClassNotFoundException. Any other failure is
            // logged and reported to the caller as ClassNotFoundException.
            throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream");
        } catch (Throwable t) {
            LOGGER.error("In " + SERIAL_TAG_NAME, t);
            // A ClassNotFoundException from the parent read passes up unchanged; anything else is
            // wrapped with its cause.
            if (t instanceof ClassNotFoundException) {
                throw (ClassNotFoundException) t;
            }
            throw new ClassNotFoundException("In " + SERIAL_TAG_NAME, t);
        }
    }
}
