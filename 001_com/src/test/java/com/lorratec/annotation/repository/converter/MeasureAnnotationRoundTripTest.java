package com.lorratec.annotation.repository.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.SerieModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.resources.AnnotationResource;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lorratec.util.geometry.ImagePoint;

class MeasureAnnotationRoundTripTest {

    @BeforeAll
    static void baseUri() {
        InstanceBaseUriSingleton.getInstance().init(AnnotationTestData.BASE_URI);
    }

    static DistanceDataModel distance() {
        DistanceDataModel measure = new DistanceDataModel(true);
        measure.setName("Lesion 1");
        measure.setDescription("right lung");
        measure.setUserLogin("jdoe");
        measure.setUserId("u-1");
        measure.setColorRGB("255,0,0");
        measure.setLine(new Line(new ImagePoint(10.0, 20.0), new ImagePoint(30.0, 40.0)));
        measure.setLabelPosition(new ImagePoint(32.0, 44.0));
        measure.addValue("12.5", "D1", MeasureValueType.DISTANCE_D1, "distance", "mm", true);
        SerieModel serie = new SerieModel();
        serie.setSerieUID("1.2.3.4");
        serie.setStudy(new StudyModel("1.2.3"));
        SliceModel slice = new SliceModel();
        slice.setSOP("1.2.3.4.5");
        slice.setElId("S1");
        slice.setSerie(serie);
        slice.setAnnotated(true);
        measure.getSlices().add(slice);
        measure.setPatient("P1", "DOE", "JOHN", new GregorianCalendar(1970, Calendar.MAY, 4), "M");
        return measure;
    }

    @Test
    void measureToAnnotationAndBackKeepsTheValues() {
        DistanceDataModel measure = distance();

        AnnotationResource resource = AnnotationResourceConverter.getInstance().convert(measure);
        assertEquals(SemanticAnnotationType.TM, resource.getSemanticAnnotationType());
        assertEquals("Lesion 1", resource.getAnnotation().getName());

        MeasureDataModel back = MeasureDataModelConverter.getInstance().convert(resource);

        assertTrue(back instanceof DistanceDataModel);
        assertEquals(measure.getMeasureId(), back.getMeasureId());
        assertTrue(measure.areValuesEquals(back));
        assertEquals("", Line.getDiffData(measure.getLine(), ((DistanceDataModel) back).getLine()));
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
    void aimContentMakesAnAim3ResourceAndComesBack() {
        DistanceDataModel measure = distance();
        measure.setAimXmlContent("<ImageAnnotation/>");

        AnnotationResource resource = AnnotationResourceConverter.getInstance().convert(measure);
        assertEquals(SemanticAnnotationType.AIM3, resource.getSemanticAnnotationType());
        assertEquals("<ImageAnnotation/>", resource.getExternalContent());
        assertEquals("<ImageAnnotation/>", MeasureDataModelConverter.getInstance().convert(resource).getAimXmlContent());
    }
}
