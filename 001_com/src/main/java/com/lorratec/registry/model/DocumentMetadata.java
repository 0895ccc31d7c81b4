/*
 * Metadata keys a document can carry, each with the lowercase name used to look it up through
 * fromString.
 */
package com.lorratec.registry.model;

public enum DocumentMetadata implements Metadata {

    LABEL("label"),
    STATUS("status");

    private String name;

    /**
     * Leaves name null; none of the constants is declared with it.
     */
    DocumentMetadata() {

    }

    DocumentMetadata(String metada) {
        this.name = metada;
    }

    @Override
    public String getName() {
        return name;
    }

    public static DocumentMetadata fromString(String metadata) {
        for(DocumentMetadata seriesMetada : DocumentMetadata.values()) {
            // The match is exact and case-sensitive: "label" gives LABEL, while "Label", null or
            // an unknown name gives null.
            if(seriesMetada.name.equals(metadata)) {
                return seriesMetada;
            }
        }

        return null;
    }
}
