/*
 * Resource wrapping a semantic annotation, its annotation type and optional external content. Only
 * the annotation constructor sets type to ANNOTATION; the no-argument constructor leaves type
 * untouched. Conversion to or from a ResourceEntity is not supported: both methods throw
 * UnsupportedOperationException.
 */
package com.lorratec.model.core.resources;

import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;

public class AnnotationResource extends Resource {

	private static final long serialVersionUID = -7554053859299384768L;

	private SemanticAnnotation annotation;
	/**
	 * Defaults to TM, so a new instance compares and hashes with TM until the setter changes it.
	 */
	private SemanticAnnotationType semanticAnnotationType = SemanticAnnotationType.TM;
	private String externalContent;

	public AnnotationResource() {
		super();
	}

	public AnnotationResource(SemanticAnnotation annotation) {
		super();
		this.annotation = annotation;
		this.type = ResourceType.ANNOTATION;
	}

	public SemanticAnnotation getAnnotation() {
		return annotation;
	}

	public void setAnnotation(SemanticAnnotation annotation) {
		this.annotation = annotation;
	}

	public SemanticAnnotationType getSemanticAnnotationType() {
		return semanticAnnotationType;
	}

	public void setSemanticAnnotationType(SemanticAnnotationType semanticAnnotationType) {
		this.semanticAnnotationType = semanticAnnotationType;
	}

	public String getExternalContent() {
		return externalContent;
	}

	public void setExternalContent(String externalContent) {
		this.externalContent = externalContent;
	}

	@Override
	public void fillResourceEntity(ResourceEntity resourceEntity) throws InvalidContentTypeException, InvalidContentException {
		throw new UnsupportedOperationException();

	}

	@Override
	public void fromResourceEntity(ResourceEntity entity) throws InvalidContentTypeException, InvalidContentException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same class, so a subclass instance never equals an AnnotationResource
		// even with equal fields; superclass state is compared next.
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		AnnotationResource that = (AnnotationResource) o;

		if (annotation != null ? !annotation.equals(that.annotation) : that.annotation != null)
			return false;
		// Enum constants are singletons, so identity comparison is enough here.
		if (semanticAnnotationType != that.semanticAnnotationType)
			return false;
		return externalContent != null ? externalContent.equals(that.externalContent) : that.externalContent == null;
	}

	@Override
	public int hashCode() {
		// Combines the same fields equals checks, with factor 31 and 0 for each null field, so
		// equal objects get equal hashes.
		int result = super.hashCode();
		result = 31 * result + (annotation != null ? annotation.hashCode() : 0);
		result = 31 * result + (semanticAnnotationType != null ? semanticAnnotationType.hashCode() : 0);
		result = 31 * result + (externalContent != null ? externalContent.hashCode() : 0);
		return result;
	}
}
