/*
 * Pairs a Data with an optional attachment file and a forceAttachment flag that defaults to true.
 * The constructors without a flag keep that default. isDataAttached is true exactly when a
 * non-null file was supplied, so the one-argument constructors always produce an unattached
 * bundle. The flag can still be changed later through its setter.
 */
package com.lorratec.watchdog.model;

import java.io.File;

public class DataBundle {

    /* ___________ */
    /* ## Field ## */
    /* ___________ */
    private Data data;

    private File attachment;

    private boolean forceAttachment = true;


    /* _________________ */
    /* ## Constructor ## */
    /* _________________ */
    public DataBundle(Data data) {
        this.data = data;
    }

    public DataBundle(Data data, boolean forceAttachment) {
        this(data);
        this.forceAttachment = forceAttachment;
    }

    public DataBundle(Data data, File file) {
        this.data = data;
        this.attachment = file;
    }

    public DataBundle(Data data, File file, boolean forceAttachment) {
        this(data, file);
        this.forceAttachment = forceAttachment;
    }


    /* ________________ */
    /* ## Accessor ## */
    /* ________________ */
    public boolean isDataAttached() {
        return this.attachment != null;
    }

    public Data getData() {
        return this.data;
    }

    public File getAttachment() {
        return this.attachment;
    }

    public boolean isForceAttachment() {
        return forceAttachment;
    }

    public void setForceAttachment(boolean forceAttachment) {
        this.forceAttachment = forceAttachment;
    }

}
