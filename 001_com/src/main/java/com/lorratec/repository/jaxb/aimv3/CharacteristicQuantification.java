package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This container abstraction serves to provide a homogeneous form for designating collections of CharacteristicQuantifications as they apply to
 * data, measures or abstractions of measures. By design, certain characteristics of the purpose of containers is lost to the
 * ontology describing the empirical data and measures of it.
 *
 * <p>Java class for CharacteristicQuantification complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CharacteristicQuantification"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="annotatorConfidence" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacteristicQuantification")
@XmlSeeAlso({
    // Lists the concrete subclasses so that a JAXB context built from this abstract type also
    // knows them. A subclass missing here is unknown to such a context and cannot be read back
    // from its xsi:type. Because the class is abstract, each instance in XML needs an xsi:type
    // naming one of these.
    Numerical.class,
    Quantile.class,
    Scale.class,
    NonQuantifiable.class,
    Interval.class
})
public abstract class CharacteristicQuantification {

    // Both required attributes are unenforced without a schema. A null value is simply left out on
    // output.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Boxed Double, unlike the primitive value in CalculationData: null means the optional
    // attribute is absent, and it is omitted on output. Unboxing a null value to double throws
    // NullPointerException.
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;

    /**
     * Gets the value of the cagridId property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the annotatorConfidence property.
     *
     * @return possible object is {@link Double }
     */
    public Double getAnnotatorConfidence() {
        return annotatorConfidence;
    }

    /**
     * Sets the value of the annotatorConfidence property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setAnnotatorConfidence(Double value) {
        this.annotatorConfidence = value;
    }

}
