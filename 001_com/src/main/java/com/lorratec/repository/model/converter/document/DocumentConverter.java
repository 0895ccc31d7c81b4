/*
 * Assembles the top-level JAXB Document from a SemanticDocument. The URI is written as a string,
 * and the description and title are copied. The template is converted by TemplateTypeConverter and
 * the annotation list by AnnotationTypeConverter. Nothing here guards against null, so the
 * document, its URI, its template and its annotation list must all be present.
 */
package com.lorratec.repository.model.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.repository.jaxb.Document;

public class DocumentConverter implements Converter<Document, SemanticDocument> {
    private final static DocumentConverter INSTANCE = new DocumentConverter();

    private DocumentConverter() {
    }

    public static DocumentConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Document convert(final SemanticDocument param) {
        final Document result = new Document();
        result.setUri(param.getUri().toString());
        result.setDescription(param.getDescription());
        result.setTitle(param.getTitle());
        result.setTemplate(TemplateTypeConverter.getInstance().convert(param.getSemanticTemplate()));
        result.setAnnotation(AnnotationTypeConverter.getInstance().convert(param.getSemanticAnnotations()));
        return result;
    }
}
