/*
 * Builds the RDF graph for a patient: its type, date of birth, and gender concept mapped through
 * SemanticPatient.GENDER_CONCEPT. It keeps the base update path, so the result is one
 * DELETE/INSERT/WHERE query or an empty list.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticPatient;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

public class PatientSparqlBuilder extends SparqlBuilder {

    private final SemanticPatient semanticPatient;

    public PatientSparqlBuilder(SemanticPatient semanticPatient) {
        this.semanticPatient = semanticPatient;
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        // A null patient gives no graph, and so an empty update list.
        if (semanticPatient == null) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(semanticPatient, AppPropertyName.RDF_TYPE, "patientType", AppConcept.PATIENT);
        rdfGraph.addIfValid(semanticPatient, AppPropertyName.TM_DATE_OF_BIRTH, "patientDateOfBirth", semanticPatient.getBirthDate());
        rdfGraph.addIfValid(semanticPatient, AppPropertyName.TM_GENDER, "patientHasGender", SemanticPatient.GENDER_CONCEPT.get(semanticPatient.getGender()));
        return rdfGraph;
    }
}
