/*
 * Holds a single status string that JAXB binds directly from the field, with status as the only
 * element in the XML property order.
 */
package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateEntity", propOrder = {"status"})
public class UpdateEntity {

	protected String status;
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String value) {
		this.status = value;
	}
	
}
