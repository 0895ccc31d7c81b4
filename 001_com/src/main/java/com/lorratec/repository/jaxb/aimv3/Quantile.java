package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Quantile")
public class Quantile extends CharacteristicQuantification {

	/**
	 * BigInteger holds any integer bin without overflow. A null bin is written as a missing
	 * attribute despite being required.
	 */
	@XmlAttribute(name = "bin", required = true)
	protected BigInteger bin;

	/**
	 * Gets the value of the bin property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getBin() {
		return bin;
	}

	/**
	 * Sets the value of the bin property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setBin(BigInteger value) {
		this.bin = value;
	}

}
