package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticTemplate;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

public class TemplateSparqlBuilder extends SparqlBuilder {
	
	private final SemanticTemplate semanticTemplate;
	
	public TemplateSparqlBuilder(SemanticTemplate semanticTemplate) {
		this.semanticTemplate = semanticTemplate;
	}
	
	
	/**
	 * Declared protected, while the study and user builders make this method public.
	 */
	@Override
	protected RdfGraph retrieveRdfGraph() {
		// A null template yields a null graph rather than an empty one.
		if (semanticTemplate == null) {
			return null;
		}
		RdfGraph rdfGraph = new RdfGraph();
		rdfGraph.addIfValid(semanticTemplate, AppPropertyName.RDF_TYPE, "templateType", AppConcept.TEMPLATE);
		rdfGraph.addIfValid(semanticTemplate, AppPropertyName.TM_TITLE, "templateTitle", semanticTemplate.getTitle());
		rdfGraph.addIfValid(semanticTemplate, AppPropertyName.TM_DESCRIPTION, "templateDescription", semanticTemplate.getDescription());
		return rdfGraph;
	}
	
	
}
