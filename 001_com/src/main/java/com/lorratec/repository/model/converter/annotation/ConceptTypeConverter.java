/*
 * Copies a coded concept into the repository XML concept type, splitting its code system into name
 * and version fields.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Concept;
import com.lorratec.repository.jaxb.ConceptType;

public final class ConceptTypeConverter implements Converter<ConceptType, Concept> {

	private static final ConceptTypeConverter INSTANCE = new ConceptTypeConverter();

	private ConceptTypeConverter() {
	}

	public static ConceptTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public ConceptType convert(final Concept param) {
		// Null maps to null, so a characterization without an object or value keeps that field
		// null.
		if (param == null) {
			return null;
		}

		ConceptType conceptType = new ConceptType();
		conceptType.setCode(param.getCode());
		// The code system must be non-null. The URI below is optional and is left unset when
		// missing.
		conceptType.setCodeSystemName(param.getCodeSystem().getName());
		conceptType.setCodeSystemVersion(param.getCodeSystem().getVersion());
		conceptType.setDisplayName(param.getDisplayName());
		if (param.getUri() != null) {
			conceptType.setUri(param.getUri().toString());
		}

		return conceptType;
	}
}
