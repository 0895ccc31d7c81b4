package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencedGeometricShape")
public class ReferencedGeometricShape {

	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	/**
	 * Holds only the identifier of the referenced shape, not the shape. Nothing here checks that a
	 * shape with this identifier exists.
	 */
	@XmlAttribute(name = "referencedShapeIdentifier", required = true)
	protected BigInteger referencedShapeIdentifier;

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
	 * Gets the value of the referencedShapeIdentifier property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getReferencedShapeIdentifier() {
		return referencedShapeIdentifier;
	}

	/**
	 * Sets the value of the referencedShapeIdentifier property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setReferencedShapeIdentifier(BigInteger value) {
		this.referencedShapeIdentifier = value;
	}

}
