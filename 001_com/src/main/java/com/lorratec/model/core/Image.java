/*
 * Serializable description of one image: its identifiers, geometry strings, size, bit depth,
 * technical data and a link to its series. The copy constructor copies every field by reference.
 * equals and hashCode agree on a subset of the fields, so a copy compares equal to its source.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * One image of a series, identified by its SOP instance UID.
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 4617337412981170245L;

    /**
     * After the no-argument constructor the ints are 0 and the strings and objects are null.
     */
    private String sopInstanceUID;
    private int instanceNumber;
    private int allocatedDepth;
    private String imageOrientation;
    private String imagePosition;
    private ImageTechnicalData technicalData;
    private String sopClassUID;
    private int width;
    private int height;

    /**
     * This field is protected, so subclasses can read or set the series directly; equals, hashCode
     * and toString all use it, so their results also depend on the Series class.
     */
    protected Series series;

    public Image() {
    }

    /**
     * Shallow copy: the series and the technical data are shared with the source.
     */
    public Image(Image image) {
        this.sopInstanceUID = image.getSopInstanceUID();
        this.instanceNumber = image.getInstanceNumber();
        this.allocatedDepth = image.getAllocatedDepth();
        this.imageOrientation = image.getImageOrientation();
        this.imagePosition = image.getImagePosition();
        this.technicalData = image.getTechnicalData();
        this.sopClassUID = image.getSopClassUID();
        // Width, height and sopClassUID are copied here but take no part in equals or hashCode.
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.series = image.getSeries();
    }

    public String getSopInstanceUID() {
        return sopInstanceUID;
    }

    public void setSopInstanceUID(String sopInstanceUID) {
        this.sopInstanceUID = sopInstanceUID;
    }

    public String getSopClassUID() {
        return sopClassUID;
    }

    public void setSopClassUID(String sopClassUID) {
        this.sopClassUID = sopClassUID;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getInstanceNumber() {
        return instanceNumber;
    }

    public void setInstanceNumber(int instanceNumber) {
        this.instanceNumber = instanceNumber;
    }

    public int getAllocatedDepth() {
        return allocatedDepth;
    }

    public void setAllocatedDepth(int allocatedDepth) {
        this.allocatedDepth = allocatedDepth;
    }

    public String getImageOrientation() {
        return imageOrientation;
    }

    public void setImageOrientation(String imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public ImageTechnicalData getTechnicalData() {
        return technicalData;
    }

    public void setTechnicalData(ImageTechnicalData technicalData) {
        this.technicalData = technicalData;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    /**
     * Two images are equal when their UID, instance number, depth, orientation, position,
     * technical data and series match; for example, two images that differ only in width (512
     * against 1024) are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        Image image = (Image) o;
        return instanceNumber == image.instanceNumber
                && allocatedDepth == image.allocatedDepth
                && Objects.equals(sopInstanceUID, image.sopInstanceUID)
                && Objects.equals(imageOrientation, image.imageOrientation)
                && Objects.equals(imagePosition, image.imagePosition)
                && Objects.equals(technicalData, image.technicalData)
                && Objects.equals(series, image.series);
    }

    /**
     * Hashes the same seven fields that equals compares, so equal images always get the same hash
     * code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sopInstanceUID, instanceNumber, allocatedDepth, imageOrientation, imagePosition,
                technicalData, series);
    }

    /**
     * Only the UID and the series are printed, so images that share both print the same even when
     * their other fields differ.
     */
    @Override
    public String toString() {
        return "Image{sopInstanceUID=" + sopInstanceUID + ", series=" + series + '}';
    }
}
