/*
 * An observation entity that adds a list of observation characteristics to the parent's fields.
 * The copy constructor deep-copies that list. getImagingObservationCharacteristicModel reads one
 * entry by index. readObject and writeObject frame the parent fields and the list, written as a
 * count followed by its elements, between start and end tags built from the class name. equals and
 * hashCode add the list to the parent's result.
 */
package com.lorratec.core.measure.model;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.List;

import lorratec.db.TMSerialiser;

public class ImagingObservationEntityModel extends DocPartDataModel
{
    // ---------------------------------------------- CONSTANTS -----------------------------------------------------//

    private static final long serialVersionUID = -5679685233438434771L;
    private static final String serialTagName = ImagingObservationEntityModel.class.getName();

    // ----------------------------------------------- FIELDS -------------------------------------------------------//

    private List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels = new ArrayList<>();

    // ---------------------------------------------- CONSTRUCTOR ----------------------------------------------------//

    public ImagingObservationEntityModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode, ConceptDescriptor answerCode, final String comment)
    {
        super(typeCode, questionTypeCode, answerCode, comment);
    }

    /**
     * To use for deep clone
     *
     * @param imagingObservationEntityModel The model to clone
     */
    public ImagingObservationEntityModel(ImagingObservationEntityModel imagingObservationEntityModel)
    {
        super(imagingObservationEntityModel);
        // The source must not be null, because its getter is called directly. Each characteristic
        // is copied through its own copy constructor.
        if (imagingObservationEntityModel.getImagingObservationCharacteristicModels() != null)
        {
            for (ImagingObservationCharacteristicModel imagingObservationCharacteristicModel : imagingObservationEntityModel.getImagingObservationCharacteristicModels())
            {
                this.imagingObservationCharacteristicModels.add(new ImagingObservationCharacteristicModel(imagingObservationCharacteristicModel));
            }
        }
    }

    // --------------------------------------- GETTER/ SETTER --------------------------------------------------------//

    public List<ImagingObservationCharacteristicModel> getImagingObservationCharacteristicModels()
    {
        return imagingObservationCharacteristicModels;
    }

    public void setImagingObservationCharacteristicModels(List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels)
    {
        this.imagingObservationCharacteristicModels = imagingObservationCharacteristicModels;
    }

    // ------------------------------------ OTHER PUBLIC METHOD-  -----------------------------------------------------//

    public ImagingObservationCharacteristicModel getImagingObservationCharacteristicModel(int index)
    {
        // A null list is replaced by an empty one before lookup. After that replacement, any index
        // throws IndexOutOfBoundsException, as does any index outside 0 to size - 1.
        if (this.imagingObservationCharacteristicModels == null)
        {
            this.imagingObservationCharacteristicModels = new ArrayList<>();
        }
        return (ImagingObservationCharacteristicModel) imagingObservationCharacteristicModels.get(index);
    }

    // ---------------------------------------- PROTECTED METHODS --------------------------------------------------//

    @Override
    protected void readObject(java.io.ObjectInputStream ois) throws IOException, java.lang.ClassNotFoundException
    {
        try
        {
            TMSerialiser.seek(ois, "s" + serialTagName);

            final String serialTag = "e" + serialTagName;

            // The parent fields come right after the start tag, matching writeDocPartDataModel in
            // writeObject.
            readDocPartDataModel(ois);

            // The count is read first, and exactly that many characteristics are then read. They
            // are appended, so existing entries are kept.
            final int obsCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
            for (int i = 0; i < obsCount; i++)
            {
                imagingObservationCharacteristicModels.add((ImagingObservationCharacteristicModel) TMSerialiser.getNextObject(ois, serialTag));
            }

            // Consumes the end tag, leaving the stream positioned after this entity.
            TMSerialiser.seek(ois, serialTag);
        }
        catch (EOFException | OptionalDataException eof)
        {
            // End of stream or unexpected primitive data means the tag is missing. The cause is
            // not attached.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        }
        catch (TMSerialiser.EndTAGException e)
        {
            // is ok
        }
        catch (Exception e)
        {
            // Other failures are logged only. The object keeps whatever was read before the
            // failure, and the caller is not told.
            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
        }
    }

    @Override
    protected void writeObject(java.io.ObjectOutputStream oos) throws IOException, ClassNotFoundException
    {
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

        writeDocPartDataModel(oos);
        // Null and empty lists are both written as a count of 0, so reading always yields a list,
        // never null.
        if (imagingObservationCharacteristicModels != null && !imagingObservationCharacteristicModels.isEmpty())
        {
            // The count is written as a boxed Integer, which matches the Integer cast used when
            // reading.
            oos.writeObject(imagingObservationCharacteristicModels.size());
            for (ImagingObservationCharacteristicModel characteristic : imagingObservationCharacteristicModels)
            {
                oos.writeObject(characteristic);
            }
        }
        else
        {
            oos.writeObject(0);
        }

        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    // ---------------------------------------- OVERRIDDEN METHODS ------------------------------------------------//

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's fields must match before the characteristic lists are compared.
        if (!super.equals(o)) return false;

        final ImagingObservationEntityModel that = (ImagingObservationEntityModel) o;

        // List.equals compares the characteristics in order, using their own equals.
        return imagingObservationCharacteristicModels != null ? imagingObservationCharacteristicModels.equals(that.imagingObservationCharacteristicModels) : that.imagingObservationCharacteristicModels == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Extends the parent hash with the list's hash, using 0 for null, consistent with equals.
        result = 31 * result + (imagingObservationCharacteristicModels != null ? imagingObservationCharacteristicModels.hashCode() : 0);
        return result;
    }
}
