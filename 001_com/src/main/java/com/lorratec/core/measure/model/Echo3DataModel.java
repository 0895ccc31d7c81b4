/*
 * Measure of type ECHO3 that carries a reference Line beside the inherited values and shows five
 * labelled values, Vmax, Vmean, GPmax, GPmean and TVI, with every "Long" substring removed from
 * each value text. Its serialization puts the superclass data and the reference line between start
 * and end tags, and readObject reads them back in the order writeObject writes them. Diffs compare
 * the reference lines, and the main value is the US_TVI entry.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class Echo3DataModel extends MeasureDataModel {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 504469121L;
    private static final String serialTagName = Echo3DataModel.class.getName();

    /**
     * May be null when never set; both copyData methods assign the other model's Line object
     * itself, so the two models share it.
     */
    private Line refLine;

    public Echo3DataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.ECHO3;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ECHO3);
    }

    @Override
    public String getDiffData(MeasureDataModel measureDataModel) {
        StringBuilder diff = new StringBuilder();

        diff.append(super.getDiffData(measureDataModel));

        if (measureDataModel instanceof Echo3DataModel) {

            Line thisLine = this.getRefLine();
            Line thatLine = ((Echo3DataModel) measureDataModel).getRefLine();
            diff.append(Line.getDiffData(thisLine, thatLine));

        } else {
            diff.append("Instance of: ").append(this.getClass().getSimpleName())
                    .append(" --> ").append(measureDataModel.getClass().getSimpleName()).append("\n");
        }

        return diff.toString();
    }

    /**
     * Overload chosen at compile time when the argument's static type is Echo3DataModel; it does
     * the same work as the override further down.
     */
    public void copyData(Echo3DataModel measure) {
        super.copyData(measure);
        refLine = measure.getRefLine();
    }

    @Override
    public String toFormatedValue(boolean onlyValue) {
        final StringBuilder sb = new StringBuilder();
        if (!onlyValue) {
            sb.append(super.toFormatedValue(onlyValue));
        }
        sb.append(this.getMeasureValue("\n"));
        return sb.toString();
    }

    @Override
    public String toString() {
        return super.toString() + " / RefLine: " + refLine;
    }

    /**
     * Overloads equals(Object) and so is only used for arguments typed Echo3DataModel; refLine is
     * not compared and any exception yields false.
     */
    public boolean equals(Echo3DataModel measure) {
        boolean equal = false;
        try{
            equal = super.equals(measure) && values.equals(measure.getValues());
        }catch(Exception e){
            equal = false;
        }
        return equal;
    }

    @Override
    public String getMeasureValue() {
        return getMeasureValue("<br/>");
    }

    @Override
    public String getMeasureValue(String sep) {
        if(sep == null) {
            throw new IllegalArgumentException("Separator cannot be null");
        }
        // Every value but the last TVI one is followed by the separator.
        String value = "Vmax" + getStringValue(MeasureValueType.US_V_MAX) + sep;
        value += "Vmean" + getStringValue(MeasureValueType.US_V_MEAN) + sep;
        value += "GPmax" + getStringValue(MeasureValueType.US_GP_MAX) + sep;
        value += "GPmean" + getStringValue(MeasureValueType.US_GP_MEAN) + sep;
        value += "TVI" + getStringValue(MeasureValueType.US_TVI);
        return value;
    }

    @Override
    String getStringValue(MeasureValueType type) {
        return super.getStringValue(type).replace("Long", "");
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException {

        try {
            // Moves to this class's start tag before the superclass fields, the same order
            // writeObject follows.
            TMSerialiser.seek(ois, "s" + serialTagName);

            // Super class deserialization
            super.readOos(ois);

            String serialTag = "e" + serialTagName;

            Line line = new Line();
            line.fillFromOIS(ois, 5);
            this.setRefLine(line);

            // Skips to the end tag so the stream is left just after this section.
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            // Other failures are logged and reported as ClassNotFoundException. Unlike
            // DistanceDataModel, the line is never converted to patient positions afterwards.
            LOGGER.error("In " + serialTagName, t);
            throw t instanceof ClassNotFoundException ? (ClassNotFoundException) t
                    : new ClassNotFoundException("In " + serialTagName, t);
        }
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {

        // Mark the description data
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

        // Super calls serialization
        super.writeOos(oos);

        // Writes the backwards-compatible form of the reference line built with the axes rather
        // than the in-memory line.
        Line convertedRefLine = Line.buildBackwardsCompatibleLine(this.refLine, this.getAxes());
        convertedRefLine.writeOos(oos);

        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    /**
     * Routes to the private hooks so the same tagged format is used when this model is embedded in
     * a shared stream.
     */
    @Override
    public void writeOos(ObjectOutputStream oos) throws IOException {
        writeObject(oos);
    }

    @Override
    public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        readObject(ois);
    }

    @Override
    public String getMainStringValue() {
        // Requires a US_TVI entry in values, since getValue is called on it without a null check.
        return values.get(MeasureValueType.US_TVI).getValue();
    }

    /**
     *
     * @param measure the Echo3DataModel to copy from.
     */
    @Override
    public void copyData(MeasureDataModel measure) {
        // The cast throws ClassCastException for any other measure subtype.
        super.copyData(measure);
        refLine = ((Echo3DataModel)measure).getRefLine();
    }

    public Line getRefLine() {
        return refLine;
    }

    public void setRefLine(Line line) {
        this.refLine = line;
    }

}
