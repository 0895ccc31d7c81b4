package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A shape drawn on an image, given by its spatial coordinates. The class is abstract: each
 * instance in XML names its concrete shape with xsi:type.
 *
 * <pre>
 * &lt;complexType name="GeometricShape">
 *   &lt;sequence>
 *     &lt;element name="spatialCoordinateCollection">
 *       &lt;sequence>
 *         &lt;element name="SpatialCoordinate" type="SpatialCoordinate" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/element>
 *   &lt;/sequence>
 *   &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *   &lt;attribute name="lineColor" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="lineOpacity" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="lineStyle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="lineThickness" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="includeFlag" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="shapeIdentifier" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeometricShape", propOrder = { "spatialCoordinateCollection" })
@XmlSeeAlso({
    // The concrete shapes, so that a context built from this class can read them back.
    Circle.class,
    Ellipse.class,
    MultiPoint.class,
    Point.class,
    Polyline.class
})
public abstract class GeometricShape {

    @XmlElement(required = true)
    protected SpatialCoordinateCollection spatialCoordinateCollection;
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "lineColor")
    protected String lineColor;
    @XmlAttribute(name = "lineOpacity")
    protected String lineOpacity;
    @XmlAttribute(name = "lineStyle")
    protected String lineStyle;
    @XmlAttribute(name = "lineThickness")
    protected String lineThickness;
    @XmlAttribute(name = "includeFlag", required = true)
    protected boolean includeFlag;
    @XmlAttribute(name = "shapeIdentifier", required = true)
    protected BigInteger shapeIdentifier;

    public SpatialCoordinateCollection getSpatialCoordinateCollection() {
        return spatialCoordinateCollection;
    }

    public void setSpatialCoordinateCollection(SpatialCoordinateCollection value) {
        this.spatialCoordinateCollection = value;
    }

    public BigInteger getCagridId() {
        return cagridId;
    }

    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String value) {
        this.lineColor = value;
    }

    public String getLineOpacity() {
        return lineOpacity;
    }

    public void setLineOpacity(String value) {
        this.lineOpacity = value;
    }

    public String getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(String value) {
        this.lineStyle = value;
    }

    public String getLineThickness() {
        return lineThickness;
    }

    public void setLineThickness(String value) {
        this.lineThickness = value;
    }

    public boolean isIncludeFlag() {
        return includeFlag;
    }

    public void setIncludeFlag(boolean value) {
        this.includeFlag = value;
    }

    public BigInteger getShapeIdentifier() {
        return shapeIdentifier;
    }

    public void setShapeIdentifier(BigInteger value) {
        this.shapeIdentifier = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "spatialCoordinate" })
    public static class SpatialCoordinateCollection {

        // Each entry names its concrete coordinate type with xsi:type.
        @XmlElement(name = "SpatialCoordinate", required = true)
        protected List<SpatialCoordinate> spatialCoordinate;

        /**
         * Returns the live list, created empty on first access.
         */
        public List<SpatialCoordinate> getSpatialCoordinate() {
            if (spatialCoordinate == null) {
                spatialCoordinate = new ArrayList<SpatialCoordinate>();
            }
            return this.spatialCoordinate;
        }

    }

}
