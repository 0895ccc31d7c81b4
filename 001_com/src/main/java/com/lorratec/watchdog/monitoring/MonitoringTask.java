package com.lorratec.watchdog.monitoring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="delay" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="checkWebService" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="check">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="httpCode" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *                             &lt;element name="contentRegex" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                             &lt;element name="certValidity" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="checkDicom" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="aet" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "name",
        "delay",
        "checkWebService",
        "checkDicom"
})
@XmlRootElement(name = "monitoringTask")
public class MonitoringTask {

    // Fields are bound directly (XmlAccessType.FIELD), so JAXB never calls these setters while
    // unmarshalling, and logic added to them would be skipped. Every bound field must be listed by
    // its Java name in propOrder, or creating the JAXBContext fails. required=true on name and
    // delay is not enforced by JAXB on its own; a missing element leaves the field null.
    @XmlElement(required = true)
    protected String name;
    // delay is kept as raw text; this class does no parsing or unit check on it.
    @XmlElement(required = true)
    protected String delay;
    // The two checks are optional and independent in the schema sequence. A task may carry a
    // web-service check, a DICOM check, both or neither, and each absent one is null.
    protected CheckWebService checkWebService;
    protected CheckDicom checkDicom;

    /**
     * Gets the value of the name property.
     *
     * @return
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
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the delay property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDelay() {
        return delay;
    }

    /**
     * Sets the value of the delay property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDelay(String value) {
        this.delay = value;
    }

    /**
     * Gets the value of the checkWebService property.
     *
     * @return
     *     possible object is
     *     {@link CheckWebService }
     *
     */
    public CheckWebService getCheckWebService() {
        return checkWebService;
    }

    /**
     * Sets the value of the checkWebService property.
     *
     * @param value
     *     allowed object is
     *     {@link CheckWebService }
     *
     */
    public void setCheckWebService(CheckWebService value) {
        this.checkWebService = value;
    }

    /**
     * Gets the value of the checkDicom property.
     *
     * @return
     *     possible object is
     *     {@link CheckDicom }
     *
     */
    public CheckDicom getCheckDicom() {
        return checkDicom;
    }

    /**
     * Sets the value of the checkDicom property.
     *
     * @param value
     *     allowed object is
     *     {@link CheckDicom }
     *
     */
    public void setCheckDicom(CheckDicom value) {
        this.checkDicom = value;
    }

    // aet is an attribute of the checkDicom element, not a child element, and is the only data
    // this check holds.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CheckDicom {

        @XmlAttribute(name = "aet", required = true)
        protected String aet;

        /**
         * Gets the value of the aet property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getAet() {
            return aet;
        }

        /**
         * Sets the value of the aet property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setAet(String value) {
            this.aet = value;
        }

    }

    // url and check are both required child elements and are written in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "url",
            "check"
    })
    public static class CheckWebService {

        @XmlElement(required = true)
        protected String url;
        @XmlElement(required = true)
        protected Check check;

        /**
         * Gets the value of the url property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setUrl(String value) {
            this.url = value;
        }

        /**
         * Gets the value of the check property.
         *
         * @return
         *     possible object is
         *     {@link Check }
         *
         */
        public Check getCheck() {
            return check;
        }

        /**
         * Sets the value of the check property.
         *
         * @param value
         *     allowed object is
         *     {@link Check }
         *
         */
        public void setCheck(Check value) {
            this.check = value;
        }

        // All three checks are optional, so a check element with no children unmarshals to an
        // object whose fields are all null.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "httpCode",
                "contentRegex",
                "certValidity"
        })
        public static class Check {

            // Integer wrappers keep "absent" apart from zero: a missing httpCode or certValidity
            // element gives null, not 0.
            protected Integer httpCode;
            // contentRegex is stored as text only; nothing here compiles or validates it.
            protected String contentRegex;
            protected Integer certValidity;

            /**
             * Gets the value of the httpCode property.
             *
             * @return
             *     possible object is
             *     {@link Integer }
             *
             */
            public Integer getHttpCode() {
                return httpCode;
            }

            /**
             * Sets the value of the httpCode property.
             *
             * @param value
             *     allowed object is
             *     {@link Integer }
             *
             */
            public void setHttpCode(Integer value) {
                this.httpCode = value;
            }

            /**
             * Gets the value of the contentRegex property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getContentRegex() {
                return contentRegex;
            }

            /**
             * Sets the value of the contentRegex property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setContentRegex(String value) {
                this.contentRegex = value;
            }

            /**
             * Gets the value of the certValidity property.
             *
             * @return
             *     possible object is
             *     {@link Integer }
             *
             */
            public Integer getCertValidity() {
                return certValidity;
            }

            /**
             * Sets the value of the certValidity property.
             *
             * @param value
             *     allowed object is
             *     {@link Integer }
             *
             */
            public void setCertValidity(Integer value) {
                this.certValidity = value;
            }

        }

    }

}
