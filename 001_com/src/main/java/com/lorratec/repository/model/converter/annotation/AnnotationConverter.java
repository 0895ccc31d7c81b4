/*
 * Serializes a semantic annotation into the repository's XML Annotation type. Top-level fields are
 * copied directly, and times go through JaxbUtils. Each linked object (patient, study, series,
 * images, user, presentation state) is handed to its own converter. Calculation, markup,
 * characterizations and child annotations are gathered into an AnnotationElements holder. Child
 * annotations are converted by calling this same method recursively, so a whole annotation tree
 * becomes one nested XML structure.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.repository.jaxb.Annotation;
import com.lorratec.repository.jaxb.CharacterizationType;
import com.lorratec.repository.jaxb.MarkupType;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationConverter implements Converter<Annotation, SemanticAnnotation> {

	private static final AnnotationConverter INSTANCE = new AnnotationConverter();

	private AnnotationConverter() {
	}

	public static AnnotationConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public Annotation convert(final SemanticAnnotation param) {
		// A null annotation maps to null, so a null child in the annotations list becomes a null
		// entry in the XML list.
		if (param == null) {
			return null;
		}

		Annotation annotation = new Annotation();
		annotation.setAddedInMeasureTracker(param.isAddedInMeasureTracker());
		// The URI must be set, since toString is called on it without a check.
		annotation.setUri(param.getUri().toString());
		annotation.setCreatedTime(JaxbUtils.convertToXmlGregorianCalendar(param.getCreatedTime()));
		annotation.setUpdatedTime(JaxbUtils.convertToXmlGregorianCalendar(param.getUpdatedTime()));
		annotation.setDeletedTime(JaxbUtils.convertToXmlGregorianCalendar(param.getDeletedTime()));
		annotation.setName(param.getName());
		annotation.setDescription(param.getDescription());
		annotation.setPatient(PatientTypeConverter.getInstance().convert(param.getPatient()));
		annotation.setStudy(StudyTypeConverter.getInstance().convert(param.getStudy()));
		annotation.setSeries(SeriesTypeConverter.getInstance().convert(param.getSeries()));
		annotation.setImages(ImageTypeConverter.getInstance().convert(param.getImages()));
		annotation.setUser(UserTypeConverter.getInstance().convert(param.getUser()));
		annotation.setPresentationState(PresentationStateTypeConverter.getInstance().convert(param.getPresentationState()));

		// The elements holder is always attached, even when every part below is absent.
		Annotation.AnnotationElements annotationElements = new Annotation.AnnotationElements();
		annotationElements.setCalculation(CalculationTypeConverter.getInstance().convert(param.getCalculation()));
		
		if (param.getMarkup() != null) {
			MarkupType markup = new MarkupType();
			markup.setShapeMarkup(ShapeMarkupConverter.getInstance().convert(param.getMarkup().getShapeMarkup()));
			markup.setTextMarkup(TextMarkupConverter.getInstance().convert(param.getMarkup().getTextMarkup()));
			annotationElements.setMarkup(markup);
		}

		List<Characterization> characterizations = param.getCharacterizations();
		List<CharacterizationType> jaxbCharacterizations = new ArrayList<CharacterizationType>();
		// A null characterization list leaves the XML list unset, while an empty one sets an empty
		// list.
		if (characterizations != null) {
			for (Characterization characterization : characterizations) {
				jaxbCharacterizations.add(CharacterizationTypeConverter.getInstance().convert(characterization));
			}
			
			annotationElements.setCharacterization(jaxbCharacterizations);
		}
		
		List<com.lorratec.model.core.annotation.Annotation> annotations = param.getAnnotations();
		List<Annotation> jaxbAnnotations = new ArrayList<Annotation>();
		if (annotations != null) {
			for (com.lorratec.model.core.annotation.Annotation currentAnnotation : annotations) {
				// Each child must be a SemanticAnnotation or the cast throws ClassCastException.
				// The recursion goes as deep as the tree is nested.
				jaxbAnnotations.add(getInstance().convert((SemanticAnnotation) currentAnnotation));
			}
			
			annotationElements.setAnnotation(jaxbAnnotations);
		}
		
		annotation.setAnnotationElements(annotationElements);
		
		return annotation;
	}
}
