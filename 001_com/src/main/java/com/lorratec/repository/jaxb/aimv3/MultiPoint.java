package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * MultiPoint extends GeometricShape and does not add
 *   any attributes.
 * 
 * <p>
 * Java class for MultiPoint complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPoint")
public class MultiPoint extends GeometricShape {

}
