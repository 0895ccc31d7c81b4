/*
 * Abstract base for characteristic document parts that adds a tagged serialization wrapper on top
 * of DocPartDataModel. Subclasses call writeCharacteristicModel and readCharacteristicModel from
 * their own stream code. The wrapper puts the DocPartDataModel data between a start tag and an end
 * tag named after this class.
 */
package com.lorratec.core.measure.model;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

import lorratec.db.TMSerialiser;

public abstract class CharacteristicModel extends DocPartDataModel {

    private static final long serialVersionUID = -2436983860876376836L;
    
    private static final String serialTagName = CharacteristicModel.class.getName();

    public CharacteristicModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode, ConceptDescriptor answerCode, String comment) {

        super(typeCode, questionTypeCode, answerCode, comment);
    }

    public CharacteristicModel(CharacteristicModel characteristicModel) {

        super(characteristicModel);
    }

    /**
     * Reads in the same order writeCharacteristicModel writes. An EndTAGException is swallowed,
     * which leaves unread fields at their previous values. Other exceptions are logged and
     * rethrown.
     */
    protected final void readCharacteristicModel(ObjectInputStream ois) throws Exception {

        try {
            TMSerialiser.seek(ois, "s" + serialTagName);

            String serialTag = "e" + serialTagName;

            readDocPartDataModel(ois);

            TMSerialiser.seek(ois, serialTag);
        } catch (EOFException | OptionalDataException eof) {
            // Running out of stream, or hitting primitive data, while seeking the tags is reported
            // as a missing tag and the original exception is not kept as the cause.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (TMSerialiser.EndTAGException ignored) {

        } catch (Exception e) {

            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
            throw e;
        }
    }
    
    /**
     * Must write the same sequence that readCharacteristicModel seeks: start tag, DocPartDataModel
     * data, end tag. Changing one side alone breaks reading of streams written by the other.
     */
    protected final void writeCharacteristicModel(ObjectOutputStream oos) throws IOException {

        oos.writeObject(new TMSerialiser.TAG(("s" + serialTagName)));
        writeDocPartDataModel(oos);
        oos.writeObject(new TMSerialiser.TAG(("e" + serialTagName)));
    }
}
