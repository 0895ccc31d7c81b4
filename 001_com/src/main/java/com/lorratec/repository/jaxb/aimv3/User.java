package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This class contains information of a user
 * 
 * <p>Java class for User complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="User">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="loginName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="roleInTrial" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="numberWithinRoleOfClinicalTrial" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User")
public class User {

    /**
     * Under FIELD access JAXB reads and writes these fields directly, so logic added to the
     * setters is skipped during unmarshalling. required = true only affects schema generation and
     * validation. Without a schema set on the unmarshaller, a missing attribute leaves the field
     * null.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * The login name is the only user attribute that the AIM v3 semantic annotation conversion
     * copies into the model.
     */
    @XmlAttribute(name = "loginName", required = true)
    protected String loginName;
    /**
     * Optional, so this is null when the attribute is absent.
     */
    @XmlAttribute(name = "roleInTrial")
    protected String roleInTrial;
    /**
     * Optional xs:integer, held as BigInteger because the schema type has no fixed range. It is
     * null when the attribute is absent.
     */
    @XmlAttribute(name = "numberWithinRoleOfClinicalTrial")
    protected BigInteger numberWithinRoleOfClinicalTrial;

    /**
     * Gets the value of the cagridId property.
     * 
     @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     * 
     @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the name property.
     * 
     @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the loginName property.
     * 
     @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Sets the value of the loginName property.
     * 
     @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginName(String value) {
        this.loginName = value;
    }

    /**
     * Gets the value of the roleInTrial property.
     * 
     @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoleInTrial() {
        return roleInTrial;
    }

    /**
     * Sets the value of the roleInTrial property.
     * 
     @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleInTrial(String value) {
        this.roleInTrial = value;
    }

    /**
     * Gets the value of the numberWithinRoleOfClinicalTrial property.
     * 
     @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNumberWithinRoleOfClinicalTrial() {
        return numberWithinRoleOfClinicalTrial;
    }

    /**
     * Sets the value of the numberWithinRoleOfClinicalTrial property.
     * 
     @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNumberWithinRoleOfClinicalTrial(BigInteger value) {
        this.numberWithinRoleOfClinicalTrial = value;
    }

}
