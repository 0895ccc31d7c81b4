/*
 * Converts a characterization tree into repository XML form by copying the type text, the comment
 * and two concepts. Sub-characterizations are converted by recursion on the same method, so the
 * output is nested as deeply as the input.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.repository.jaxb.CharacterizationType;

import java.util.ArrayList;
import java.util.List;

public final class CharacterizationTypeConverter implements Converter<CharacterizationType, Characterization> {

	private static final CharacterizationTypeConverter INSTANCE = new CharacterizationTypeConverter();

	private CharacterizationTypeConverter() {
	}

	public static CharacterizationTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public CharacterizationType convert(final Characterization param) {
		if (param == null) {
			return null;
		}

		CharacterizationType characterization = new CharacterizationType();
		// The type must be non-null, and only its getType string is stored.
		characterization.setType(param.getType().getType());
		characterization.setObject(ConceptTypeConverter.getInstance().convert(param.getObject()));
		characterization.setValue(ConceptTypeConverter.getInstance().convert(param.getValue()));
		characterization.setComment(param.getComment());
		
		List<CharacterizationType> subCharacterizations = new ArrayList<CharacterizationType>();
		// The sub-characterization list must be non-null. An empty one gives an empty XML list,
		// and a null entry becomes a null entry.
		for (Characterization subCharacterization : param.getSubCharacterizations()) {
			subCharacterizations.add(convert(subCharacterization));			
		}
		characterization.setSubCharacterization(subCharacterizations);

		return characterization;
	}
}
