/*
 * Holds a document-part data model with two owned lists, physical-entity characteristics and
 * observation characteristics, on top of the fields kept by DocPartDataModel. The copy constructor
 * duplicates each list element through that element's own copy constructor, so the new model
 * shares no elements with the source. writeObject and readObject share one tagged layout: a start
 * tag, the parent's data, a count and that many physical-entity entries, a count and that many
 * observation entries, then an end tag. The two methods must change together. equals and hashCode
 * both cover the parent's state and the two lists.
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

/**
 * ImagingPhysicalEntity model
 */
public class ImagingPhysicalEntityModel extends DocPartDataModel {

    private static final long serialVersionUID = -2485564925963351757L;

    /** A string used to identify this class when saving it. */
    private static final String serialTagName = ImagingPhysicalEntityModel.class.getName();

    /** List of ImagingPhysicalEntityCharacteristic model */
    private List<ImagingPhysicalEntityCharacteristicModel> imagingPhysicalEntityCharacteristicModels = new ArrayList<>();

    /** List of ImagingObservationCharacteristic model */
    private List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels = new ArrayList<>();

    /**
     * Constructor
     *
     * @param typeCode graphic type code
     * @param questionTypeCode question type code
     * @param answerCode answer code
     * @param comment text comment
     */
    public ImagingPhysicalEntityModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode,
            ConceptDescriptor answerCode, String comment) {
        // Both lists start empty from their field initializers; only the parent's fields are set
        // here.
        super(typeCode, questionTypeCode, answerCode, comment);
    }

    /**
     * Copy constructor
     *
     * @param imagingPhysicalEntityModel ImagingPhysicalEntityModel to copy
     */
    public ImagingPhysicalEntityModel(ImagingPhysicalEntityModel imagingPhysicalEntityModel) {
        // The parent copy runs first; the lists then receive new copies rather than the source's
        // element objects.
        super(imagingPhysicalEntityModel);

        // A source list set to null through the setter is skipped, leaving this model's list empty
        // rather than null.
        if (imagingPhysicalEntityModel.getImagingPhysicalEntityCharacteristicModels() != null) {
            for (ImagingPhysicalEntityCharacteristicModel imagingPhysicalEntityCharacteristicModel : imagingPhysicalEntityModel.getImagingPhysicalEntityCharacteristicModels()) {
                this.imagingPhysicalEntityCharacteristicModels.add(new ImagingPhysicalEntityCharacteristicModel(imagingPhysicalEntityCharacteristicModel));
            }
        }
        if (imagingPhysicalEntityModel.imagingObservationCharacteristicModels != null) {
            for (ImagingObservationCharacteristicModel imagingObservationCharacteristicModel : imagingPhysicalEntityModel.imagingObservationCharacteristicModels) {
                this.imagingObservationCharacteristicModels.add(new ImagingObservationCharacteristicModel(imagingObservationCharacteristicModel));
            }
        }
    }

    /**
     * Getter
     *
     * @return List of ImagingPhysicalEntityCharacteristic model
     */
    public List<ImagingPhysicalEntityCharacteristicModel> getImagingPhysicalEntityCharacteristicModels() {
        // Returns the live list, not a copy, so a caller that adds to it changes this model.
        return imagingPhysicalEntityCharacteristicModels;
    }

    /**
     * Setter
     *
     * @param imagingPhysicalEntityCharacteristicModels List of ImagingPhysicalEntityCharacteristic model
     */
    public void setImagingPhysicalEntityCharacteristicModels(
            List<ImagingPhysicalEntityCharacteristicModel> imagingPhysicalEntityCharacteristicModels) {
        // The passed list is stored as is and may be null; writeObject then writes a count of 0,
        // and equals treats null and empty as different.
        this.imagingPhysicalEntityCharacteristicModels = imagingPhysicalEntityCharacteristicModels;
    }

    /**
     * Getter
     *
     * @return List of ImagingObservationCharacteristic model
     */
    public List<ImagingObservationCharacteristicModel> getImagingObservationCharacteristicModels() {
        return imagingObservationCharacteristicModels;
    }

    /**
     * Setter
     *
     * @param imagingObservationCharacteristicModels List of ImagingObservationCharacteristic model
     */
    public void setImagingObservationCharacteristicModels(
            List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels) {
        this.imagingObservationCharacteristicModels = imagingObservationCharacteristicModels;
    }

    @Override
    protected void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            // starts with a TAG "s"+serialTagName
            TMSerialiser.seek(ois, "s" + serialTagName);
            // The end tag is the class name with an "e" prefix. Each getNextObject call is given
            // it, and the EndTAGException branch below covers reaching it.
            String serialTag = "e" + serialTagName;

            // parent class
            readDocPartDataModel(ois);

            // ImagingPhysicalEntityCharacteristicModel
            int physCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
            // The count was written as an Integer by writeObject. With a count of 2, exactly two
            // entries are read before the second count.
            for (int i = 0; i < physCount; i++) {
                // Entries are appended to the current list, so any entries already present stay in
                // front of the ones read.
                this.imagingPhysicalEntityCharacteristicModels.add((ImagingPhysicalEntityCharacteristicModel) TMSerialiser.getNextObject(ois, serialTag));
            }

            // ImagingObservationCharacteristicModel
            int obsCount = (Integer) TMSerialiser.getNextObject(ois, serialTag);
            for (int i = 0; i < obsCount; i++) {
                this.imagingObservationCharacteristicModels.add((ImagingObservationCharacteristicModel) TMSerialiser.getNextObject(ois,serialTag));
            }

            // Moves to this class's end tag, which matches the last object writeObject writes.
            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // An EOFException or OptionalDataException, raised when the stream ends or holds
            // primitive data where an object is expected, is reported as a missing tag.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException eofObject) {
            // end tag reached: nothing more to read
        } catch (Exception e) {
            // Any other failure is only logged, so the method returns normally with whatever
            // fields and entries were read before it.
            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
        }
    }

    /**
     * The order here is the order readObject expects. For example, two physical-entity entries and
     * no observation entries give: start tag, parent data, 2, both entries, 0, end tag.
     */
    @Override
    protected void writeObject(ObjectOutputStream oos) throws IOException, ClassNotFoundException {
        // starts with a TAG "s"+serialTagName
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

        // parent class
        writeDocPartDataModel(oos);

        // ImagingPhysicalEntityCharacteristicModel
        if (imagingPhysicalEntityCharacteristicModels != null && !imagingPhysicalEntityCharacteristicModels.isEmpty()) {
            // The size is autoboxed to an Integer, which readObject casts back to int.
            oos.writeObject(imagingPhysicalEntityCharacteristicModels.size());
            for (ImagingPhysicalEntityCharacteristicModel imagingPhysicalEntityCharacteristicModel : imagingPhysicalEntityCharacteristicModels) {
                oos.writeObject(imagingPhysicalEntityCharacteristicModel);
            }
        } else {
            // A null list and an empty list are both written as 0, so both are read back as zero
            // entries.
            oos.writeObject(0);
        }

        // ImagingObservationCharacteristicModel
        if (imagingObservationCharacteristicModels != null && !imagingObservationCharacteristicModels.isEmpty()) {
            oos.writeObject(imagingObservationCharacteristicModels.size());
            for (ImagingObservationCharacteristicModel imagingObservationCharacteristicModel : imagingObservationCharacteristicModels) {
                oos.writeObject(imagingObservationCharacteristicModel);
            }
        } else {
            oos.writeObject(0);
        }

        // ends with the TAG "e"+serialTagName
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }

    /**
     * Requires the exact same runtime class, not just a subclass, and equal parent state before
     * the lists are compared; a null list equals only a null list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ImagingPhysicalEntityModel that = (ImagingPhysicalEntityModel) o;

        if (imagingPhysicalEntityCharacteristicModels != null ? !imagingPhysicalEntityCharacteristicModels.equals(that.imagingPhysicalEntityCharacteristicModels) : that.imagingPhysicalEntityCharacteristicModels != null) {
            return false;
        }
        return imagingObservationCharacteristicModels != null ? imagingObservationCharacteristicModels.equals(that.imagingObservationCharacteristicModels) : that.imagingObservationCharacteristicModels == null;
    }

    /**
     * Combines the parent hash with both lists, the same fields equals checks, so equal models
     * hash equally; a null list contributes 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (imagingPhysicalEntityCharacteristicModels != null ? imagingPhysicalEntityCharacteristicModels.hashCode() : 0);
        result = 31 * result + (imagingObservationCharacteristicModels != null ? imagingObservationCharacteristicModels.hashCode() : 0);
        return result;
    }
}
