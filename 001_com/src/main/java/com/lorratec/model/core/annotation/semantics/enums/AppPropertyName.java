/*
 * Names the properties of the semantic model, each constant wrapping a SemanticPropertyName that
 * supplies its namespace and full URI. TM_ constants hand only a bare local name to
 * SemanticPropertyName, while RDF_ and SKOS_ constants first resolve their local part against an
 * AppNamespace URI. The getters and toString all delegate to that wrapped object.
 */
package com.lorratec.model.core.annotation.semantics.enums;

import com.lorratec.model.core.annotation.semantics.SemanticPropertyName;

import java.net.URI;

public enum AppPropertyName {
	TM_DELETE_ME("_deleteMe"),
	TM_CHARACTERIZATION_COMMENT("characterizationComment"),
	TM_CHARACTERIZATION_OBJECT("characterizationObject"),
	TM_CHARACTERIZATION_VALUE("characterizationValue"),
	TM_CREATED("created"),
	TM_DATE_OF_BIRTH("dateOfBirth"),
	TM_DELETED("deleted"),
	TM_DESCRIPTION("description"),
	TM_GENDER("gender"),
	TM_HAS_ANNOTATION("hasAnnotation"),
	TM_HAS_CHARACTERIZATION("hasCharacterization"),
	TM_HAS_TARGET("hasTarget"),
	TM_INSTANCE_UID("instanceUid"),
	TM_INTERNAL_ID("internalId"),
	TM_IS_BASED_ON("isBasedOn"),
	TM_IS_CALCULATION_OF("isCalculationOf"),
	TM_IS_IMAGE_OF("isImageOf"),
	TM_IS_MASTER("isMaster"),
	TM_IS_MEASURE_OF("isMeasureOf"),
	TM_IS_MEASURE_VALUE_OF("isMeasureValueOf"),
	TM_IS_SERIES_OF("isSeriesOf"),
	TM_IS_STUDY_OF("isStudyOf"),
	TM_LOGIN_NAME("loginName"),
	TM_MODIFIED_BY("modifiedBy"),
	TM_NAME("name"),
	TM_PHYSICAL_QUANTITY("physicalQuantity"),
	TM_REPOSITORY_RESOURCE("repositoryResource"),
	TM_SERIALIZED_DATA("serializedData"),
	TM_SOP_INSTANCE_UID("sopInstanceUid"),
	TM_TITLE("title"),
	TM_UID("uid"),
	TM_UNIT("unit"),
	TM_UPDATED("updated"),
	RDF_FIRST(AppNamespace.RDF, "#first"),
	RDF_LIST(AppNamespace.RDF, "#List"),
	RDF_NIL(AppNamespace.RDF, "#nil"),
	RDF_REST(AppNamespace.RDF, "#rest"),
	RDF_TYPE(AppNamespace.RDF, "#type"),
	RDF_VALUE(AppNamespace.RDF, "#value"),
	SKOS_EXACT_MATCH(AppNamespace.SKOS, "#exactMatch"),
	SKOS_PREF_LABEL(AppNamespace.SKOS, "#prefLabel");

	private final SemanticPropertyName semanticPropertyName;

	private AppPropertyName(final String uriLocalPart) {
		this.semanticPropertyName = new SemanticPropertyName(uriLocalPart);
	}

	/**
	 * The leading "#" in the local part matters: java.net.URI.resolve treats "#first" as a
	 * fragment-only reference and keeps the base URI, giving ".../22-rdf-syntax-ns#first", whereas
	 * "first" would replace the last path segment and give ".../1999/02/first".
	 */
	private AppPropertyName(final AppNamespace namespace, final String uriLocalPart) {
		this.semanticPropertyName = new SemanticPropertyName(namespace, namespace.resolve(uriLocalPart));
	}

	public AppNamespace getNamespace() {
		return semanticPropertyName.getNamespace();
	}

	public URI getUri() {
		return semanticPropertyName.getUri();
	}

	/**
	 * Prints the full URI, or "null" if none is set.
	 */
	@Override
	public String toString() {
		return String.valueOf(getUri());
	}
}
