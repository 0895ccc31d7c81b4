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

/**
 * Angle measurement. Its value is stored as a string under ANGLE_A1 and parsed each time it is
 * read.
 */
public class AngleDataModel extends MeasureDataModel {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);

    /**
     * Keep this value unchanged so angle measures serialized earlier still deserialize.
     * CobbAngleDataModel uses the same number.
     */
    static final long serialVersionUID = 23011984L;

    private static final String serialTagName = AngleDataModel.class.getName();   

    public AngleDataModel(Boolean isSaved) {
        super(isSaved);
        type = MeasureType.ANGLE;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ANGLE);
    }

    @Override
    public double getMainDoubleValue() {
        // Throws NumberFormatException if the A1 string is not numeric, and NullPointerException
        // if there is no A1 entry.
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

        // A missing A1 entry prints as an empty value instead of throwing.
        value = values.get(MeasureValueType.ANGLE_A1) == null ? "" : values.get(MeasureValueType.ANGLE_A1).toStringValue();

        if (!onlyValue)
            sb.append(super.toFormatedValue(onlyValue));

        sb.append("\n Angle value : ").append(value);
        return sb.toString();
    }
    
    @Override
    public double getEvolution(MeasureDataModel measureToBeCompared) {
        // Cobb angles are accepted as well, because both types keep their angle under ANGLE_A1.
        if (!(measureToBeCompared.getType() == MeasureType.ANGLE || measureToBeCompared.getType() == MeasureType.COBB_ANGLE))
            throw new IllegalArgumentException("The provided measure data model is not a angle measure");

        double currentValue = Double.parseDouble(values.get(MeasureValueType.ANGLE_A1).getValue());
        double comparedValue = Double.parseDouble((measureToBeCompared.getValues().get(MeasureValueType.ANGLE_A1)).getValue());

        // Percentage change relative to this angle. A current value of 40 and a compared value of
        // 50 give 25.0.
        return ((comparedValue - currentValue)*100)/currentValue;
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
     * @param oos <b>{@link ObjectOutputStream}</b>
     */
    @Override
    public void writeOos(ObjectOutputStream oos) throws IOException {

        writeObject(oos);
    }

    /**
     * Lecture de l'objet dans le flux de serialisation
     * @param ois <b>{@link ObjectInputStream}</b>
     * @throws ClassNotFoundException 
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException {
        // The stream layout is start tag, superclass data, end tag, the same as writeObject;
        // change both sides together. Reaching end of stream or primitive data becomes
        // ClassNotFoundException. Any other failure is logged and rethrown as
        // ClassNotFoundException with the original cause.
        try {
            TMSerialiser.seek(ois, "s" + serialTagName);
            super.readOos(ois);
            String serialTag = "e" + serialTagName;
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (Throwable t) {
            LOGGER.error("In " + serialTagName, t);
            throw new ClassNotFoundException("Failed to read [" + serialTagName + "] from input stream", t);
        }
    }

    /**
     * Ecriture de l'objet dans l'OOS
     * @param oos <b>{@link ObjectOutputStream}</b>
     * @throws IOException 
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {

        oos.writeObject(new TMSerialiser.TAG(("s" + serialTagName)));
        super.writeOos(oos);
        oos.writeObject(new TMSerialiser.TAG(("e" + serialTagName)));
    }
}
