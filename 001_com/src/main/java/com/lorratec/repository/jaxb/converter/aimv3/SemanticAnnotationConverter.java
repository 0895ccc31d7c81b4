/*
 * Builds the top-level SemanticAnnotation from an AIM image annotation. The URI, name, update time
 * and author login are taken from the annotation itself. Images and calculations are handed to the
 * aimv3 ImageConverter and CalculationConverter, which both read the same ImageAnnotation. The
 * result holds the image list and one flattened calculation.
 */
package com.lorratec.repository.jaxb.converter.aimv3;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;

import java.util.List;

public final class SemanticAnnotationConverter
    implements Converter<SemanticAnnotation, ImageAnnotation>
{

    private static final SemanticAnnotationConverter INSTANCE = new SemanticAnnotationConverter();

    private SemanticAnnotationConverter()
    {
    }

    public static SemanticAnnotationConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public SemanticAnnotation convert(ImageAnnotation param)
    {
        final SemanticAnnotation semanticAnnotation = new SemanticAnnotation();
        // The URI is built from the annotation's unique identifier, not stored as given.
        semanticAnnotation.buildUri(param.getUniqueIdentifier());
        semanticAnnotation.setName(param.getName());
        semanticAnnotation.setUpdatedTime(JaxbUtils.convertToLocalDateTime(param.getDateTime()));

        final SemanticUser semanticUser = new SemanticUser();
        // Only the nested user's login name is kept; name, role and the other user attributes are
        // dropped.
        semanticUser.setLoginName(param.getUser().getUser().getLoginName());
        semanticAnnotation.setUser(semanticUser);

        // fill image reference
        List<Image> images = ImageConverter.getInstance().convert(param);
        semanticAnnotation.setImage(images);

        // fill calculation data
        Calculation calculation = CalculationConverter.getInstance().convert(param.getCalculationCollection());
        semanticAnnotation.setCalculation(calculation);

        return semanticAnnotation;
    }

}
