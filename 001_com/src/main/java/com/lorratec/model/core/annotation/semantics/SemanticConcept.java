/*
 * Extends Concept so that a concept carries two URIs. The one stored in the parent is returned by
 * getConceptUri; an instance URI is derived from the code by getUri on every call.
 * retrieveUriFromCode and retrieveCodeFromUri convert between a code and that instance URI, so a
 * concept rebuilt from its URIs gets its code back.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.annotation.characterization.Concept;
import com.lorratec.model.core.annotation.semantics.enums.AppCodeSystem;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;

public class SemanticConcept extends Concept implements SemanticResource {

    private static final long serialVersionUID = -2517807194135921294L;

    private SemanticConcept(SemanticCodeSystem codeSystem, String code, String displayName, URI uri) {
        super(codeSystem, code, displayName, uri);
    }

    public SemanticConcept(AppCodeSystem appCodeSystem, String code, String displayName,
            String uriLocalPart) {
        // Resolves the local part against the chosen code system, which also supplies the
        // SemanticCodeSystem.
        this(appCodeSystem.getSemanticCodeSystem(), code, displayName, appCodeSystem.resolve(uriLocalPart));
    }

    public SemanticConcept(String code, String displayName, String uriLocalPart) {
        this(AppCodeSystem.LORRATEC, code, displayName, uriLocalPart);
    }

    /**
     * Takes the code system from the concept URI and the code from the instance URI.
     */
    public SemanticConcept(String displayName, URI conceptUri, URI semanticConceptUri) {
        this(AppCodeSystem.findAppCodeSystem(conceptUri).getSemanticCodeSystem(),
                retrieveCodeFromUri(semanticConceptUri), displayName, conceptUri);
    }

    public SemanticConcept(Concept concept) {
        super(concept);
        buildUri();
    }

    public URI getConceptUri() {
        return super.getUri();
    }

    @Override
    public final void buildUri() {
    }

    @Override
    public URI getUri() {
        return retrieveUriFromCode(code);
    }

    private static URI retrieveUriFromCode(String code) {
        return InstanceBaseUriSingleton.getInstance().resolve(AppConcept.CONCEPT.getUriLocalPart() + "/" + UriUtils.encodeUriComponent(code));
    }

    private static String retrieveCodeFromUri(URI semanticConceptUri) {
        URI baseUri = InstanceBaseUriSingleton.getInstance().resolve(AppConcept.CONCEPT.getUriLocalPart() + "/");
        // relativize strips the concept base. If the URI does not start with that base, relativize
        // returns the URI unchanged, and its whole text is decoded as the code.
        return UriUtils.decodeUriComponent(String.valueOf(baseUri.relativize(semanticConceptUri)));
    }

}
