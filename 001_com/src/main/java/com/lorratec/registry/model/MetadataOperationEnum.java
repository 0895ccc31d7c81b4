/*
 * Kinds of metadata change, each tied to the lowercase word that fromString accepts.
 */
package com.lorratec.registry.model;

public enum MetadataOperationEnum {

    ADD("add"),
    REMOVE("remove"),
    UPDATE("update");

    private String operation;

    MetadataOperationEnum(String operation) {
        this.operation = operation;
    }

    public static MetadataOperationEnum fromString(String operation) {
        for(MetadataOperationEnum metadaOp : MetadataOperationEnum.values()) {
            // The match is exact and case-sensitive: "add" gives ADD, while "ADD", null or an
            // unknown word gives null.
            if(metadaOp.operation.equals(operation)) {
                return metadaOp;
            }
        }

        return null;
    }

    public String getOperation() {
        return operation;
    }
}
