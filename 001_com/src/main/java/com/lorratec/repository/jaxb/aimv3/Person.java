/*
 * Binds the patient of an AIM annotation to XML, with every value carried as an attribute of the
 * Person element and no nested elements. The cagridId, name and id are required by the schema,
 * while birthDate, sex and ethnicGroup are optional and stay null when absent. Values are stored
 * exactly as read, with no parsing or checking of the name, sex or date in this class.
 */
package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The patient an AIM annotation is about. The name is a DICOM PN string (family^given^...).
 *
 * <pre>
 * &lt;complexType name="Person">
 *   &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *   &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="birthDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *   &lt;attribute name="sex" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="ethnicGroup" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person")
public class Person {

    /**
     * BigInteger because xs:integer has no size limit, so ids beyond the long range still fit.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    /**
     * Kept whole as one string; this class does not split it into its components.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * The schema type annotation tells JAXB to write this calendar in xs:dateTime lexical form.
     */
    @XmlAttribute(name = "birthDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar birthDate;
    /**
     * Free string: nothing here limits it to a set of letters or converts it to an enum.
     */
    @XmlAttribute(name = "sex")
    protected String sex;
    @XmlAttribute(name = "ethnicGroup")
    protected String ethnicGroup;

    public BigInteger getCagridId() {
        return cagridId;
    }

    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public XMLGregorianCalendar getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(XMLGregorianCalendar value) {
        this.birthDate = value;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String value) {
        this.sex = value;
    }

    public String getEthnicGroup() {
        return ethnicGroup;
    }

    public void setEthnicGroup(String value) {
        this.ethnicGroup = value;
    }

}
