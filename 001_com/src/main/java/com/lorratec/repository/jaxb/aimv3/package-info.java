/**
 * Binds every JAXB type in this package to one XML namespace, with qualified element names.
 */
@XmlSchema(namespace = "gme://caCORE.caCORE/3.2/edu.northwestern.radiology.AIM", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
