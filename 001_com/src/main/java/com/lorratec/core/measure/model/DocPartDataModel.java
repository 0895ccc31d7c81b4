/*
 * Abstract base for document parts holding three concept codes and a free-text comment, any of
 * which may be null. Subclasses implement the two serialization hooks and call
 * readDocPartDataModel and writeDocPartDataModel, which read and write the four fields as a tagged
 * section in a fixed order. Equality and hash code use the exact runtime class plus all four
 * fields.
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

public abstract class DocPartDataModel extends TMSerialiser {

    protected static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_ANNOTATION_DOC);
    private static final long serialVersionUID = -8602953367288894713L;
    private static final String serialTagName = DocPartDataModel.class.getName();

    protected ConceptDescriptor typeCode;
    protected ConceptDescriptor questionTypeCode;
    protected ConceptDescriptor answerCode;
    protected String comment;

    public DocPartDataModel(ConceptDescriptor typeCode, ConceptDescriptor questionTypeCode, ConceptDescriptor answerCode, String comment) {
        this.typeCode = typeCode;
        this.questionTypeCode = questionTypeCode;
        this.answerCode = answerCode;
        this.comment = comment;
    }

    /**
     * Copies the field references, so both objects share the same ConceptDescriptor instances.
     */
    public DocPartDataModel(DocPartDataModel docPartDataModel) {
        this.typeCode = docPartDataModel.getTypeCode();
        this.questionTypeCode = docPartDataModel.getQuestionTypeCode();
        this.answerCode = docPartDataModel.getAnswerCode();
        this.comment = docPartDataModel.getComment();
    }

    public ConceptDescriptor getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(ConceptDescriptor typeCode) {
        this.typeCode = typeCode;
    }

    public ConceptDescriptor getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(ConceptDescriptor questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public ConceptDescriptor getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(ConceptDescriptor answerCode) {
        this.answerCode = answerCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // -------------------------------------------------------- Serialization methods ------------------------------------------------------------

    protected abstract void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException;

    protected abstract void writeObject(ObjectOutputStream oos) throws IOException, ClassNotFoundException;

    /**
     * Reads the four fields in the order writeDocPartDataModel writes them, passing this section's
     * end tag to each read.
     */
    @SuppressWarnings("Duplicates")
    protected final void readDocPartDataModel(ObjectInputStream ois)
            throws Exception {
        try {
            seek(ois, "s" + serialTagName);
            String serialTag = "e" + serialTagName;

            typeCode = (ConceptDescriptor)getNextObject(ois, serialTag);
            questionTypeCode = (ConceptDescriptor)getNextObject(ois, serialTag);
            answerCode = (ConceptDescriptor)getNextObject(ois, serialTag);
            comment = (String)getNextObject(ois, serialTag);

            seek(ois, serialTag);

        } catch (EOFException | OptionalDataException eof) {
            // A stream that runs out before the start tag or the fields is reported as
            // ClassNotFoundException.
            throw new ClassNotFoundException("TAG [" + serialTagName + "] not found in input stream");
        } catch (EndTAGException e) {
            // End tag reached early: keep the fields read so far
        } catch (Exception e) {
            // Any other failure is only logged, so the caller carries on with whatever fields were
            // set before it.
            LOGGER.error("An error occurred during the object read in " + serialTagName, e);
        }
    }

    /**
     * Writes the start tag, the four fields and then the end tag; the read side depends on this
     * exact order.
     */
    protected final void writeDocPartDataModel(ObjectOutputStream oos)
            throws IOException {

        oos.writeObject(new TAG("s" + serialTagName));

        oos.writeObject(typeCode);
        oos.writeObject(questionTypeCode);
        oos.writeObject(answerCode);
        oos.writeObject(comment);

        oos.writeObject(new TAG("e" + serialTagName));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact runtime class must match, so two different subclasses never compare equal even
        // with equal fields.
        if (o == null || getClass() != o.getClass()) return false;

        DocPartDataModel that = (DocPartDataModel) o;

        if (typeCode != null ? !typeCode.equals(that.typeCode) : that.typeCode != null) return false;
        if (questionTypeCode != null ? !questionTypeCode.equals(that.questionTypeCode) : that.questionTypeCode != null)
            return false;
        if (answerCode != null ? !answerCode.equals(that.answerCode) : that.answerCode != null) return false;
        return comment != null ? comment.equals(that.comment) : that.comment == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and each step multiplies by 31, using the same fields as equals
        // so equal objects share a hash; with all fields null the result is 0.
        int result = typeCode != null ? typeCode.hashCode() : 0;
        result = 31 * result + (questionTypeCode != null ? questionTypeCode.hashCode() : 0);
        result = 31 * result + (answerCode != null ? answerCode.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }
}
