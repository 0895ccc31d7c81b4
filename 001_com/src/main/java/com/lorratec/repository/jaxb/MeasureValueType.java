package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A measurement value
 * 
 * <p>Java class for measureValueType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="measureValueType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="unit" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="quantity" use="required" type="{http://docs.oasis-open.org/imi/ns/SR}calculationQuantityCodeID" />
 *       &lt;attribute name="master" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="type" use="required" type="{http://docs.oasis-open.org/imi/ns/SR}measureTypeCodeID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measureValueType", propOrder = {
        "value",
        "unit"
})
public class MeasureValueType {

    // JAXB binds these fields directly because access is FIELD, so the null handling in isMaster
    // never reaches the XML. Elements are written in propOrder order: value first, then unit. A
    // renamed field must be renamed in propOrder too, or the JAXBContext cannot be built.
    @XmlElement(required = true)
    protected String value;
    // This field needs no annotation. Under FIELD access it still maps to an optional "unit"
    // element, which is left out of the output when the field is null.
    protected String unit;
    // The schema types quantity and type as code lists, but here they are plain Strings, and no
    // value is checked against a list.
    @XmlAttribute(name = "quantity", required = true)
    protected String quantity;
    @XmlAttribute(name = "master")
    protected Boolean master;
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUnit(String value) {
        this.unit = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setQuantity(String value) {
        this.quantity = value;
    }

    /**
     * Gets the value of the master property which indicates that the value denotes a simplified derived master value
     * which must be confirmed or changed by the user. If a result (and therefore also unit and type) is not present,
     * this must be seen as the initial master value for direct user entry.
     * 
     * Returns false if the property is not set.
     * 
     */
    public boolean isMaster() {
        // A null field means the attribute was absent from the XML or was cleared with
        // setMaster(null). Both read as false, so this getter cannot tell an unset value from an
        // explicit false.
        if (master == null) {
            return false;
        } else {
            return master;
        }
    }

    /**
     * Sets the value of the master property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setMaster(Boolean value) {
        // Passing null removes the master attribute from marshalled output. Passing false writes
        // master="false".
        this.master = value;
    }

    /**
     * Gets the value of the type property that indicates type of the measurement.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
