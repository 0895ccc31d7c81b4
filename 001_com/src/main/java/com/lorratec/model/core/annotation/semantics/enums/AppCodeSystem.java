package com.lorratec.model.core.annotation.semantics.enums;

import com.lorratec.core.LorratecOid;
import com.lorratec.model.core.annotation.semantics.SemanticCodeSystem;

import java.net.URI;

/**
 * Facultative helper to easily find a code system associated with a concept ontology URI.
 */
public enum AppCodeSystem {

    LORRATEC(new SemanticCodeSystem(LorratecOid.CODE_SYSTEM.toString(), LorratecOid.CODE_SYSTEM.getDescription(), AppNamespace.LORRATEC.getUri())),
    SKOS(new SemanticCodeSystem(null, "SKOS - W3C Simple Knowledge Organization System", null, AppNamespace.SKOS.getUri())),
    RADLEX(new SemanticCodeSystem("2.16.840.1.113883.6.256", "RadLex - RSNA lexicon of radiological information", null, URI.create("http://www.radlex.org/RID/"))),
    SEMIALEX(new SemanticCodeSystem(null, "99SEMIALEX - Custom lexicon made for the SEMIA research project carried out by Acmemed in 2014-2016", null, URI.create("http://semia.vendor.example/lexicon/"))),
    ;

    private final SemanticCodeSystem semanticCodeSystem;

    AppCodeSystem(SemanticCodeSystem semanticCodeSystem) {
        this.semanticCodeSystem = semanticCodeSystem;
    }

    public SemanticCodeSystem getSemanticCodeSystem() {
        return semanticCodeSystem;
    }

    public String getId() {
        return semanticCodeSystem.getId();
    }

    public String getName() {
        return semanticCodeSystem.getName();
    }

    public String getVersion() {
        return semanticCodeSystem.getVersion();
    }

    public URI getUri() {
        return semanticCodeSystem.getUri();
    }

    /**
     * Resolve the URI local part against the code system URI.
     * No illegal character is allowed in local part.
     */
    public URI resolve(String uriLocalPart) {
        // Standard URI resolution: an absolute local part is returned unchanged.
        return semanticCodeSystem.getUri().resolve(uriLocalPart);
    }

    /**
     * This method is conveniently looking for a knowledge organization code system with the same namespace as of the specified URI.
     * To use with caution because URI namespace could be shared by several code systems of different versions or vendors.
     * @param conceptUri a concept URI with a code system namespace
     * @return a code system or null if none found with same namespace
     */
    public static AppCodeSystem findAppCodeSystem(URI conceptUri) {
        // Declaration order decides which code system wins when several share a namespace prefix.
        for (AppCodeSystem appCodeSystem : AppCodeSystem.values()) {
            final URI codeSystemUri = appCodeSystem.getUri();
            final URI conceptRelativeUri = codeSystemUri.relativize(conceptUri);
            if (!conceptUri.equals(conceptRelativeUri)) {
                return appCodeSystem;
            }
        }
        return null;
    }


}
