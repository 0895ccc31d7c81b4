/*
 * Converts a SemanticTemplate into a JAXB TemplateType by copying its URI as a string, along with
 * its id, title and description. DocumentConverter uses it for a document's template. The URI is
 * dereferenced without a guard, so a null template or URI throws NullPointerException.
 */
package com.lorratec.repository.model.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticTemplate;
import com.lorratec.repository.jaxb.TemplateType;

public class TemplateTypeConverter implements Converter<TemplateType, SemanticTemplate> {
    private final static TemplateTypeConverter INSTANCE = new TemplateTypeConverter();

    private TemplateTypeConverter() {
    }

    public static TemplateTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public TemplateType convert(final SemanticTemplate param) {
        final TemplateType result = new TemplateType();
        result.setUri(param.getUri().toString());
        result.setId(param.getId());
        result.setTitle(param.getTitle());
        result.setDescription(param.getDescription());
        return result;
    }
}
