package com.lorratec.core.measure.model;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import lorratec.db.TMSerialiser;

/**
 * InferenceEntity model
 */
public class InferenceEntityModel extends DocPartDataModel {

    private static final long serialVersionUID = -2220370178475065899L;

    /** A string used to identify this class when saving it. */
    private static final String serialTagName = InferenceEntityModel.class.getName();

    /**
     * Constructor
     *
     * @param typeCode graphic type code
     * @param questionTypeCode question type code
     * @param answerCode answer code
     * @param comment text comment
     */
    public InferenceEntityModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode,
            ConceptDescriptor answerCode, String comment) {
        super(typeCode, questionTypeCode, answerCode, comment);
    }

    /**
     * Copy constructor
     *
     * @param inferenceEntityModel InferenceEntityModel to copy
     */
    public InferenceEntityModel(InferenceEntityModel inferenceEntityModel) {
        super(inferenceEntityModel);
    }

    /**
     * This class adds no fields. The stream holds only the start tag, the parent data and the end
     * tag, in the order writeObject writes them.
     */
    @Override
    protected void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            // starts with a TAG "s"+serialTagName
            TMSerialiser.seek(ois, "s" + serialTagName);
            String serialTag = "e" + serialTagName;

            // parent class
            readDocPartDataModel(ois);

            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // The stream ended, or held raw data, before the tags were found. No cause is
            // attached.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException eofObject) {
            // end tag reached: nothing more to read
        } catch (Exception e) {
            // Other failures are logged and not rethrown, so the object keeps whatever the parent
            // read.
            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
        }
    }

    /**
     * Any change here must be mirrored in readObject.
     */
    @Override
    protected void writeObject(ObjectOutputStream oos) throws IOException, ClassNotFoundException {
        // starts with a TAG "s"+serialTagName
        oos.writeObject(new TMSerialiser.TAG("s" + serialTagName));

        // parent class
        writeDocPartDataModel(oos);

        // ends with the TAG "e"+serialTagName
        oos.writeObject(new TMSerialiser.TAG("e" + serialTagName));
    }
}
