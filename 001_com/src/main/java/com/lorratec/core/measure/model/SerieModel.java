/*
 * Holds one image series: its UID, description, voxel spacing, calibration flag and owning study.
 * Its stream form is a tagged block written by writeOos and read back by readOos in the same
 * order: start tag, UID, description, the study's own block, voxel spacing as JSON text,
 * calibration flag, end tag.
 */
package com.lorratec.core.measure.model;

import com.lorratec.json.JsonUtil;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class SerieModel extends TMSerialiser {

    private static final transient Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    static final long serialVersionUID = 23011984L;

    static final String serialTagName = SerieModel.class.getName();

    protected String serieUID;

    protected String serieDescription;

    protected VoxelSpacingModel voxelSpacing;

    protected boolean calibrated;

    protected StudyModel study;

    public String toFormatedValue() {
        return toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(" / Series UID: ").append(this.serieUID);
        sb.append(" / Series description: ").append(this.serieDescription);
        sb.append(" / Series voxel spacing: ").append(this.voxelSpacing);
        sb.append(" / Series calibrated: ").append(this.calibrated);
        // study must be set: a null study makes toString throw NullPointerException.
        sb.append(" / Study: ").append(this.study.toString());
        return sb.toString();
    }

    public void readOos(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            seek(ois, "s" + serialTagName);

            final String serialTag = "e" + serialTagName;

            // If an EndTAGException is thrown during these reads it is swallowed below, and fields
            // not yet assigned keep their current values.
            this.serieUID = (String) getNextObject(ois, serialTag);

            this.serieDescription = (String) getNextObject(ois, serialTag);

            // The study is read in the middle of this block, so its position here must match
            // writeOos.
            final StudyModel study = new StudyModel();
            study.readOos(ois);
            setStudy(study);

            // Voxel spacing travels as JSON text from JsonUtil.toJson, so it must be parsed back
            // with the same class.
            this.voxelSpacing = JsonUtil.fromJson((String) getNextObject(ois, serialTag), VoxelSpacingModel.class);

            // The flag was written boxed; a null in its place fails on unboxing and ends up as
            // IOException.
            this.calibrated = (Boolean) getNextObject(ois, serialTag);

            seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // The cause is dropped here, unlike the wrapped failures below.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (EndTAGException e) {
            // nothing
        } catch (Throwable t) {
            // Other failures, including ClassNotFoundException from nested reads, are logged and
            // rethrown as IOException.
            LOGGER.error("In " + serialTagName, t);
            throw new IOException("In " + serialTagName, t);
        }
    }

    public void writeOos(final ObjectOutputStream oos) throws IOException {
        oos.writeObject(new TAG("s" + serialTagName));

        oos.writeObject(this.serieUID);

        oos.writeObject(this.serieDescription);

        // study must be non-null here; its own block is written inside this one.
        this.study.writeOos(oos);

        oos.writeObject(JsonUtil.toJson(this.voxelSpacing));

        oos.writeObject(this.calibrated);

        oos.writeObject(new TAG("e" + serialTagName));
    }

    private void writeObject(final ObjectOutputStream oos) throws IOException {

    }

    private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {

    }

    public String getSerieUID() {
        return this.serieUID;
    }

    public void setSerieUID(final String serieUID) {
        this.serieUID = serieUID;
    }

    public String getSerieDescription() {
        return this.serieDescription;
    }

    public void setSerieDescription(final String serieDescription) {
        this.serieDescription = serieDescription;
    }

    public StudyModel getStudy() {
        return this.study;
    }

    public void setStudy(final StudyModel study) {
        this.study = study;
    }

    public VoxelSpacingModel getVoxelSpacing() {
        return this.voxelSpacing;
    }

    public void setVoxelSpacing(final VoxelSpacingModel voxelSpacing) {
        this.voxelSpacing = voxelSpacing;
    }

    public boolean isCalibrated() {
        return this.calibrated;
    }

    public void setCalibrated(final boolean calibrated) {
        this.calibrated = calibrated;
    }
}
