package com.lorratec.model.core;

import com.lorratec.model.core.enums.StandardModality;

import org.apache.commons.lang3.StringUtils;

public final class ModalityFactory {
	
	private ModalityFactory() {
		
	}
	
	public static Modality createModality(String acronym, String shortDescription) {
		
		// isEmpty rejects null and "", but a whitespace-only acronym passes.
		if (StringUtils.isEmpty(acronym)) {
			throw new IllegalArgumentException("An acronym is mandatory to create a modality");
		}
		
		// first check if the modality is a standard one
		Modality modality = StandardModality.getModality(acronym);
		if (modality != null) {
			return modality;
		}
		
		// not a standard one: create a new modality
		return new Modality(acronym, shortDescription);
	}
}
