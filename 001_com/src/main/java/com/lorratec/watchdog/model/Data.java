/*
 * A JPA entity mapped to table "data" that extends WatchdogObject with a data code, a data type
 * and a text payload. The setters for code, type, attachment name and attachment size also write
 * their values into the inherited context under lowercase keys, so the context alone can describe
 * the data. consolidateContext rewrites the code and type entries from the fields. The attachment
 * name and size live only in the context and are read back from there. Two named queries select
 * rows by exact date and context, or list all rows ordered by date.
 */
package com.lorratec.watchdog.model;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "data")
@NamedQueries({@NamedQuery(name = "Data.findData", query = "SELECT d FROM Data d WHERE d.date = :date AND d.context = :context"),
        @NamedQuery(name = "Data.findAllDatas", query = "SELECT d FROM Data d ORDER BY d.date")})
public class Data extends WatchdogObject implements Serializable {

    /* ______________ */
    /* ## Constant ## */
    /* ______________ */
    private static final long serialVersionUID = 1L;

    // Keys under which the mirrored values sit in the context; changing one means existing entries
    // are no longer found by the getters below.
    protected static final String CONTEXT_DATA_CODE = "datacode";
    protected static final String CONTEXT_DATA_TYPE = "datatype";
    protected static final String CONTEXT_ATTACHMENT_NAME = "attachmentname";
    protected static final String CONTEXT_ATTACHMENT_SIZE = "attachmentsize";

    /* ___________ */
    /* ## Field ## */
    /* ___________ */
    @Column(name = "dataCode")
    private String dataCode;

    @Column(name = "dataType")
    @Enumerated(EnumType.STRING)
    private DataType dataType;

    // The payload column is named "data" while the field is dataStr; the payload is not copied
    // into the context.
    @Column(name = "data")
    private String dataStr;


    /* _________________ */
    /* ## Constructor ## */
    /* _________________ */
    public Data() {
    }

    // The common fields go to the parent first, then the code goes through setDataCode so it also
    // lands in the context; dataType stays null.
    public Data(String dataCode, String description, LocalDateTime creationDate,
                String entityId, String entityName, String hostname) {
        super(description, creationDate, entityId, entityName, hostname);
        setDataCode(dataCode);
    }

    // The three own fields are assigned directly, bypassing the setters, so this constructor
    // writes no context entries itself.
    public Data(Data data) {
        super(data);
        this.dataCode = data.dataCode;
        this.dataType = data.dataType;
        this.dataStr = data.dataStr;
    }

    /* _____________________ */
    /* ## Getter & Setter ## */
    /* _____________________ */

    public String getDataCode() {
        return dataCode;
    }

    // Writes the code under "datacode" on every call, keeping the field and the context entry
    // equal.
    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
        addPropertyToContext(CONTEXT_DATA_CODE, dataCode);
    }

    // A null type clears the field but leaves any earlier "datatype" entry in place.
    public void setDataType(DataType dataType) {
        this.dataType = dataType;
        if (dataType != null && StringUtils.isNotEmpty(dataType.toString())) {
            addPropertyToContext(CONTEXT_DATA_TYPE, dataType.toString());
        }
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setData(String data) {
        this.dataStr = data;
    }

    public String getData() {
        return dataStr;
    }

    public void setAttachmentName(String name) {
        // A null or empty name is ignored and any earlier entry remains; no field holds the name.
        if (StringUtils.isNotEmpty(name)) {
            addPropertyToContext(CONTEXT_ATTACHMENT_NAME, name);
        }
    }

    public String getAttachmentName() {
        return getPropertyFromContext(CONTEXT_ATTACHMENT_NAME);
    }

    public void setAttachmentSize(long size) {
        // Stored as decimal text, so a size of 2048 becomes "2048".
        addPropertyToContext(CONTEXT_ATTACHMENT_SIZE, Long.toString(size));
    }

    /**
     * @return size in bytes, or 0 when unknown
     */
    public long getAttachmentSize() {
        // Long.parseLong throws NumberFormatException on null or non-numeric text, so a missing
        // entry or "12kB" yields 0, while "2048" yields 2048.
        long size = 0;
        try {
            size = Long.parseLong(getPropertyFromContext(CONTEXT_ATTACHMENT_SIZE));
        } catch (NumberFormatException ignored) {
        }
        return size;
    }


    /* ______________________ */
    /* ## Override Method ## */
    /* ______________________ */
    @Override
    public void consolidateContext() {
        // Rewrites the mirrored keys from the fields. A null data type leaves the "datatype"
        // entry as it is.
        super.consolidateContext();
        // Runs after super.consolidateContext, so these entries are written on top of whatever the
        // parent rebuilt.
        addPropertyToContext(CONTEXT_DATA_CODE, getDataCode());
        if (getDataType() != null) {
            addPropertyToContext(CONTEXT_DATA_TYPE, getDataType().toString());
        }
        addPropertyToContext(CONTEXT_ATTACHMENT_NAME, getAttachmentName());
    }

    /* ___________________________ */
    /* ## java.lang.Object API ## */
    /* ___________________________ */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Data data = (Data) o;

        // Parent state is compared only after the exact-class check, so a Data never equals an
        // instance of a subclass.
        if (!super.equals(o)) return false;
        if (dataCode != null ? !dataCode.equals(data.dataCode) : data.dataCode != null) return false;
        if (dataStr != null ? !dataStr.equals(data.dataStr) : data.dataStr != null) return false;
        // Enum constants are singletons, so comparing them by identity is enough.
        return (dataType != null ? dataType == data.dataType : data.dataType == null);

    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the same three fields that equals compares, so equal
        // objects get equal hashes when the parent's pair also agrees.
        int result = super.hashCode();
        result = 31 * result + (dataStr != null ? dataStr.hashCode() : 0);
        result = 31 * result + (dataCode != null ? dataCode.hashCode() : 0);
        result = 31 * result + (dataType != null ? dataType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The description has its newlines replaced by " - " and is then abbreviated to 100
        // characters, so a 150-character text prints as its first 97 characters plus "...".
        return "Data{"
                + "id=" + id
                + ", dataCode='" + dataCode + '\''
                + ", description='" + ((StringUtils.isNotEmpty(description)) ? StringUtils.abbreviate(description.replaceAll("\n", " - "), 100) : "null") + '\''
                + ", date=" + date
                + ", context=" + context
                + ", entity=" + entity
                + ", dataType=" + dataType
                + '}';
    }

}
