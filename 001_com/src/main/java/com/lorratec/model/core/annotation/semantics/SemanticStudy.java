/*
 * Wraps a Study as a semantic resource whose URI comes from its instance UID. Its patient, if
 * present, is kept as a SemanticPatient. Building a SemanticSeries creates one of these, which in
 * turn creates the patient wrapper.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;

public class SemanticStudy extends Study implements SemanticResource {
    private static final long serialVersionUID = -1063396402849801978L;

    private URI uri;

    public SemanticStudy() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticStudy(Study study) {
        super(study);
        // The patient is optional. A study without one keeps a null patient, and no patient URI is
        // built.
        if (study.getPatient() != null) {
            this.patient = new SemanticPatient(study.getPatient());
        }
        buildUri();
    }

    /**
     * Returns null when there is no patient. A plain Patient is wrapped anew on each call and not
     * stored.
     */
    public SemanticPatient getSemanticPatient() {
        if (patient == null) {
            return null;
        } else if (patient instanceof SemanticPatient) {
            return (SemanticPatient) patient;
        } else {
            return new SemanticPatient(patient);
        }
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.STUDY.getUriLocalPart() + "/" + UriUtils.encodeUriComponent(getInstanceUid()));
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
