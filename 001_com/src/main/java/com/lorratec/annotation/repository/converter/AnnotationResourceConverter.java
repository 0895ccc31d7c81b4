/*
 * Turns a measure data model into an annotation resource for the repository. The semantic
 * annotation is built by the measure annotation converter, and the resource is then tagged by
 * format. When the model carries non-empty AIM XML content, that XML is attached as external
 * content and the type is AIM3; otherwise the type is TM. One shared, eagerly created instance is
 * reached through getInstance.
 */
package com.lorratec.annotation.repository.converter;

import com.lorratec.annotation.repository.converter.annotation.measuredatamodel.MeasureAnnotationConverter;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.resources.AnnotationResource;

public class AnnotationResourceConverter implements Converter<AnnotationResource, MeasureDataModel> {

    private static final AnnotationResourceConverter INSTANCE = new AnnotationResourceConverter();

    private AnnotationResourceConverter() {
    }

    public static AnnotationResourceConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public AnnotationResource convert(MeasureDataModel param) {
        SemanticAnnotation measureAnnotation = MeasureAnnotationConverter.getInstance().convert(param);
        final AnnotationResource annotationResource = new AnnotationResource(measureAnnotation);
        // Null and the empty string both count as having no AIM XML, so such models become TM
        // resources with no external content.
        if (param.getAimXmlContent() != null && !param.getAimXmlContent().isEmpty()) {
            annotationResource.setExternalContent(param.getAimXmlContent());
            annotationResource.setSemanticAnnotationType(SemanticAnnotationType.AIM3);
        } else {
            annotationResource.setSemanticAnnotationType(SemanticAnnotationType.TM);
        }

        return annotationResource;
    }

}
