package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A point in the patient space of a frame of reference.
 *
 * <pre>
 * &lt;complexType name="ThreeDimensionSpatialCoordinate">
 *   &lt;complexContent>
 *     &lt;extension base="SpatialCoordinate">
 *       &lt;attribute name="frameOfReferenceUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="x" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="y" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="z" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ThreeDimensionSpatialCoordinate")
public class ThreeDimensionSpatialCoordinate extends SpatialCoordinate {

	@XmlAttribute(name = "frameOfReferenceUID", required = true)
	protected String frameOfReferenceUID;
	@XmlAttribute(name = "x", required = true)
	protected double x;
	@XmlAttribute(name = "y", required = true)
	protected double y;
	@XmlAttribute(name = "z", required = true)
	protected double z;

	public String getFrameOfReferenceUID() {
		return frameOfReferenceUID;
	}

	public void setFrameOfReferenceUID(String value) {
		this.frameOfReferenceUID = value;
	}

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

}
