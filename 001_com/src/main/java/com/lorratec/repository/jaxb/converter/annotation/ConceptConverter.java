/*
 * Turns a concept element into a model Concept, grouping the code system id, name and version into
 * one CodeSystem.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.CodeSystem;
import com.lorratec.model.core.annotation.characterization.Concept;
import com.lorratec.repository.jaxb.ConceptType;

import java.net.URI;

public final class ConceptConverter
    implements Converter<Concept, ConceptType>
{

    private static final ConceptConverter INSTANCE = new ConceptConverter();

    private ConceptConverter()
    {
    }

    public static ConceptConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Concept convert(ConceptType param)
    {
        if (param == null) {
            return null;
        }

        // The URI stays null when it is absent. A string that is present but malformed makes
        // URI.create throw IllegalArgumentException.
        URI uri = null;
        if (param.getUri() != null) {
            uri = URI.create(param.getUri());
        }

        // The Concept constructor takes the code system, code, display name and URI in that order.
        return new Concept(
            new CodeSystem(
                param.getCodeSystem(),
                param.getCodeSystemName(),
                param.getCodeSystemVersion()
            ), param.getCode(), param.getDisplayName(), uri
        );
    }

}
