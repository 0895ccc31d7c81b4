/*
 * PropertyException whose message wraps the name: "x" gives "The property [x] is not found".
 */
package com.lorratec.config.exception;

public class PropertyNotFoundException extends PropertyException {

	public PropertyNotFoundException(String propertyName) {
		super("The property [" + propertyName + "] is not found");
	}
}
