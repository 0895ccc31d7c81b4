/*
 * A short-axis measurement model that keeps its long-diameter, short-axis and product entries in
 * the inherited values map and adds type-specific formatting, comparison and serialization. Its
 * main value is the entry marked as master, falling back to the short-axis entry, and getEvolution
 * derives a percentage change from it. Serialization wraps the base class's own write and read
 * between start and end TAG objects whose text is "s" or "e" plus the class name. Explicit
 * writeOos and fillFromOIS calls go through the same private hooks that Java serialization uses,
 * so both paths produce and expect the same framing.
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

public class ShortAxisDataModel extends MeasureDataModel
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    static final long serialVersionUID = 26011984;
    /**
     * Prefixed with "s" or "e" to form the start and end TAG text, so renaming or moving the class
     * changes the tags and older streams no longer match.
     */
    private static final String serialTagName = ShortAxisDataModel.class.getName();
    private static final String VALUE_SEPARATOR = "<br/>";

    public ShortAxisDataModel(final boolean isSaved)
    {
        super(isSaved);
        type = MeasureType.SHORT_AXIS;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_SHORT_AXIS);
    }

    /**
     * Being an overload and not an override of equals(Object), this is chosen only when the
     * argument's static type is ShortAxisDataModel. Any exception raised while comparing makes it
     * return false instead of propagating.
     */
    public boolean equals(final ShortAxisDataModel measure)
    {
        try
        {
            return super.equals(measure) && values.equals(measure.getValues());
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public double getMainDoubleValue()
    {
        return Double.parseDouble(getMainStringValue());
    }

    /**
     * The first entry flagged as master wins, in the map's iteration order. Only when none is
     * flagged does the short-axis entry supply the value.
     */
    public String getMainStringValue()
    {
        for (MeasureValueModel value : values.values())
            if (value.isMasterValue())
                return value.getValue();
        return values.get(MeasureValueType.SAX_SHORT).getValue();
    }

    /**
     * A distance measure is compared through its D1 entry, and a short-axis measure through its
     * own main value. Example: current 20, compared 15 gives (15 - 20) * 100 / 20 = -25. A null
     * argument or any other type ends in IllegalArgumentException. A current value of zero gives
     * an infinite or NaN result under double division.
     */
    public double getEvolution(final MeasureDataModel measureToBeCompared)
    {
        if (measureToBeCompared != null && measureToBeCompared.getType() == MeasureType.DISTANCE)
        {
            final double currentValue = getMainDoubleValue();
            final double comparedValue = Double.parseDouble(measureToBeCompared.getValues().get(MeasureValueType.DISTANCE_D1).getValue());
            return (comparedValue - currentValue) * 100 / currentValue;
        }
        if (measureToBeCompared != null && measureToBeCompared.getType() == MeasureType.SHORT_AXIS)
        {
            final double currentValue = getMainDoubleValue();
            final double comparedValue = measureToBeCompared.getMainDoubleValue();
            return (comparedValue - currentValue) * 100 / currentValue;
        }
        throw new IllegalArgumentException("The provided measure data model is not a distance measure or a short axis measure");
    }

    @Override
    public String toFormatedValue(final boolean onlyValue)
    {
        final StringBuilder sb = new StringBuilder();
        final var longModel = values.get(MeasureValueType.SAX_LONG);
        // A missing entry prints as an empty string, and the master entry is marked with a
        // trailing " *".
        final String longValue =
                longModel == null ? "" : longModel.toStringValue() + (longModel.isMasterValue() ? " *" : "");

        final var shortModel = values.get(MeasureValueType.SAX_SHORT);
        final String shortValue =
                shortModel == null ? "" : shortModel.toStringValue() + (shortModel.isMasterValue() ? " *" : "");

        final var prodModel = values.get(MeasureValueType.SAX_PRODUCT);
        final String prodValue =
                prodModel == null ? "" : prodModel.toStringValue() + (prodModel.isMasterValue() ? " *" : "");

        // The base class's description is prepended only when more than the values are requested.
        if (!onlyValue)
            sb.append(super.toFormatedValue(false));
        sb.append("\n Long diameter : ").append(longValue);
        sb.append("\n Short axis : ").append(shortValue);
        sb.append("\n Product : ").append(prodValue);
        return sb.toString();
    }

    /**
     * Seeks the start tag, lets the base class read its fields, then seeks the end tag so that
     * anything left in the block is skipped. A truncated stream becomes ClassNotFoundException.
     * Other errors are logged and rethrown as ClassNotFoundException.
     */
    private void readObject(final ObjectInputStream ois)
            throws ClassNotFoundException
    {
        try
        {
            TMSerialiser.seek(ois, "s" + serialTagName);
            super.readOos(ois);
            // Get last object in tag
            final var serialTag = "e" + serialTagName;
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof)
        {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t)
        {
            LOGGER.error("In " + serialTagName, t);
            throw new ClassNotFoundException("In " + serialTagName, t);
        }
    }

    /**
     * The order start tag, base fields, end tag must match readObject, which seeks those tags
     * around super.readOos.
     */
    private void writeObject(final ObjectOutputStream oos)
            throws IOException
    {
        // Put first tag
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));
        super.writeOos(oos);
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    @Override
    public void writeOos(final ObjectOutputStream oos)
            throws IOException
    {
        // Routes explicit writes through the same tagged framing that Java serialization uses, so
        // fillFromOIS can read either kind of output.
        writeObject(oos);
    }

    @Override
    public void fillFromOIS(final ObjectInputStream ois)
            throws IOException, ClassNotFoundException
    {
        readObject(ois);
    }
}
