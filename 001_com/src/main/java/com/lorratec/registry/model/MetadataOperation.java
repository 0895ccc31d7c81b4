/*
 * Describes one change to a document's metadata: what to do, which key it applies to, and the
 * value involved. It has a no-argument constructor and setters, so it can be filled in field by
 * field.
 */
package com.lorratec.registry.model;

public class MetadataOperation {

    MetadataOperationEnum op;

    DocumentMetadata metadata;

    /**
     * Untyped on purpose, since the value's type depends on the key being changed.
     */
    Object value;

    public MetadataOperation(){

    }

    public MetadataOperation(MetadataOperationEnum op, DocumentMetadata metadata, Object value) {
        this.op = op;
        this.metadata = metadata;
        this.value = value;
    }

    public MetadataOperationEnum getOp() {
        return op;
    }

    public void setOp(MetadataOperationEnum op) {
        this.op = op;
    }

    /**
     * Returns the Metadata interface, although only a DocumentMetadata can be stored through the
     * constructor or the setter.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(DocumentMetadata metadata) {
        this.metadata = metadata;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MetadataOperation{" +
                "op=" + op +
                ", metadata=" + metadata +
                ", value=" + value +
                '}';
    }
}
