/*
 * A serializable holder for a single study UID. The UID is written as one object between start and
 * end TAG markers through TMSerialiser, and read back in the same order. The empty Java
 * serialization hooks mean that only writeOos and readOos carry the data.
 */
package com.lorratec.core.measure.model;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

public class StudyModel extends TMSerialiser
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 23011984;
    static final String serialTagName = StudyModel.class.getName();
    protected String studyUID;


    public String toFormatedValue()
    {
        return this.toString();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" / StudyUID: ").append(studyUID);
        return sb.toString();
    }

    public StudyModel()
    {
    }

    public StudyModel(String studyUID)
    {
        this.studyUID = studyUID;
    }

    /**
     * Seeks the start tag, reads the UID as the next object before the end tag, then seeks the end
     * tag so any extra objects are skipped. If getNextObject raises EndTAGException, it is
     * swallowed and studyUID keeps its prior value. A truncated stream becomes
     * ClassNotFoundException, and other errors are logged and rethrown as IOException.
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
            studyUID = (String) getNextObject(ois, serialTag);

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
        oos.writeObject(studyUID);
        oos.writeObject(new TAG("e" + serialTagName));
    }

    /**
     * Because this writes nothing and never calls defaultWriteObject, default Java serialization
     * stores none of the fields, and readObject likewise restores none.
     */
    private void writeObject(java.io.ObjectOutputStream oos)
            throws IOException
    {
    }

    private void readObject(java.io.ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
    }

    public String getStudyUID()
    {
        return studyUID;
    }

    public void setStudyUID(String studyUID)
    {
        this.studyUID = studyUID;
    }

}
