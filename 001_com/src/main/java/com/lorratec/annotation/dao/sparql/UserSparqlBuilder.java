package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

public class UserSparqlBuilder extends SparqlBuilder {
	
	private final SemanticUser semanticUser;
	
	public UserSparqlBuilder(SemanticUser semanticUser) {
		this.semanticUser = semanticUser;
	}
	
	
	@Override
	public RdfGraph retrieveRdfGraph() {
		// A null user yields a null graph rather than an empty one.
		if (semanticUser == null) {
			return null;
		}
		RdfGraph rdfGraph = new RdfGraph();
		rdfGraph.addIfValid(semanticUser, AppPropertyName.RDF_TYPE, "userType", AppConcept.USER);
		rdfGraph.addIfValid(semanticUser, AppPropertyName.TM_LOGIN_NAME, "userLoginName", semanticUser.getLoginName());
		rdfGraph.addIfValid(semanticUser, AppPropertyName.TM_UID, "userUid", semanticUser.getUserUID());
		return rdfGraph;
	}
	
}
