/*
 * Point adds no fields to GeometricShape; only its XML type name, Point, distinguishes it.
 */
package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Point")
public class Point extends GeometricShape {

}
