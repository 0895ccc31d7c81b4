/*
 * Holds a Cobb angle measurement whose main value is the ANGLE_A1 entry of the inherited values
 * map. Its display text shows that angle next to its complement to 180. getEvolution compares it
 * with an ANGLE or COBB_ANGLE measure as a percentage. Stream I/O goes through fillFromOIS and
 * writeOos, which wrap the superclass data between start and end tags named after this class, so
 * the read and write sides must keep the same order.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;
import com.lorratec.core.measure.model.common.ValueUtil;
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
 * Contient les données nécessaires pour un Cobb Angle
 */
public class CobbAngleDataModel extends MeasureDataModel {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    static final long serialVersionUID = 23011984L;

    /**
     * Tag names are this class name prefixed with s for the start tag and e for the end tag, so
     * renaming or moving the class changes the tags the reader seeks in the stream.
     */
    private static final String serialTagName = CobbAngleDataModel.class.getName();

    public CobbAngleDataModel(Boolean isSaved) {
        super(isSaved);
        type = MeasureType.COBB_ANGLE;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_COBB_ANGLE);
    }

    public void copyData(CobbAngleDataModel measure) {

        super.copyData(measure);
    }

    @Override
    public double getMainDoubleValue() {
        // Throws NumberFormatException if the ANGLE_A1 text is not a number, and
        // NullPointerException through getMainStringValue when ANGLE_A1 is absent.
        return Double.parseDouble(getMainStringValue());
    }

    @Override
    public String getMainStringValue() {
        return values.get(MeasureValueType.ANGLE_A1).getValue();
    }

    @Override
    public String toFormatedValue(boolean onlyValue) {

        StringBuilder sb = new StringBuilder();
        String value;

        // The null check keeps getMeasureValue from being called without an ANGLE_A1 entry, which
        // it would dereference. When onlyValue is false, the superclass text comes first.
        value = values.get(MeasureValueType.ANGLE_A1) == null ? "" : getMeasureValue();
        if (!onlyValue)
            sb.append(super.toFormatedValue(onlyValue));

        sb.append("\n Angle value : ").append(value);
        return sb.toString();
    }

    public boolean equals(CobbAngleDataModel measure) {
        boolean rv = false;
        try {
            // A null argument, or any exception thrown during the comparison, makes the result
            // false.
            rv = super.equals(measure) && values.equals(measure.getValues());
        } catch (Exception e) {
            return false;
        }
        return rv;
    }

    @Override
    public double getEvolution(MeasureDataModel measureToBeCompared) {
        if (!(measureToBeCompared.getType() == MeasureType.ANGLE || measureToBeCompared.getType() == MeasureType.COBB_ANGLE))
            throw new IllegalArgumentException("The provided measure data model is not a angle measure");

        double currentValue = Double.parseDouble(values.get(MeasureValueType.ANGLE_A1).getValue());
        double comparedValue = Double.parseDouble((measureToBeCompared.getValues().get(MeasureValueType.ANGLE_A1)).getValue());

        // Percentage change from this angle to the compared one: a current value of 40 and a
        // compared value of 50 give (10 * 100) / 40 = 25. Because this is double division, a
        // current value of 0 yields infinity or NaN instead of throwing.
        return ((comparedValue - currentValue)*100)/currentValue;
    }

    @Override
    public String getMeasureValue() {
    	
		// Computes the complement of the angle to 180, limited to one decimal. For example,
		// ANGLE_A1 of 30 passes 180 - 30 = 150 to limitDecimals, so with unit U the text is 30 U,
		// a slash, then the limited 150 and U.
		String secondValue = ValueUtil.limitDecimals(180f - Float.parseFloat(values.get(MeasureValueType.ANGLE_A1).getValue()), 1);
		
		return values.get(MeasureValueType.ANGLE_A1).getValue() + " " +  values.get(MeasureValueType.ANGLE_A1).getUnit() + " / " + secondValue + " " +  values.get(MeasureValueType.ANGLE_A1).getUnit();
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////// SERIALIZATION METHODS SECTION /////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @param ois <b>{@link ObjectInputStream}</b>
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Override
    public void fillFromOIS(ObjectInputStream ois) throws IOException, ClassNotFoundException {

        readObject(ois);
    }

    /**
     * Ecriture de l'objet dans le flux de serialisation
     *
     * @param oos <b>{@link ObjectOutputStream}</b>
     */
    @Override
    public void writeOos(ObjectOutputStream oos) throws IOException {

        writeObject(oos);
    }

    /**
     * Lecture de l'objet dans le flux de serialisation
     *
     * @param ois <b>{@link ObjectInputStream}</b>
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // The layout is start tag, superclass data, end tag, as in writeObject. A missing tag
        // becomes ClassNotFoundException. Every other Throwable is logged and rethrown as IOException.
        try {
            TMSerialiser.seek(ois, "s" + serialTagName);
            super.readOos(ois);
            String serialTag = "e" + serialTagName;
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            LOGGER.error("In " + serialTagName, t);
            throw new IOException("In " + serialTagName, t);
        }
    }

    /**
     * Ecriture de l'objet dans l'OOS
     *
     * @param oos <b>{@link ObjectOutputStream}</b>
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {

        // Must stay in the order readObject seeks: start tag, superclass data, end tag.
        oos.writeObject(new TMSerialiser.TAG(("s" + serialTagName)));
        super.writeOos(oos);
        oos.writeObject(new TMSerialiser.TAG(("e" + serialTagName)));
    }

}
