package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The purpose of this container is to provide an encapsulation of information about an entire numerical calculation associated
 * with a specific set of spatial coordinates and a spatial extent (for example if the user does a circular ROI annotation of
 * the head, then within that ROI they submit information about temperature and brain appearance, the invariant pieces of this
 * data which describe the state of shared reference is within the spatial coordinates, shape and extent of the
 * ROI). The multi-dimensional possibilities of the empirical data is the flexible reason that the CalculationResult exists to
 * contain this data, as the otherwise invariant nature of the calculation would be compromised if forced into the statistical
 * descriptor classes (i.e. Measurement, MeasureMentQuantification, etc.).
 *
 *
 * <p>Java class for CalculationResult complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CalculationResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CalculationDataCollection" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="CalculationData" maxOccurs="unbounded" minOccurs="0"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *                           &lt;sequence&gt;
 *                             &lt;element name="CoordinateCollection"&gt;
 *                               &lt;complexType&gt;
 *                                 &lt;complexContent&gt;
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                                     &lt;sequence&gt;
 *                                       &lt;element name="Coordinate" maxOccurs="unbounded"&gt;
 *                                         &lt;complexType&gt;
 *                                           &lt;complexContent&gt;
 *                                             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                                               &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                                               &lt;attribute name="dimensionIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                                               &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                                             &lt;/restriction&gt;
 *                                           &lt;/complexContent&gt;
 *                                         &lt;/complexType&gt;
 *                                       &lt;/element&gt;
 *                                     &lt;/sequence&gt;
 *                                   &lt;/restriction&gt;
 *                                 &lt;/complexContent&gt;
 *                               &lt;/complexType&gt;
 *                             &lt;/element&gt;
 *                           &lt;/sequence&gt;
 *                           &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *                         &lt;/extension&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="DimensionCollection"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="Dimension" maxOccurs="unbounded"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *                           &lt;sequence&gt;
 *                           &lt;/sequence&gt;
 *                           &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="index" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="size" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="label" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *                         &lt;/extension&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="type" use="required" type="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}CalculationResultIdentifier" /&gt;
 *       &lt;attribute name="numberOfDimensions" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="unitOfMeasure" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalculationResult", propOrder = {
    "calculationDataCollection",
    "dimensionCollection"
})
public class CalculationResult {

    // With no @XmlElement, the element name comes from the field name, so renaming the field
    // changes the XML. This collection is optional, and when null the element is omitted. A result
    // can therefore carry dimensions with no data at all.
    protected CalculationDataCollection calculationDataCollection;
    // Required by the schema, yet a null field only drops the element; nothing here rejects it.
    // Its Dimension list is the collection the class description of CalculationData says
    // coordinates are used with.
    @XmlElement(required = true)
    protected DimensionCollection dimensionCollection;
    // The required flag is not checked when reading without a schema. A missing attribute leaves
    // null, and null is omitted on output.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "type", required = true)
    protected CalculationResultIdentifier type;
    // Stored apart from the Dimension list. Setting it does not change the list, and adding a
    // Dimension does not change it. For example, Dimensions of size 3 and 4 give
    // numberOfDimensions 2 and a 3 × 4 = 12 cell matrix. Since CalculationData has minOccurs 0,
    // the data collection may list fewer than all 12 cells. Compare BigInteger values with equals
    // or compareTo, never ==, because == tests identity.
    @XmlAttribute(name = "numberOfDimensions", required = true)
    protected BigInteger numberOfDimensions;
    // The unit text is kept verbatim; nothing here checks it.
    @XmlAttribute(name = "unitOfMeasure", required = true)
    protected String unitOfMeasure;

    /**
     * Gets the value of the calculationDataCollection property.
     *
     * @return possible object is {@link CalculationDataCollection }
     */
    public CalculationDataCollection getCalculationDataCollection() {
        return calculationDataCollection;
    }

    /**
     * Sets the value of the calculationDataCollection property.
     *
     * @param value allowed object is {@link CalculationDataCollection }
     */
    public void setCalculationDataCollection(CalculationDataCollection value) {
        this.calculationDataCollection = value;
    }

    /**
     * Gets the value of the dimensionCollection property.
     *
     * @return possible object is {@link DimensionCollection }
     */
    public DimensionCollection getDimensionCollection() {
        return dimensionCollection;
    }

    /**
     * Sets the value of the dimensionCollection property.
     *
     * @param value allowed object is {@link DimensionCollection }
     */
    public void setDimensionCollection(DimensionCollection value) {
        this.dimensionCollection = value;
    }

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
     * Gets the value of the type property.
     *
     * @return possible object is {@link CalculationResultIdentifier }
     */
    public CalculationResultIdentifier getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link CalculationResultIdentifier }
     */
    public void setType(CalculationResultIdentifier value) {
        this.type = value;
    }

    /**
     * Gets the value of the numberOfDimensions property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getNumberOfDimensions() {
        return numberOfDimensions;
    }

    /**
     * Sets the value of the numberOfDimensions property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setNumberOfDimensions(BigInteger value) {
        this.numberOfDimensions = value;
    }

    /**
     * Gets the value of the unitOfMeasure property.
     *
     * @return possible object is {@link String }
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * Sets the value of the unitOfMeasure property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="Dimension" maxOccurs="unbounded"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
     *                 &lt;sequence&gt;
     *                 &lt;/sequence&gt;
     *                 &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="index" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="size" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="label" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
     *               &lt;/extension&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dimension"
    })
    public static class DimensionCollection {

        // The schema asks for at least one Dimension, but an empty list still marshals, as an
        // empty wrapper element. List order is output order. Each Dimension also carries its own
        // index, and nothing here ties list position to that index.
        @XmlElement(name = "Dimension", required = true)
        protected List<Dimension> dimension;

        /**
         * Gets the value of the dimension property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dimension
         * property.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDimension().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Dimension }
         */
        public List<Dimension> getDimension() {
            // Lazily created and never null. This is the only way to change the Dimension list,
            // since there is no setter.
            if (dimension == null) {
                dimension = new ArrayList<Dimension>();
            }
            return this.dimension;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="CalculationData" maxOccurs="unbounded" minOccurs="0"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
     *                 &lt;sequence&gt;
     *                   &lt;element name="CoordinateCollection"&gt;
     *                     &lt;complexType&gt;
     *                       &lt;complexContent&gt;
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                           &lt;sequence&gt;
     *                             &lt;element name="Coordinate" maxOccurs="unbounded"&gt;
     *                               &lt;complexType&gt;
     *                                 &lt;complexContent&gt;
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                                     &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                                     &lt;attribute name="dimensionIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                                     &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                                   &lt;/restriction&gt;
     *                                 &lt;/complexContent&gt;
     *                               &lt;/complexType&gt;
     *                             &lt;/element&gt;
     *                           &lt;/sequence&gt;
     *                         &lt;/restriction&gt;
     *                       &lt;/complexContent&gt;
     *                     &lt;/complexType&gt;
     *                   &lt;/element&gt;
     *                 &lt;/sequence&gt;
     *                 &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
     *               &lt;/extension&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "calculationData"
    })
    public static class CalculationDataCollection {

        // CalculationData has minOccurs 0, so an empty list is valid and is written as an empty
        // CalculationDataCollection element. That differs from a null collection field, which
        // writes nothing.
        @XmlElement(name = "CalculationData")
        protected List<CalculationData> calculationData;

        /**
         * Gets the value of the calculationData property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * calculationData property.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCalculationData().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link CalculationData }
         */
        public List<CalculationData> getCalculationData() {
            // Lazily created and never null, even on a result read with no CalculationData
            // children.
            if (calculationData == null) {
                calculationData = new ArrayList<CalculationData>();
            }
            return this.calculationData;
        }

    }

}
