/*
 * Maps a measure-side concept descriptor to an annotation concept. It builds a code system from
 * the descriptor's code-system id, name and version, then passes the code, display name and
 * optional URI to the concept.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.ConceptDescriptor;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.CodeSystem;
import com.lorratec.model.core.annotation.characterization.Concept;

import java.net.URI;

public class ConceptConverter implements Converter<Concept, ConceptDescriptor> {

    private static final ConceptConverter INSTANCE = new ConceptConverter();

    private ConceptConverter(){

    }

    public static ConceptConverter getInstance(){
        return INSTANCE;
    }

    @Override
    public Concept convert(ConceptDescriptor param) {
        // Null in gives null out.
        if(param == null){
            return null;
        }

        String id = null;

        // The code-system id is the string form of getCodeSystem, or null when that is absent.
        // Name and version are passed as they are, even if null.
        if(param.getCodeSystem() != null ){
            id = param.getCodeSystem().toString();
        }

        CodeSystem codeSystem = new CodeSystem(id, param.getCodeSystemName(), param.getCodeSystemVersion());

        // The URI is optional. URI.create throws IllegalArgumentException on a malformed string.
        Concept concept = new Concept(codeSystem, param.getCode(), param.getDisplayName(),
                param.getUri() == null ? null : URI.create(param.getUri()));
        return concept;
    }
}
