/*
 * Picks the SPARQL builder that matches the runtime type of a semantic resource, through one
 * shared instance. Annotation, image, series, study, patient and user resources each get their own
 * builder, and the resource is passed into it. Calculation, measure, measure value and
 * characterization resources only log a warning and yield null. A resource without a URI also
 * yields null, as does any type not listed. Callers must therefore check the result for null
 * before using it.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticCalculation;
import com.lorratec.model.core.annotation.semantics.SemanticCharacterization;
import com.lorratec.model.core.annotation.semantics.SemanticImage;
import com.lorratec.model.core.annotation.semantics.SemanticMeasure;
import com.lorratec.model.core.annotation.semantics.SemanticMeasureValue;
import com.lorratec.model.core.annotation.semantics.SemanticPatient;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.SemanticSeries;
import com.lorratec.model.core.annotation.semantics.SemanticStudy;
import com.lorratec.model.core.annotation.semantics.SemanticUser;

import org.slf4j.Logger;

/**
 * This class should be used when dynamic class instantiation is needed at runtime.<br>
 * It automatically returns a SparqlBuilder instance assuming that the provided argument class has one-to-one
 * relationships in the business faced by this library between the given class and the builder itself.
 *
 */
public final class SparqlBuilderFactory {
	
	/**
	 * Used only for the warnings about resource types that get no builder.
	 */
	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static final SparqlBuilderFactory INSTANCE = new SparqlBuilderFactory();
	
	private SparqlBuilderFactory() {}
	
	public static SparqlBuilderFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * The argument must not be null, because its URI is read before any type test. The instanceof
	 * chain is checked top to bottom, so a resource matching several listed types gets the builder
	 * of the first match.
	 */
	public SparqlBuilder makeSparqlBuilder(SemanticResource semanticResource) {
		// A missing URI rules out every builder, even for a supported type, so no type test is
		// reached.
		if (semanticResource.getUri() == null) {
			return null;
		}
		// Stays null for the warned types and for any type with no branch.
		SparqlBuilder sparqlBuilder = null;
		if (semanticResource instanceof SemanticAnnotation) {
			sparqlBuilder = new AnnotationSparqlBuilder((SemanticAnnotation)semanticResource);
		}
		else if (semanticResource instanceof SemanticImage) {
			sparqlBuilder = new ImageSparqlBuilder((SemanticImage)semanticResource);
		}
		else if (semanticResource instanceof SemanticSeries) {
			sparqlBuilder = new SeriesSparqlBuilder((SemanticSeries)semanticResource);
		}
		else if (semanticResource instanceof SemanticStudy) {
			sparqlBuilder = new StudySparqlBuilder((SemanticStudy)semanticResource);
		}
		else if (semanticResource instanceof SemanticPatient) {
			sparqlBuilder = new PatientSparqlBuilder((SemanticPatient)semanticResource);
		}
		else if (semanticResource instanceof SemanticCalculation) {
			// No builder is made here; the warning is the only effect, and null is returned.
			LOGGER.warn("Calculation SPARQL builder cannot act with the only SemanticCalculation dependency because of URI unreliability");
		}
		else if (semanticResource instanceof SemanticMeasure) {
			LOGGER.warn("Measure SPARQL builder cannot act with the only SemanticMeasure dependency because of URI unreliability");
		}
		else if (semanticResource instanceof SemanticMeasureValue) {
			LOGGER.warn("Measure value SPARQL builder cannot act with the only SemanticMeasureValue dependency because of URI unreliability");
		}
		else if (semanticResource instanceof SemanticUser) {
			sparqlBuilder = new UserSparqlBuilder((SemanticUser)semanticResource);
		}
		else if (semanticResource instanceof SemanticCharacterization) {
			LOGGER.warn("Characterization SPARQL builder cannot act with the only SemanticCharacterization dependency because of URI unreliability");
		}
		return sparqlBuilder;
	}	

}
