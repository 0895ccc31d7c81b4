/*
 * A volume measurement whose single meaningful entry is the VOLUME value in the inherited values
 * map. setVolumeValue creates or updates that entry, and getMainStringValue and getMainDoubleValue
 * read it back. computeEvolution turns two such entries into a percentage change and is shared
 * with the masked subclass. Equality and hashing look only at the values map, and serialization
 * frames the base class's own write and read between start and end TAG objects. Explicit writeOos
 * and fillFromOIS calls go through the same private hooks that Java serialization uses.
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
import lorratec.util.MathTools;

public class VolumeDataModel extends MeasureDataModel {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 25072015;
    private static final String SERIAL_TAG_NAME = VolumeDataModel.class.getName();

    public VolumeDataModel(final boolean isSaved) {
        super(isSaved);
        type = MeasureType.VOLUME;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_VOLUME);
    }

    /**
     * A missing VOLUME entry yields "" from getMainStringValue, which is mapped to NaN here
     * instead of letting parseDouble throw.
     */
    public double getMainDoubleValue() {
        var stringValue = getMainStringValue();
        if (stringValue == null || stringValue.isBlank()) {
            return Double.NaN;
        }

        return Double.parseDouble(stringValue);
    }

    public double getVolumeValue() {
        return getMainDoubleValue();
    }

    /**
     * Creates the VOLUME entry on first use, so later reads find it. The double is narrowed to
     * float before limitDecimals keeps two decimals, so precision beyond float's roughly seven
     * significant digits is lost.
     */
    public void setVolumeValue(final double volumeValue, final String unit, final String caption,
            final String description) {
        var measureValue = values.get(MeasureValueType.VOLUME);
        if (measureValue == null) {
            measureValue = new MeasureValueModel(MeasureValueType.VOLUME);
            values.put(MeasureValueType.VOLUME, measureValue);
        }
        measureValue.setValue(MathTools.limitDecimals((float) volumeValue, 2));
        measureValue.setCaption(caption);
        measureValue.setDescription(description);
        measureValue.setUnit(unit);
    }

    @Override
    public String getMainStringValue() {
        var volume = values.get(MeasureValueType.VOLUME);
        return volume != null ? volume.getValue() : "";
    }

    /**
     * The start tag, base fields and end tag are read in the order writeObject writes them.
     * Seeking the end tag skips anything left in the block. A truncated stream becomes
     * ClassNotFoundException carrying the cause, and other errors are logged and rethrown the same
     * way.
     */
    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {
        try {
            TMSerialiser.seek(ois, "s" + SERIAL_TAG_NAME);
            var serialTag = "e" + SERIAL_TAG_NAME;
            super.readOos(ois);
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + SERIAL_TAG_NAME + "] not found in input stream", eof);
        } catch (Throwable t) {
            LOGGER.error("In " + SERIAL_TAG_NAME, t);
            throw new ClassNotFoundException("In " + SERIAL_TAG_NAME, t);
        }
    }

    /**
     * Compute the percentage evolution between the current measure and another volume measure.
     *
     * @param measureToBeCompared to be compared to
     * @return the percentage evolution between the current measure and another volume measure.
     */
    @Override
    public double getEvolution(final MeasureDataModel measureToBeCompared) {
        // Only the VOLUME type is accepted, so a VOLUME_MASK measure is rejected here. A null
        // argument fails on getType with NullPointerException.
        if (MeasureType.VOLUME == measureToBeCompared.getType()) {
            return computeEvolution(measureToBeCompared);
        }

        throw new IllegalArgumentException("The provided measure data model is not a volume measure");
    }

    /**
     * Parses the VOLUME entry of both measures. Example: current 10, compared 12 gives (12 - 10) *
     * 100 / 10 = 20. A missing entry on either side, or a current value of zero, gives no usable
     * result.
     */
    double computeEvolution(final MeasureDataModel measureToBeCompared) {
        final double currentValue = Double.parseDouble(values.get(MeasureValueType.VOLUME).getValue());
        final double comparedValue = Double.parseDouble(measureToBeCompared.getValues().get(MeasureValueType.VOLUME).getValue());
        return (comparedValue - currentValue) * 100 / currentValue;
    }

    @Override
    public void copyData(final MeasureDataModel measure) {
        // Takes over the other measure's values map before the base class copies the rest.
        setValues(measure.getValues());
        super.copyData(measure);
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

    @Override
    public void fillFromOIS(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
        readObject(ois);
    }

    /**
     * Both must hold the same number of values, and every value of the other must be in this
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VolumeDataModel)) return false;

        VolumeDataModel that = (VolumeDataModel) o;

        if (getValues().size() != that.getValues().size()) {
            return false;
        }

        for (final var measureValueModel : that.getValues().values()) {
            if (!getValues().containsValue(measureValueModel)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Each value's hash is folded to an int. The first one seeds the result and is then mixed
        // in again. Example: a single value with hash 5 gives 5, then 31 * 5 + 5 = 160.
        for (final var measureValueModel : getValues().values()) {
            final long temp = measureValueModel.hashCode();
            if (result == 0) {
                result = (int) (temp ^ temp >>> 32);
            }
            result = 31 * result + (int) (temp ^ temp >>> 32);
        }

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("VolumeDataModel{");

        // Values are joined with no separator, in the map's iteration order.
        for (final var measureValueModel : getValues().values()) {
            builder.append(measureValueModel.toString());
        }

        builder.append("}");

        return builder.toString();
    }
}
