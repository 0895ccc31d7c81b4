/*
 * Reverses AnnotationResourceConverter. The resource's annotation is turned into a measure data
 * model by the like-named converter in the annotation.model package. Only for AIM3 resources is
 * the external content copied back as AIM XML content.
 */
package com.lorratec.annotation.repository.converter;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.resources.AnnotationResource;

public class MeasureDataModelConverter implements Converter<MeasureDataModel, AnnotationResource> {

    private static final MeasureDataModelConverter INSTANCE = new MeasureDataModelConverter();

    private MeasureDataModelConverter() {
    }

    public static MeasureDataModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public MeasureDataModel convert(AnnotationResource param) {

        final MeasureDataModel convert = com.lorratec.annotation.repository.converter.annotation.model.MeasureDataModelConverter.getInstance()
                .convert(param.getAnnotation());

        // Comparing from the constant side keeps a null type from throwing. TM and null types
        // leave the AIM XML content unset.
        if (SemanticAnnotationType.AIM3.equals(param.getSemanticAnnotationType())) {
            convert.setAimXmlContent(param.getExternalContent());
        }

        return convert;
    }

}
