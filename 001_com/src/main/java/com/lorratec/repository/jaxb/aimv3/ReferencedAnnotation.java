package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Attributes stay out of propOrder because it only fixes element order, and annotationRole is the
 * one child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencedAnnotation", propOrder = { "annotationRole" })
public class ReferencedAnnotation {

	// Without @XmlElement the element takes the field name, annotationRole. It holds a single
	// AnnotationRole element through the nested class below, so the XML nests two levels.
	protected ReferencedAnnotation.AnnotationRole annotationRole;
	@XmlAttribute(name = "cagridId", required = true)
	protected BigInteger cagridId;
	@XmlAttribute(name = "referencedAnnotationUID", required = true)
	protected String referencedAnnotationUID;

	/**
	 * Gets the value of the annotationRole property.
	 * 
	 * @return possible object is {@link ReferencedAnnotation.AnnotationRole }
	 * 
	 */
	public ReferencedAnnotation.AnnotationRole getAnnotationRole() {
		return annotationRole;
	}

	/**
	 * Sets the value of the annotationRole property.
	 * 
	 * @param value
	 *            allowed object is {@link ReferencedAnnotation.AnnotationRole }
	 * 
	 */
	public void setAnnotationRole(ReferencedAnnotation.AnnotationRole value) {
		this.annotationRole = value;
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
	 * Gets the value of the referencedAnnotationUID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencedAnnotationUID() {
		return referencedAnnotationUID;
	}

	/**
	 * Sets the value of the referencedAnnotationUID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReferencedAnnotationUID(String value) {
		this.referencedAnnotationUID = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "annotationRole" })
	public static class AnnotationRole {

		// Fully qualified because, inside this class, the simple name AnnotationRole resolves to
		// the nested class rather than the top-level type.
		@XmlElement(name = "AnnotationRole")
		protected com.lorratec.repository.jaxb.aimv3.AnnotationRole annotationRole;

		/**
		 * Gets the value of the annotationRole property.
		 * 
		 * @return possible object is
		 *         {@link com.lorratec.repository.jaxb.aimv3.AnnotationRole }
		 * 
		 */
		public com.lorratec.repository.jaxb.aimv3.AnnotationRole getAnnotationRole() {
			return annotationRole;
		}

		/**
		 * Sets the value of the annotationRole property.
		 * 
		 * @param value
		 *            allowed object is
		 *            {@link com.lorratec.repository.jaxb.aimv3.AnnotationRole }
		 * 
		 */
		public void setAnnotationRole(
				com.lorratec.repository.jaxb.aimv3.AnnotationRole value) {
			this.annotationRole = value;
		}

	}

}
