package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB reads and writes the fields directly, so the getters and setters can
 * change without changing the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresentationState")
public class PresentationState {

	/**
	 * Required is not enforced when marshalling: a null field is written with no attribute at all,
	 * so callers must set both.
	 */
	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	@XmlAttribute(name = "sopInstanceUID", required = true)
	protected String sopInstanceUID;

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
	 * Gets the value of the sopInstanceUID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSopInstanceUID() {
		return sopInstanceUID;
	}

	/**
	 * Sets the value of the sopInstanceUID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSopInstanceUID(String value) {
		this.sopInstanceUID = value;
	}

}
