/*
 * Builds semantic annotation objects from a list of repository XML annotation entries, copying
 * only each entry's URI and keeping the input order. As in the other converters here, Converter's
 * first type argument is the result type and the second is the input.
 */
package com.lorratec.repository.jaxb.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.repository.jaxb.AnnotationType;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class AnnotationConverter implements Converter<List<SemanticAnnotation>, List<AnnotationType>> {

	private static final AnnotationConverter INSTANCE = new AnnotationConverter();

	private AnnotationConverter() {
	}

	public static AnnotationConverter getInstance() {
		return INSTANCE;
	}

	/**
	 * The list must not be null. An empty list gives an empty result, and a malformed URI string
	 * makes URI.create throw.
	 */
	@Override
	public List<SemanticAnnotation> convert(List<AnnotationType> param) {
		List<SemanticAnnotation> result = new ArrayList<SemanticAnnotation>();

		for (AnnotationType annotationType : param) {
			SemanticAnnotation semanticAnnotation = new SemanticAnnotation();
			
			semanticAnnotation.setUri(URI.create(annotationType.getUri()));
			result.add(semanticAnnotation);
		}

		return result;
	}
}
