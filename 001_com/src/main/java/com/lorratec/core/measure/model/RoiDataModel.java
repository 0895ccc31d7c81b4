/*
 * Defines region-of-interest measures for circle, polygon and rectangle shapes, whose statistics
 * (min, max, mean, standard deviation) sit in the parent's values keyed by MeasureValueType. The
 * master value type picks which entry getMainStringValue and getMainDoubleValue return, and
 * getEvolution compares two ROIs through it. The stream form wraps the parent's data between start
 * and end tags built from the class name, with writeOos and fillFromOIS delegating to the private
 * hooks.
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

public class RoiDataModel extends MeasureDataModel {
    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    static final long serialVersionUID = 23011984L;

    private static final String serialTagName = RoiDataModel.class.getName();

    /**
     * Constructor.
     *
     * @param isSaved
     * @param type
     */
    public RoiDataModel(final Boolean isSaved, final MeasureType type) {
        super(isSaved);

        this.type = type;
        // Each ROI type gets its matching annotation; any other type gets a default annotation,
        // and a null type throws NullPointerException at the switch.
        switch (this.type) {
            case ROI_CIRCLE:
                this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ROI_CIRCLE);
                break;
            case ROI_POLY:
                this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ROI_POLY);
                break;
            case ROI_RECTANGLE:
                this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ROI_RECTANGLE);
                break;
            default:
                this.imageAnnotation = new ImageAnnotationModel();
                break;
        }
    }

    @Override
    public String toFormatedValue(final boolean onlyValue) {
        final MeasureValueModel minModel = this.values.get(MeasureValueType.ROI_MIN);
        final MeasureValueModel maxModel = this.values.get(MeasureValueType.ROI_MAX);
        final MeasureValueModel meanModel = this.values.get(MeasureValueType.ROI_MEAN);
        // Missing statistics print as empty strings instead of failing.
        final String min = minModel == null ? "" : minModel.getValue();
        final String max = maxModel == null ? "" : maxModel.getValue();
        final String mean = meanModel == null ? "" : meanModel.getValue();
        final String stddev = this.values.get(MeasureValueType.ROI_STDDEV) == null ? "" : this.values
                        .get(MeasureValueType.ROI_STDDEV).getValue();
        // All four lines share the measure's unit from the parent; a null unit prints as "null".
        final String unit = " " + this.unit;

        final StringBuilder sb = new StringBuilder();
        if (!onlyValue) {
            sb.append(super.toFormatedValue(onlyValue));
        }

        sb.append("\n ").append(this.type.name()).append(" values : ");
        // A star marks the master statistic: a master min of 12.5 with unit HU gives the line "
        // Min value : 12.5 HU *". StdDev never gets a star.
        sb.append("\n ").append("Min value : ").append(min).append(unit)
                        .append(minModel != null && minModel.isMaster ? " *" : "");
        sb.append("\n ").append("Max value : ").append(max).append(unit)
                        .append(maxModel != null && maxModel.isMaster ? " *" : "");
        sb.append("\n ").append("Mean value : ").append(mean).append(unit)
                        .append(meanModel != null && meanModel.isMaster ? " *" : "");
        sb.append("\n ").append("StdDev value : ").append(stddev).append(unit);

        return sb.toString();
    }

    /**
     * Checking equality of two ROIs.
     *
     * @param measure
     */
    public boolean equals(final RoiDataModel measure) {
        // This overloads rather than overrides equals(Object), so it is chosen only when the
        // argument's static type is RoiDataModel; any exception during comparison makes the result
        // false.
        try {
            return (super.equals(measure) && this.values.equals(measure.getValues()));
        } catch (final Exception e) {
            return false;
        }
    }

    @Override
    public double getEvolution(final MeasureDataModel measureToBeCompared) {
        // Any of the three ROI types is accepted, so a circle can be compared with a rectangle if
        // both share the same master value type. A null argument throws NullPointerException here.
        if (measureToBeCompared.getType() != MeasureType.ROI_CIRCLE
                        && measureToBeCompared.getType() != MeasureType.ROI_RECTANGLE
                        && measureToBeCompared.getType() != MeasureType.ROI_POLY) {
            throw new IllegalArgumentException("The provided measure data model is not a ROI measure");
        } else if (getMasterValueType() == measureToBeCompared.getMasterValueType()) {
            final double currentValue = getMainDoubleValue();
            final double comparedValue = measureToBeCompared.getMainDoubleValue();
            // Percentage change from this measure to the other: current 20 and compared 25 give
            // (25 - 20) * 100 / 20 = 25. A current value of 0 yields an infinite result, or NaN
            // when both are 0.
            return (comparedValue - currentValue) * 100 / currentValue;
        } else {
            throw new IllegalArgumentException(
                            "The evolution cannot be computed because the master values are not equals");
        }
    }

    @Override
    public double getMainDoubleValue() {
        // Throws NumberFormatException when the master value text is not a number.
        return Double.parseDouble(getMainStringValue());
    }

    @Override
    public String getMainStringValue() {
        // Needs an entry for the master value type; without one the getValue call throws
        // NullPointerException.
        return this.values.get(getMasterValueType()).getValue();
    }

    private void readObject(final ObjectInputStream ois) throws ClassNotFoundException {

        try {
            TMSerialiser.seek(ois, "s" + serialTagName);

            super.readOos(ois);

            final String serialTag = "e" + serialTagName;

            // Reading must mirror writeObject: start tag, parent data, end tag.
            TMSerialiser.seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // An early end of stream becomes ClassNotFoundException. Other failures are
            // logged and rethrown as ClassNotFoundException.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            LOGGER.error("In " + serialTagName, t);
            // Unlike the early end of stream case, this path keeps the original failure as the
            // cause.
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
