/*
 * Defines the SUV measure, whose statistics (max, average, 9max, radius, volume) sit in the
 * parent's values keyed by MeasureValueType, each with its own unit. The master value type selects
 * which entry the main value getters return and which one getEvolution compares. The stream form
 * wraps the parent's data between start and end tags built from the class name, and writeOos and
 * fillFromOIS delegate to the private hooks.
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

public class SUVDataModel extends MeasureDataModel {
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    private static final long serialVersionUID = -8088851926773173488L;

    private static final String VALUE_SEPARATOR = "<br/>";

    private static final String serialTagName = SUVDataModel.class.getName();

    public SUVDataModel(final boolean isSaved) {
        // Unlike most sibling models this constructor takes a primitive boolean, so null cannot be
        // passed.
        super(isSaved);
        this.type = MeasureType.SUV;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_SUV);
    }

    /**
     * Checking equality with a short axis.
     *
     * @param measure
     */
    public boolean equals(final ShortAxisDataModel measure) {
        try {
            return (super.equals(measure) && this.values.equals(measure.getValues()));
        } catch (final Exception e) {
            return false;
        }
    }

    @Override
    public double getEvolution(final MeasureDataModel measureToBeCompared) {
        // Only SUV measures qualify, and a null argument is rejected with IllegalArgumentException
        // rather than NullPointerException.
        if (measureToBeCompared == null || measureToBeCompared.getType() != MeasureType.SUV) {
            throw new IllegalArgumentException(
                            "The provided measure data model is not a distance measure or a short axis measure");
        } else if (getMasterValueType() == measureToBeCompared.getMasterValueType()) {
            final double currentValue = getMainDoubleValue();
            final double comparedValue = measureToBeCompared.getMainDoubleValue();
            // Percentage change from this value to the other: current 4 and compared 3 give (3 -
            // 4) * 100 / 4 = -25. A current value of 0 gives an infinite result, or NaN if both
            // are 0.
            return (comparedValue - currentValue) * 100 / currentValue;
        } else {
            throw new IllegalArgumentException(
                            "The evolution cannot be computed because the master values are not equals");
        }
    }

    @Override
    public String toFormatedValue(final boolean onlyValue) {
        // All five entries must be present: there is no null check, so a missing one throws
        // NullPointerException while the text is built.
        final MeasureValueModel max = this.values.get(MeasureValueType.SUV_MAX);
        final MeasureValueModel avg = this.values.get(MeasureValueType.SUV_AVG);
        final MeasureValueModel avg9 = this.values.get(MeasureValueType.SUV_9MAX);
        final MeasureValueModel rad = this.values.get(MeasureValueType.SUV_RAD);
        final MeasureValueModel vol = this.values.get(MeasureValueType.SUV_VOL);

        final StringBuilder sb = new StringBuilder();
        if (!onlyValue) {
            sb.append(super.toFormatedValue(onlyValue)).append("\n");
        }
        // Each value uses its own unit, and a star marks the master value, which only Max, Avg and
        // 9Max can carry. A master max of 3.2 with unit g/ml gives "Max: 3.2 g/ml *".
        sb.append("Max").append(": ").append(max.getValue()).append(" ").append(max.getUnit())
                        .append(max.isMasterValue() ? " *" : "").append("\n");
        sb.append("Avg").append(": ").append(avg.getValue()).append(" ").append(avg.getUnit())
                        .append(avg.isMasterValue() ? " *" : "").append("\n");
        sb.append("9Max").append(": ").append(avg9.getValue()).append(" ").append(avg9.getUnit())
                        .append(avg9.isMasterValue() ? " *" : "").append("\n");
        sb.append("Rad").append(": ").append(rad.getValue()).append(" ").append(rad.getUnit())
                        .append("\n");
        // Vol ends the text without a trailing newline.
        sb.append("Vol").append(": ").append(vol.getValue()).append(" ").append(vol.getUnit());

        return sb.toString();
    }

    @Override
    public double getMainDoubleValue() {
        // Throws NumberFormatException when the master value text is not a number.
        return Double.parseDouble(getMainStringValue());
    }

    @Override
    public String getMainStringValue() {
        // Needs an entry for the master value type, or getValue throws NullPointerException.
        return this.values.get(getMasterValueType()).getValue();
    }

    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {

        try {
            TMSerialiser.seek(ois, "s" + serialTagName);

            super.readOos(ois);

            final String serialTag = "e" + serialTagName;

            TMSerialiser.seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // An early end of stream becomes ClassNotFoundException. Other failures are logged
            // and also rethrown as ClassNotFoundException.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            LOGGER.error("In " + serialTagName, t);
            // This path keeps the original failure as the cause, unlike the early end of stream
            // case.
            throw new ClassNotFoundException("Failed to read [" + serialTagName + "] from input stream", t);
        }
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));
        super.writeOos(oos);
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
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
