package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract, so unmarshalling needs the xsi:type of a concrete subclass to create an instance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialCoordinate")
@XmlSeeAlso( {
		// Pulls both subclasses into any context built from this class. A new subclass must be
		// listed here too, or it cannot be read back.
		TwoDimensionSpatialCoordinate.class,
		ThreeDimensionSpatialCoordinate.class })
public abstract class SpatialCoordinate {

	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	// Neither ordering nor uniqueness of coordinateIndex is checked here.
	@XmlAttribute(name = "coordinateIndex", required = true)
	protected BigInteger coordinateIndex;

	/**
	 * Gets the value of the cagridId property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getCagridId() {
		return cagridId;
	}

	/**
	 * Sets the value of the cagridId property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setCagridId(BigInteger value) {
		this.cagridId = value;
	}

	/**
	 * Gets the value of the coordinateIndex property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getCoordinateIndex() {
		return coordinateIndex;
	}

	/**
	 * Sets the value of the coordinateIndex property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setCoordinateIndex(BigInteger value) {
		this.coordinateIndex = value;
	}

}
