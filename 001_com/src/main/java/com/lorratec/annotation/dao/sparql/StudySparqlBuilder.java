package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticPatient;
import com.lorratec.model.core.annotation.semantics.SemanticStudy;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class StudySparqlBuilder extends SparqlBuilder {

	private final SemanticStudy semanticStudy;

	public StudySparqlBuilder(SemanticStudy semanticStudy) {
		this.semanticStudy = semanticStudy;
	}


	@Override
	public RdfGraph retrieveRdfGraph() {
		// A null study yields a null graph here; retrieveSparqlUpdate, by contrast, reads the
		// study directly.
		if (semanticStudy == null) {
			return null;
		}

		RdfGraph rdfGraph = new RdfGraph();
		// The third argument is the variable name that the graph may use for that triple's value.
		rdfGraph.addIfValid(semanticStudy, AppPropertyName.RDF_TYPE, "studyType", AppConcept.STUDY);
		rdfGraph.addIfValid(semanticStudy, AppPropertyName.TM_INSTANCE_UID, "studyInstanceUid", semanticStudy.getInstanceUid());

		return rdfGraph;
	}


	@Override
	public List<String> retrieveSparqlUpdate() {
		// The list from the superclass is appended to, so the study's own statements come first.
		List<String> sparql = super.retrieveSparqlUpdate();
		SemanticPatient semanticPatient = semanticStudy.getSemanticPatient();
		if (semanticPatient != null) {
			sparql.addAll(retrieveOneToOneLinkSparqlUpdate(semanticStudy, AppPropertyName.TM_IS_STUDY_OF, "studyPatient", semanticPatient));
			// The patient builder is created directly rather than through the factory, so the
			// factory's URI check is not applied.
			PatientSparqlBuilder patientSparqlBuilder = new PatientSparqlBuilder(semanticPatient);
			sparql.addAll(patientSparqlBuilder.retrieveSparqlUpdate());
		}
		return sparql;
	}

}
