/*
 * Maps one calculation in an XML document to and from Java through JAXB, holding descriptive
 * string attributes, a BigInteger identifier and three optional child collections. Each collection
 * is a nested wrapper class whose only content is a list of repeated child elements, so a document
 * nests as wrapper element, then items. The outer class is plain fields with getters and setters.
 * Each wrapper's list is created on first access and is then changed in place.
 */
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
 * Field access means JAXB reads and writes the fields directly, bypassing the accessors. The names
 * in propOrder must match the field names exactly, or creating the JAXB context fails. The listed
 * order is the order in which the child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Calculation", propOrder = {
    "referencedCalculationCollection",
    "calculationResultCollection",
    "referencedGeometricShapeCollection"
})
public class Calculation {

    // These three fields have no @XmlElement, so their element names default to the field names
    // and they are optional; a null field is simply left out of the output.
    protected ReferencedCalculationCollection referencedCalculationCollection;
    protected CalculationResultCollection calculationResultCollection;
    protected ReferencedGeometricShapeCollection referencedGeometricShapeCollection;
    // The attributes marked required describe the schema contract. A field left null is still
    // omitted when marshalled rather than rejected by this class.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "uid", required = true)
    protected String uid;
    @XmlAttribute(name = "description", required = true)
    protected String description;
    // This attribute and the ones below carry no required flag, so documents may omit them and the
    // fields stay null after unmarshalling.
    @XmlAttribute(name = "mathML")
    protected String mathML;
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    @XmlAttribute(name = "algorithmName")
    protected String algorithmName;
    @XmlAttribute(name = "algorithmVersion")
    protected String algorithmVersion;

    public ReferencedCalculationCollection getReferencedCalculationCollection() {
        return referencedCalculationCollection;
    }

    public void setReferencedCalculationCollection(ReferencedCalculationCollection value) {
        this.referencedCalculationCollection = value;
    }

    public CalculationResultCollection getCalculationResultCollection() {
        return calculationResultCollection;
    }

    public void setCalculationResultCollection(CalculationResultCollection value) {
        this.calculationResultCollection = value;
    }

    public ReferencedGeometricShapeCollection getReferencedGeometricShapeCollection() {
        return referencedGeometricShapeCollection;
    }

    public void setReferencedGeometricShapeCollection(ReferencedGeometricShapeCollection value) {
        this.referencedGeometricShapeCollection = value;
    }

    public BigInteger getCagridId() {
        return cagridId;
    }

    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getMathML() {
        return mathML;
    }

    public void setMathML(String value) {
        this.mathML = value;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String value) {
        this.codeValue = value;
    }

    public String getCodeMeaning() {
        return codeMeaning;
    }

    public void setCodeMeaning(String value) {
        this.codeMeaning = value;
    }

    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    public void setCodingSchemeDesignator(String value) {
        this.codingSchemeDesignator = value;
    }

    public String getCodingSchemeVersion() {
        return codingSchemeVersion;
    }

    public void setCodingSchemeVersion(String value) {
        this.codingSchemeVersion = value;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }

    public void setAlgorithmName(String value) {
        this.algorithmName = value;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public void setAlgorithmVersion(String value) {
        this.algorithmVersion = value;
    }

    // The wrapper types use an empty type name because they are anonymous nested types, bound only
    // through the field that holds them.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "referencedGeometricShape"
    })
    public static class ReferencedGeometricShapeCollection {

        @XmlElement(name = "ReferencedGeometricShape")
        protected List<ReferencedGeometricShape> referencedGeometricShape;

        // Creates the list on first call, so this never returns null. It returns the live list,
        // not a copy, and there is no setter, so callers add items through it. A wrapper that is
        // set but holds an empty list still produces its element, just with no children.
        public List<ReferencedGeometricShape> getReferencedGeometricShape() {
            if (referencedGeometricShape == null) {
                referencedGeometricShape = new ArrayList<ReferencedGeometricShape>();
            }
            return this.referencedGeometricShape;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "calculationResult"
    })
    public static class CalculationResultCollection {

        @XmlElement(name = "CalculationResult")
        protected List<CalculationResult> calculationResult;

        // Uses the same lazy creation and live-list rule as the other wrappers; results are added
        // through the returned list.
        public List<CalculationResult> getCalculationResult() {
            if (calculationResult == null) {
                calculationResult = new ArrayList<CalculationResult>();
            }
            return this.calculationResult;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "referencedCalculation"
    })
    public static class ReferencedCalculationCollection {

        @XmlElement(name = "ReferencedCalculation")
        protected List<ReferencedCalculation> referencedCalculation;

        // Uses the same lazy creation and live-list rule; referenced calculations are appended to
        // the list this returns.
        public List<ReferencedCalculation> getReferencedCalculation() {
            if (referencedCalculation == null) {
                referencedCalculation = new ArrayList<ReferencedCalculation>();
            }
            return this.referencedCalculation;
        }

    }
}
