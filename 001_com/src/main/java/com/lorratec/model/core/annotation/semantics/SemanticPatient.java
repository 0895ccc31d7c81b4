/*
 * Wraps a Patient as a semantic resource whose URI is derived from the patient's primary
 * identifier, and maps genders to concepts. Unlike the measure wrappers, the URI is deterministic:
 * the same primary id value always resolves to the same URI.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.enums.Gender;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SemanticPatient extends Patient implements SemanticResource {
    private static final long serialVersionUID = -6747007611060858843L;

    /**
     * Covers the four listed Gender constants. Any other key returns null from get.
     */
    @SuppressWarnings("unused")
    public static final Map<Gender, AppConcept> GENDER_CONCEPT;
    static {
        Map<Gender, AppConcept> map = new HashMap<Gender, AppConcept>();
        map.put(Gender.MALE, AppConcept.PERSON_GENDER_MALE);
        map.put(Gender.FEMALE, AppConcept.PERSON_GENDER_FEMALE);
        map.put(Gender.OTHER, AppConcept.PERSON_GENDER_OTHER);
        map.put(Gender.UNDEFINED, AppConcept.PERSON_GENDER_UNDEFINED);

        GENDER_CONCEPT = Collections.unmodifiableMap(map);
    }

    private URI uri;

    public SemanticPatient() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticPatient(Patient patient) {
        super(patient);
        // The copied patient must have a primary id with a value, because buildUri reads
        // getPrimaryId().getValue().
        buildUri();
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.PATIENT.getUriLocalPart() + "/Default/" +
                               UriUtils.encodeUriComponent(getPrimaryId().getValue()));
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

}
