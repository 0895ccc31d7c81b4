package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A point in the pixel space of one referenced image (and frame).
 *
 * <pre>
 * &lt;complexType name="TwoDimensionSpatialCoordinate">
 *   &lt;complexContent>
 *     &lt;extension base="SpatialCoordinate">
 *       &lt;attribute name="imageReferenceUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="referencedFrameNumber" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="x" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="y" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TwoDimensionSpatialCoordinate")
public class TwoDimensionSpatialCoordinate extends SpatialCoordinate {

	@XmlAttribute(name = "imageReferenceUID", required = true)
	protected String imageReferenceUID;
	@XmlAttribute(name = "referencedFrameNumber")
	protected BigInteger referencedFrameNumber;
	@XmlAttribute(name = "x", required = true)
	protected double x;
	@XmlAttribute(name = "y", required = true)
	protected double y;

	public String getImageReferenceUID() {
		return imageReferenceUID;
	}

	public void setImageReferenceUID(String value) {
		this.imageReferenceUID = value;
	}

	public BigInteger getReferencedFrameNumber() {
		return referencedFrameNumber;
	}

	public void setReferencedFrameNumber(BigInteger value) {
		this.referencedFrameNumber = value;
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

}
