/*
 * Three identifier categories: primary, secondary and technical; the constructor adds no state.
 */
package com.lorratec.model.core.enums;

import java.io.Serializable;

public enum IdType implements Serializable {
	PRIMARY, SECONDARY, TECHNICAL;

	private static final long serialVersionUID = -123479898099014692L;

	private IdType() {
	}

}
