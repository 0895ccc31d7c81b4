/*
 * Carries a patient's key, names, birth date and sex, and writes or reads them as one tagged block
 * of an object stream. writeToOos emits a start tag, the five fields in a fixed order and then an
 * end tag. buildFromOis seeks the start tag, reads the fields back in that same order and returns
 * null when the block is empty. Both sides must change together: adding, removing or reordering a
 * field in only one of them makes reading put values into the wrong fields.
 */
package com.lorratec.core.measure.model;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.Calendar;

import org.slf4j.Logger;

import lorratec.db.TMSerialiser;

/**
 * The patient a measure belongs to. Stored as a tagged block that is empty for no patient.
 */
public class PatientModel extends TMSerialiser
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 23011984;
    /**
     * The class name prefixed with "s" or "e" forms the start and end tags of the block.
     */
    static final String serialTagName = PatientModel.class.getName();

    protected String patientKey;
    protected String lastName;
    protected String firstName;
    protected Calendar birthDate;
    protected String sex;

    public PatientModel()
    {
    }

    public PatientModel(String patientKey, String lastName, String firstName, Calendar birthDate, String sex)
    {
        this.patientKey = patientKey;
        this.lastName = lastName;
        this.firstName = firstName;
        // The Calendar is stored as given, not copied, so later changes the caller makes to it
        // show here.
        this.birthDate = birthDate;
        this.sex = sex;
    }

    /**
     * Reads the block writeToOos wrote. An empty block (no patient was written) gives null.
     */
    public static PatientModel buildFromOis(ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
        PatientModel patient = null;
        try
        {
            seek(ois, "s" + serialTagName);
            String serialTag = "e" + serialTagName;
            // The key is read into a local before the object is built, so a block that ends at
            // once leaves patient null.
            String patientKey = (String) getNextObject(ois, serialTag);
            patient = new PatientModel();
            patient.patientKey = patientKey;
            patient.lastName = (String) getNextObject(ois, serialTag);
            patient.firstName = (String) getNextObject(ois, serialTag);
            patient.birthDate = (Calendar) getNextObject(ois, serialTag);
            patient.sex = (String) getNextObject(ois, serialTag);
            // Moving to the end tag places the stream past this block for the next read.
            seek(ois, serialTag);
        } catch (EOFException | OptionalDataException ex)
        {
            // A stream that ends before the block is reported as ClassNotFoundException, not
            // IOException.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (EndTAGException ignored)
        {
            // Ignored: an empty block leaves the patient null
        } catch (Throwable t)
        {
            // Other failures, such as a field of the wrong type failing its cast, are logged and
            // wrapped in an IOException.
            LOGGER.error("In " + serialTagName, t);
            throw new IOException("In " + serialTagName, t);
        }
        return patient;
    }

    /**
     * A null patient writes an empty block, so the reader stays in step.
     */
    public static void writeToOos(PatientModel patient, ObjectOutputStream oos)
            throws IOException
    {
        oos.writeObject(new TAG("s" + serialTagName));
        if (patient != null)
        {
            oos.writeObject(patient.patientKey);
            oos.writeObject(patient.lastName);
            oos.writeObject(patient.firstName);
            oos.writeObject(patient.birthDate);
            oos.writeObject(patient.sex);
        }
        oos.writeObject(new TAG("e" + serialTagName));
    }

    public String toString()
    {
        // Birth date and sex are left out.
        return " / Patient: " + patientKey + " " + lastName + " " + firstName;
    }

    public String getPatientKey()
    {
        return patientKey;
    }

    public void setPatientKey(String patientKey)
    {
        this.patientKey = patientKey;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public Calendar getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(Calendar birthDate)
    {
        this.birthDate = birthDate;
    }

    public String getSex()
    {
        return sex;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }
}
