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

/**
 * One value of a measure: its type, the value as text, caption, description, unit and whether it
 * is the master value. Stored as a tagged block.
 */
public class MeasureValueModel extends TMSerialiser
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 23011984;
    static final String serialTagName = MeasureValueModel.class.getName();

    /**
     * Relative tolerance under which two numeric values count as equal.
     */
    private static final double EPSILON = 1e-6;

    protected MeasureValueType type;
    protected String value;
    protected boolean isMaster;
    protected String caption;
    protected String description;
    protected String unit;

    public MeasureValueModel()
    {
    }

    public MeasureValueModel(MeasureValueType type)
    {
        this.type = type;
    }

    /**
     * Values equal as numbers within a small relative tolerance, or as text when one of them is
     * not a number. Two null models are equal, one null model is not.
     */
    public static boolean approxEqualValues(MeasureValueModel a, MeasureValueModel b)
    {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.value == null || b.value == null) {
            return a.value == b.value;
        }
        try {
            double x = Double.parseDouble(a.value);
            double y = Double.parseDouble(b.value);
            return Math.abs(x - y) <= EPSILON * Math.max(1.0, Math.max(Math.abs(x), Math.abs(y)));
        } catch (NumberFormatException e) {
            return a.value.equals(b.value);
        }
    }

    /**
     * The value followed by its unit, e.g. "12.5 mm". An empty unit adds nothing.
     */
    public String toStringValue()
    {
        return (unit == null || unit.isEmpty()) ? value : value + " " + unit;
    }

    public String toString()
    {
        return type + "=" + toStringValue() + (isMaster ? " (master)" : "");
    }

    /**
     * Fields are read in the order writeOos writes them: type name, value, caption, description,
     * unit, master flag. A truncated stream becomes ClassNotFoundException.
     */
    public void readOos(ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
        try
        {
            seek(ois, "s" + serialTagName);
            String serialTag = "e" + serialTagName;
            type = MeasureValueType.getValueType((String) getNextObject(ois, serialTag));
            value = (String) getNextObject(ois, serialTag);
            caption = (String) getNextObject(ois, serialTag);
            description = (String) getNextObject(ois, serialTag);
            unit = (String) getNextObject(ois, serialTag);
            isMaster = (boolean) getNextObject(ois, serialTag);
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

    /**
     * Must stay in step with readOos.
     */
    public void writeOos(ObjectOutputStream oos)
            throws IOException
    {
        oos.writeObject(new TAG("s" + serialTagName));
        oos.writeObject(type != null ? type.name() : null);
        oos.writeObject(value);
        oos.writeObject(caption);
        oos.writeObject(description);
        oos.writeObject(unit);
        oos.writeObject(isMaster);
        oos.writeObject(new TAG("e" + serialTagName));
    }

    public MeasureValueType getType()
    {
        return type;
    }

    public void setType(MeasureValueType type)
    {
        this.type = type;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public boolean isMasterValue()
    {
        return isMaster;
    }

    public void setMasterValue(boolean isMaster)
    {
        this.isMaster = isMaster;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }
}
