/*
 * Measurement model for a two-point distance that keeps a Line beside the value map inherited from
 * MeasureDataModel and reads its main result from the DISTANCE_D1 entry. It writes itself as a
 * tagged section (start tag, superclass data, line, end tag), and readObject reads back the same
 * sequence, so the two must change together. After reading, image-space line points are turned
 * into patient positions when the stored axes allow it. Point edits go to both the line and the
 * superclass point list.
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
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;
import lorratec.util.geometry.ImagePoint;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;
import lorratec.util.geometry.VoxelPosition3D;

public class DistanceDataModel extends MeasureDataModel {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 23011984L;
    /**
     * Prefixed with "s" and "e" to form the start and end tags around this class's section in the
     * stream.
     */
    private static final String serialTagName = DistanceDataModel.class.getName();

    /**
     * May be null, in which case getPoints falls back to the superclass points and setPointAtIndex
     * updates only those.
     */
    private Line line;

    public DistanceDataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.DISTANCE;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_DISTANCE);
    }

    /**
     * Appends the superclass differences, then either the line differences or a note of both class
     * names when the other model is not a distance.
     */
    @Override
    public String getDiffData(MeasureDataModel measureDataModel) {
        StringBuilder diff = new StringBuilder();

        diff.append(super.getDiffData(measureDataModel));

        if (measureDataModel instanceof DistanceDataModel) {

            Line thisLine = this.getLine();
            Line thatLine = ((DistanceDataModel) measureDataModel).getLine();
            diff.append(Line.getDiffData(thisLine, thatLine));

        } else {
            diff.append("Instance of: ").append(this.getClass().getSimpleName())
                    .append(" --> ").append(measureDataModel.getClass().getSimpleName()).append("\n");
        }

        return diff.toString();
    }

    /**
     * Throws NumberFormatException when the DISTANCE_D1 text is not a number.
     */
    @Override
    public double getMainDoubleValue() {
        return Double.parseDouble(getMainStringValue());
    }

    @Override
    public String getMainStringValue() {
        return values.get(MeasureValueType.DISTANCE_D1).getValue();
    }

    /**
     *
     * @param measure the DistanceDataModel to copy from.
     */
    @Override
    public void copyData(MeasureDataModel measure) {
        super.copyData(measure);
        // The cast throws ClassCastException for any other subtype, and the same Line object is
        // assigned, so later edits to its points show in both models.
        line = ((DistanceDataModel)measure).getLine();
    }

    @Override
    public String toFormatedValue(boolean onlyValue) {
        final StringBuilder sb = new StringBuilder();
        // A missing DISTANCE_D1 entry gives an empty value text here instead of failing.
        String value = values.get(MeasureValueType.DISTANCE_D1) == null ? "" : values.get(MeasureValueType.DISTANCE_D1).toStringValue();
        if(!onlyValue){
            sb.append(super.toFormatedValue(onlyValue));
        }
        sb.append("\n Distance value : ").append(value);

        return sb.toString();
    }

    @Override
    public String toString() {
        return super.toString() + " / line: " + line;
    }

    /**
     * Overloads rather than overrides equals(Object), so it is only chosen when the argument's
     * static type is DistanceDataModel; the line is not compared and any exception counts as
     * unequal.
     */
    public boolean equals(DistanceDataModel measure) {
        boolean equal = false;
        try{
            equal = super.equals(measure) && (values.equals(measure.getValues()));
        }catch(Exception e){
            equal = false;
        }
        return equal;
    }

    @Override
    public double getEvolution(MeasureDataModel measureToBeCompared) {
        // Percentage change from this distance to the other one: with 10 here and 12 there, (12 -
        // 10) * 100 / 10 = 20.
        if (MeasureType.DISTANCE == measureToBeCompared.getType()) {
            double currentValue = Double.parseDouble(values.get(MeasureValueType.DISTANCE_D1).getValue());
            double comparedValue = Double.parseDouble(((MeasureValueModel) measureToBeCompared.getValues().get(MeasureValueType.DISTANCE_D1)).getValue());
            return (comparedValue - currentValue) * 100 / currentValue;
        }
        throw new IllegalArgumentException("The provided measure data model is not a distance measure");
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois)
            throws ClassNotFoundException {

        try {
            // Skips forward to this class's start tag before the superclass fields, the same order
            // writeObject uses.
            TMSerialiser.seek(ois, "s" + serialTagName);

            // Super class deserialization
            super.readOos(ois);

            String serialTag = "e" + serialTagName;

            Line line = new Line();
            line.fillFromOIS(ois, 5);
            this.setLine(line);

            // Moves on to the end tag so the next reader starts just after this section.
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            // Other failures are logged and rethrown as ClassNotFoundException.
            LOGGER.error("In " + serialTagName, t);
            throw new ClassNotFoundException("In " + serialTagName, t);
        } finally {
            // In this case, always perform the conversion to the patient position
            PatientAxes patientAxes = new PatientAxes(this.getAxes());
            // This block also runs after a failure above, so the check must cope with a missing
            // line; conversion needs non-zero axes, a getUsRegionId() below zero and both points
            // still ImagePoint instances.
            boolean ableToConvert = !patientAxes.isZeroMatrix() &&
                    this.getUsRegionId() < 0 &&
                    this.line != null &&
                    this.line.getFirstPoint() instanceof ImagePoint &&
                    this.line.getSecondPoint() instanceof ImagePoint;
            if (ableToConvert) {
                // Each image point becomes a voxel position with z set to 0, is mapped through the
                // axes into patient coordinates and replaces the line's point in place.
                PatientPosition3D firstPatientPoint = patientAxes.computePatientPosition(new VoxelPosition3D(this.line.getFirstPoint().getX(),
                        this.line.getFirstPoint().getY(), 0));
                PatientPosition3D secondPatientPoint = patientAxes.computePatientPosition(new VoxelPosition3D(this.line.getSecondPoint().getX(),
                        this.line.getSecondPoint().getY(), 0));

                this.line.setFirstPoint(firstPatientPoint);
                this.line.setSecondPoint(secondPatientPoint);
            }
        }
    }

    @Override
    public List<Point3D> getPoints() {
        // A new list on each call, so callers can change it without touching the model.
        List<Point3D> measureDataModelPoints =  new ArrayList<>();
        // Without a line the superclass points are returned.
        if(getLine() != null) {
            measureDataModelPoints.add(getLine().getFirstPoint());
            measureDataModelPoints.add(getLine().getSecondPoint());
        } else {
            measureDataModelPoints.addAll(super.getPoints());
        }
        return measureDataModelPoints;
    }

    @Override
    public void setPointAtIndex(Point3D point, int index) {
        try {
            // Only indexes 0 and 1 exist; this exception, like any other here, is caught below and
            // only logged as a warning, so callers never see it.
            if (index < 0 || index > 1) throw new ArrayIndexOutOfBoundsException("The distance points index must be 0 or 1");
            if(line != null) {
                if (index == 0) {
                    line.setFirstPoint(point);
                } else if (index == 1) {
                    line.setSecondPoint(point);
                }
            }
            // The superclass list changes only when it already has an entry at that index; with
            // one stored point, index 1 updates the line alone.
            if (super.getPoints().size() > index) {
                super.setPointAtIndex(point, index);
            }
        } catch (Exception e) {
            LOGGER.warn("Warning: the " + point + " point could not be set at the index " + index, e);
        }
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {

        // Mark the description data
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

        // Super calls serialization
        super.writeOos(oos);

        // The backwards-compatible form built from the axes is written, not the in-memory line
        // itself.
        Line convertedLine = Line.buildBackwardsCompatibleLine(this.line, this.getAxes());
        convertedLine.writeOos(oos);

        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    /**
     * writeOos and fillFromOIS route to the private hooks so this model uses the same tagged
     * format when embedded in a stream shared with other objects.
     */
    @Override
    public void writeOos(ObjectOutputStream oos) throws IOException {
        writeObject(oos);
    }

    @Override
    public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        readObject(ois);
    }

    // Getter-Setter

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }
}
