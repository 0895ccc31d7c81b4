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

/**
 * One slice of a series, with its overlay id, annotation and calibration flags, and pixel spacing.
 * Its state travels only through writeOos and readOos.
 */
public class SliceModel extends TMSerialiser
{
    private static final transient Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 23011984;
    static final String serialTagName = SliceModel.class.getName();
    protected String SOP; // SOP Identifier (Slice in the serie)
    protected String elId; // Overlay identifier
    protected boolean annotated; // The image presents user annotations (measure, annotations etc...)
    protected PixelSpacingModel pixelSpacing; // Real dimension of the image pixel in standard units without padding ratio.
    protected boolean calibrated; // True if the image is calibrated with a length reference
    protected SerieModel serie; // Pointer to the serie


    public String toFormatedValue()
    {
        return this.toString();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" / ElID: ").append(elId);
        sb.append(" / SOP: ").append(SOP);
        sb.append(" / Pixel spacing: ").append(pixelSpacing);
        sb.append(" / Calibrated: ").append(calibrated);
        sb.append(" / Series: ").append(serie);
        return sb.toString();
    }

    /**
     * Fields are read in the exact order writeOos writes them: SOP, elId, nested series block,
     * annotated, pixel spacing JSON, calibrated. Hitting the end tag early keeps what was read so
     * far. A truncated stream becomes ClassNotFoundException, and other errors are logged and
     * rethrown as IOException.
     */
    public void readOos(ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
        try
        {
            // Get first tag
            seek(ois, "s" + serialTagName);
            // Get next object in TAG
            String serialTag = "e" + serialTagName;
            SOP = (String) getNextObject(ois, serialTag);
            elId = (String) getNextObject(ois, serialTag);
            // The series has its own tagged block inside this one, between elId and annotated.
            SerieModel serie = new SerieModel();
            serie.readOos(ois);
            setSerie(serie);
            annotated = (boolean) getNextObject(ois, serialTag);
            // Pixel spacing is stored as a JSON string, not as a serialized object.
            pixelSpacing = JsonUtil.fromJson((String) getNextObject(ois, serialTag), PixelSpacingModel.class);
            calibrated = (boolean) getNextObject(ois, serialTag);

            // Get last object in tag
            seek(ois, serialTag);
        } catch (EOFException | OptionalDataException ex)
        {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (EndTAGException ignored)
        {
            // Ignored
        } catch (Throwable t)
        {
            LOGGER.error("In " + serialTagName, t);
            throw new IOException("In " + serialTagName, t);
        }
    }


    public void writeOos(ObjectOutputStream oos)
            throws IOException
    {
        oos.writeObject(new TAG("s" + serialTagName));
        oos.writeObject(SOP);
        oos.writeObject(elId);
        // The series must be set before writing, because a null series throws here.
        serie.writeOos(oos);
        oos.writeObject(annotated);
        oos.writeObject(JsonUtil.toJson(pixelSpacing));
        oos.writeObject(calibrated);
        oos.writeObject(new TAG("e" + serialTagName));
    }

    /**
     * Empty hooks mean Java serialization writes and reads none of this class's fields.
     */
    private void writeObject(java.io.ObjectOutputStream oos)
            throws IOException
    {
    }

    private void readObject(java.io.ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
    }

    public String getSOP()
    {
        return SOP;
    }

    public void setSOP(String SOP)
    {
        this.SOP = SOP;
    }

    public String getElId()
    {
        return elId;
    }

    public void setElId(String elId)
    {
        this.elId = elId;
    }

    public SerieModel getSerie()
    {
        return serie;
    }

    public void setSerie(SerieModel serie)
    {
        this.serie = serie;
    }

    public boolean isAnnotated()
    {
        return annotated;
    }

    public void setAnnotated(boolean annotated)
    {
        this.annotated = annotated;
    }

    public PixelSpacingModel getPixelSpacing()
    {
        return pixelSpacing;

    }

    public void setPixelSpacing(PixelSpacingModel pixelSpacing)
    {
        this.pixelSpacing = pixelSpacing;
    }

    public boolean isCalibrated()
    {
        return calibrated;
    }

    public void setCalibrated(boolean calibrated)
    {
        this.calibrated = calibrated;
    }

}
