/*
 * Maps a repository XML template entry to a semantic template by copying its URI, id, title and
 * description, using one shared instance.
 */
package com.lorratec.repository.jaxb.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticTemplate;
import com.lorratec.repository.jaxb.TemplateType;

import java.net.URI;

public class SemanticTemplateConverter implements Converter<SemanticTemplate, TemplateType> {

	private static final SemanticTemplateConverter INSTANCE = new SemanticTemplateConverter();

	private SemanticTemplateConverter() {
	}

	public static SemanticTemplateConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public SemanticTemplate convert(TemplateType param) {
		SemanticTemplate result = new SemanticTemplate();

		// The input must be non-null, and its URI string must parse, or URI.create throws
		// IllegalArgumentException.
		result.setUri(URI.create(param.getUri()));
		result.setId(param.getId());
		result.setTitle(param.getTitle());
		result.setDescription(param.getDescription());

		return result;
	}

}
