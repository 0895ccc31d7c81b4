/*
 * Worklist entry states, each with a capitalized display text; for example, CANCELED returns
 * "Canceled" from getDescription.
 */
package com.lorratec.model.core.enums;

import java.io.Serializable;

public enum WorklistStatus implements Serializable {
	SCHEDULED("Scheduled"), COMPLETED("Completed"), DISCONTINUED("Discontinued"), CANCELED("Canceled");

	private static final long serialVersionUID = -78233456099014692L;
	private String description;

	private WorklistStatus(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
