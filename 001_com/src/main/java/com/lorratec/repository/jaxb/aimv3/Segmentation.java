package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The single child element is wrapped as in ReferencedAnnotation: an imagingObservation element
 * holds one ImagingObservation element through the nested class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Segmentation", propOrder = { "imagingObservation" })
public class Segmentation {

	// The element name comes from the field name because there is no @XmlElement on it.
	protected Segmentation.ImagingObservation imagingObservation;
	// All five attributes are required in the schema. Without a schema, unmarshalling does not
	// reject missing ones, and marshalling leaves null ones out.
	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	@XmlAttribute(name = "sopInstanceUID", required = true)
	protected String sopInstanceUID;
	@XmlAttribute(name = "sopClassUID", required = true)
	protected String sopClassUID;
	// Stored as given. Nothing here links this UID to an image or checks its format.
	@XmlAttribute(name = "referencedSopInstanceUID", required = true)
	protected String referencedSopInstanceUID;
	// BigInteger takes segment numbers of any size. No lower bound is checked here.
	@XmlAttribute(name = "segmentNumber", required = true)
	protected BigInteger segmentNumber;

	/**
	 * Gets the value of the imagingObservation property.
	 * 
	 * @return possible object is {@link Segmentation.ImagingObservation }
	 * 
	 */
	public Segmentation.ImagingObservation getImagingObservation() {
		return imagingObservation;
	}

	/**
	 * Sets the value of the imagingObservation property.
	 * 
	 * @param value
	 *            allowed object is {@link Segmentation.ImagingObservation }
	 * 
	 */
	public void setImagingObservation(Segmentation.ImagingObservation value) {
		this.imagingObservation = value;
	}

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

	/**
	 * Gets the value of the sopClassUID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSopClassUID() {
		return sopClassUID;
	}

	/**
	 * Sets the value of the sopClassUID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSopClassUID(String value) {
		this.sopClassUID = value;
	}

	/**
	 * Gets the value of the referencedSopInstanceUID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencedSopInstanceUID() {
		return referencedSopInstanceUID;
	}

	/**
	 * Sets the value of the referencedSopInstanceUID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReferencedSopInstanceUID(String value) {
		this.referencedSopInstanceUID = value;
	}

	/**
	 * Gets the value of the segmentNumber property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getSegmentNumber() {
		return segmentNumber;
	}

	/**
	 * Sets the value of the segmentNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setSegmentNumber(BigInteger value) {
		this.segmentNumber = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "imagingObservation" })
	public static class ImagingObservation {

		// Fully qualified because the nested class of the same simple name hides the top-level
		// ImagingObservation inside Segmentation.
		@XmlElement(name = "ImagingObservation")
		protected com.lorratec.repository.jaxb.aimv3.ImagingObservation imagingObservation;

		/**
		 * Gets the value of the imagingObservation property.
		 * 
		 * @return possible object is
		 *         {@link com.lorratec.repository.jaxb.aimv3.ImagingObservation }
		 * 
		 */
		public com.lorratec.repository.jaxb.aimv3.ImagingObservation getImagingObservation() {
			return imagingObservation;
		}

		/**
		 * Sets the value of the imagingObservation property.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link com.lorratec.repository.jaxb.aimv3.ImagingObservation }
		 * 
		 */
		public void setImagingObservation(
				com.lorratec.repository.jaxb.aimv3.ImagingObservation value) {
			this.imagingObservation = value;
		}

	}

}
