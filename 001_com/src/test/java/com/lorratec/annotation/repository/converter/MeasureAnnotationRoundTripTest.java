/*
 * Converts measure models to annotation resources and back without a store. It checks that fields,
 * values and the concrete model class survive the round trip. It also checks that AIM XML content
 * switches the resource to the AIM3 type, and that JAXB writes back every patient element it
 * reads. The only setup is setting the instance base URI, since conversion builds URIs but nothing
 * is stored.
 */
package com.lorratec.annotation.repository.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.core.measure.model.ContinuousDataModel;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.resources.AnnotationResource;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MeasureAnnotationRoundTripTest {

    @BeforeAll
    static void baseUri() {
        InstanceBaseUriSingleton.getInstance().init(AnnotationTestData.BASE_URI);
    }

    @Test
    void measureToAnnotationAndBackKeepsTheValues() {
        DistanceDataModel measure = AnnotationTestData.distance();

        AnnotationResource resource = AnnotationResourceConverter.getInstance().convert(measure);
        assertEquals(SemanticAnnotationType.TM, resource.getSemanticAnnotationType());
        assertEquals("Lesion 1", resource.getAnnotation().getName());

        MeasureDataModel back = MeasureDataModelConverter.getInstance().convert(resource);

        assertTrue(back instanceof DistanceDataModel);
        // The measure id survives, so the result is the same measure rather than a new one.
        assertEquals(measure.getMeasureId(), back.getMeasureId());
        assertTrue(measure.areValuesEquals(back));
        assertEquals("", Line.getDiffData(measure.getLine(), ((DistanceDataModel) back).getLine()));
        // The label point (32,44) must come back within equalsApprox's tolerance, not bit-for-bit.
        assertTrue(measure.getLabelPosition().equalsApprox(back.getLabelPosition()));
        assertEquals("Lesion 1", back.getName());
        assertEquals("right lung", back.getDescription());
        assertEquals("jdoe", back.getUserLogin());
        assertEquals("u-1", back.getUserId());
        assertEquals("255,0,0", back.getColorRGB());
        assertEquals("mm", back.getValues().get(MeasureValueType.DISTANCE_D1).getUnit());
        assertEquals("1.2.3.4.5", back.getSlices().get(0).getSOP());
        assertEquals("DOE", back.getPatientModel().getLastName());
        assertEquals("M", back.getPatientModel().getSex());
    }

    @Test
    void continuousMeasureComesBackAsAContinuousMeasure() {
        ContinuousDataModel measure = new ContinuousDataModel(true);
        // copyData fills the continuous model from the distance fixture; setType then marks it
        // CONTINUOUS, so both converters must carry that type.
        measure.copyData(AnnotationTestData.distance());
        measure.setType(MeasureType.CONTINUOUS);

        MeasureDataModel back = MeasureDataModelConverter.getInstance().convert(AnnotationResourceConverter.getInstance().convert(measure));

        // The back conversion picks the model class from the type: continuous in, continuous out.
        assertTrue(back instanceof ContinuousDataModel);
        assertEquals(MeasureType.CONTINUOUS, back.getType());
        assertTrue(measure.areValuesEquals(back));
    }

    @Test
    void aimContentMakesAnAim3ResourceAndComesBack() {
        DistanceDataModel measure = AnnotationTestData.distance();
        // Setting AIM content, here a bare element, makes the converter produce an AIM3 resource
        // that keeps the text.
        measure.setAimXmlContent("<ImageAnnotation/>");

        AnnotationResource resource = AnnotationResourceConverter.getInstance().convert(measure);
        assertEquals(SemanticAnnotationType.AIM3, resource.getSemanticAnnotationType());
        assertEquals("<ImageAnnotation/>", resource.getExternalContent());
        assertEquals("<ImageAnnotation/>", MeasureDataModelConverter.getInstance().convert(resource).getAimXmlContent());
    }

    @Test
    void everyVendorElementOfThePatientIsWrittenBack() throws Exception {
        JAXBContext context = JaxbUtils.initJaxbContext(com.lorratec.repository.jaxb.Annotation.class);
        // site and ward are extra elements beyond the name, key, birth date and sex; the test
        // checks that they are not dropped.
        String xml = "<annotation><patient><lastName>DOE</lastName><firstName>JOHN</firstName><primaryKey>P1</primaryKey>"
                + "<birthDate>1970-05-04</birthDate><sex>M</sex><site>A</site><ward>B</ward></patient></annotation>";

        // Unmarshalling and then marshalling with the same context means any element the bound
        // classes do not keep would be missing from the output.
        String written = JaxbUtils.marshall(context, JaxbUtils.unmarshal(context, new StringReader(xml)));

        assertTrue(written.contains("<site>A</site>") && written.contains("<ward>B</ward>"), written);
    }
}
