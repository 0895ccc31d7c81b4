/*
 * The kinds of data: ATTACHED is the only non-embedded kind and has a null extension, while the
 * embedded kinds carry txt, json or xml.
 */
package com.lorratec.watchdog.model;

public enum DataType {

    ATTACHED(false, null),
    EMBEDDED_TEXT(true, "txt"),
    EMBEDDED_JSON(true, "json"),
    EMBEDDED_XML(true, "xml");


    private boolean embedded;
    private String extension;


    DataType(boolean isEmbedded, String extension) {
        this.embedded = isEmbedded;
        this.extension = extension;
    }

    public boolean isEmbedded() {
        return this.embedded;
    }

    public String getFileExtension() {
        return extension;
    }

}
