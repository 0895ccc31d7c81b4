package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about a user which finally approved the report document and thus, takes full responsibility for the
 * content of the report.
 * 
 * <p>Java class for userType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="userType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="loginName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="userUID" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userType", propOrder = {
        "loginName",
        "userUID",
        "any"
})
public class UserType {

    // Elements are written as loginName, userUID, then the any element. Both names are required
    // only in the schema sense: nulls are not rejected at runtime without schema validation, and a
    // null field is not written.
    @XmlElement(required = true)
    protected String loginName;
    @XmlElement(required = true)
    protected String userUID;
    // With lax = true, an element whose name the context knows as a root is unmarshalled into its
    // class, and anything else stays a DOM Element. The field holds every element, as the schema
    // allows many.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @XmlAttribute(name = "uri")
    protected String uri;
    // Without XmlID this is a plain string attribute. Its uniqueness is not checked, and it cannot
    // be the target of XmlIDREF.
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Gets the value of the loginName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Sets the value of the loginName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLoginName(String value) {
        this.loginName = value;
    }

    /**
     * Gets the value of the userUID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUserUID() {
        return userUID;
    }

    /**
     * Sets the value of the userUID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUserUID(String value) {
        this.userUID = value;
    }

    /**
     * Gets the value of the any property. Vendor specific data.
     * 
     * @return the live list of the elements
     * 
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value allowed object is {@link List }
     * 
     */
    public void setAny(List<Object> value) {
        this.any = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

}
