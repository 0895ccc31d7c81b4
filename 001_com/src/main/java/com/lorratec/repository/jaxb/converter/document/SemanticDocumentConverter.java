/*
 * Assembles a semantic document from its repository XML form by copying URI, title and
 * description. The template and the annotation list are handed to the sibling converters in this
 * package.
 */
package com.lorratec.repository.jaxb.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.repository.jaxb.Document;

import java.net.URI;

public class SemanticDocumentConverter implements Converter<SemanticDocument, Document> {

	private static final SemanticDocumentConverter INSTANCE = new SemanticDocumentConverter();

	private SemanticDocumentConverter() {
	}

	public static SemanticDocumentConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public SemanticDocument convert(Document param) {
		SemanticDocument result = new SemanticDocument();

		result.setUri(URI.create(param.getUri()));
		result.setDescription(param.getDescription());
		result.setTitle(param.getTitle());
		// The template and the annotation list must both be non-null, because neither delegate
		// checks its input for null.
		result.setSemanticTemplate(SemanticTemplateConverter.getInstance().convert(param.getTemplate()));
		result.setSemanticAnnotations(AnnotationConverter.getInstance().convert(param.getAnnotation()));

		return result;
	}
}
