package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Refers to a calculation by its uniqueIdentifier string and does not hold the calculation itself.
 * Both attributes are required, but a null field is simply omitted on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencedCalculation")
public class ReferencedCalculation {

	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	@XmlAttribute(name = "uniqueIdentifier", required = true)
	protected String uniqueIdentifier;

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
	 * Gets the value of the uniqueIdentifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	/**
	 * Sets the value of the uniqueIdentifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUniqueIdentifier(String value) {
		this.uniqueIdentifier = value;
	}

}
