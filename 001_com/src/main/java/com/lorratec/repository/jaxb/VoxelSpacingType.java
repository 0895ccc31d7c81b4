package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Size of a voxel along x, y and z, each with its physical unit.
 *
 * <p>Java class for voxelSpacingType complex type.
 *
 * <pre>
 * &lt;complexType name="voxelSpacingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="x" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="y" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="z" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="physicalUnitX" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="physicalUnitY" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="physicalUnitZ" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "voxelSpacingType", propOrder = {
        "x",
        "y",
        "z",
        "physicalUnitX",
        "physicalUnitY",
        "physicalUnitZ"
})
public class VoxelSpacingType {

    protected double x;
    protected double y;
    protected double z;
    protected String physicalUnitX;
    protected String physicalUnitY;
    protected String physicalUnitZ;

    public double getX() {
        return x;
    }

    public void setX(double value) {
        this.x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        this.y = value;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double value) {
        this.z = value;
    }

    public String getPhysicalUnitX() {
        return physicalUnitX;
    }

    public void setPhysicalUnitX(String value) {
        this.physicalUnitX = value;
    }

    public String getPhysicalUnitY() {
        return physicalUnitY;
    }

    public void setPhysicalUnitY(String value) {
        this.physicalUnitY = value;
    }

    public String getPhysicalUnitZ() {
        return physicalUnitZ;
    }

    public void setPhysicalUnitZ(String value) {
        this.physicalUnitZ = value;
    }

}
