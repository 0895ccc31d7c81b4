/*
 * Builds shared fixtures for the annotation store tests. openStore sets the instance base URI and
 * reopens the store in a given folder, so tests call it before registering or storing anything.
 * image chains a patient, study, series and image together. annotation builds a semantic
 * annotation with a 12.5 mm distance, and distance builds a measure model with the same value and
 * unit. Repository and round-trip tests use distance, and registry tests use image and annotation.
 */
package com.lorratec.annotation;

import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.SerieModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureQuantity;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.calculation.MeasureValueUnit;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.model.core.enums.IdType;

import java.net.URI;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import lorratec.util.geometry.ImagePoint;

/**
 * Test support: opens the process-wide TDB store in a folder and builds annotations on
 * patient/study/series/image.
 */
public final class AnnotationTestData {

    /**
     * Fixed base for instance URIs; tests resolve names such as Annotation/unknown against it to
     * build URIs that were never stored.
     */
    public static final URI BASE_URI = URI.create("http://tm.lorratec.test/instance/");

    private AnnotationTestData() {
    }

    /** DaoFactory keeps one store per process: close any earlier one, then open the folder. */
    public static void openStore(Path folder) {
        // Set before the store opens, so URIs built during the test share this base.
        InstanceBaseUriSingleton.getInstance().init(BASE_URI);
        // Closing first lets each test class reopen the store in its own temporary folder within
        // the same process.
        DaoFactory.getInstance().close();
        DaoFactory.getInstance().init(folder.toString());
    }

    public static Image image(String patientId, String studyUid, String seriesId, String sopUid) {
        Patient patient = new Patient();
        // Wrapped in an ArrayList because Collections.singletonList is fixed-size; the PRIMARY
        // identifier is the only patient key set.
        patient.setIdentifiers(new ArrayList<>(Collections.singletonList(new Identifier(IdType.PRIMARY, patientId, null, null))));
        Study study = new Study().setInstanceUid(studyUid).setPatient(patient);
        // The series instance UID is the internal id plus ".1", so S1 gives S1.1, which registry
        // queries on series.iuid match.
        Series series = new Series().setInternalId(seriesId).setInstanceUid(seriesId + ".1").setStudy(study);
        Image image = new Image();
        image.setSopInstanceUID(sopUid);
        image.setSeries(series);
        return image;
    }

    /** A distance annotation of 12.5 mm on the image, made by user "jdoe". */
    public static SemanticAnnotation annotation(String name, Image image) {
        SemanticAnnotation annotation = new SemanticAnnotation();
        // The URI is built up front; tests compare it with what registration and lookups return.
        annotation.buildUri();
        annotation.setName(name);
        annotation.setCreatedTime(LocalDateTime.of(2024, 3, 1, 10, 0));
        annotation.setImage(new ArrayList<>(Collections.singletonList(image)));
        SemanticUser user = new SemanticUser();
        user.setLoginName("jdoe");
        user.setUserUID("u-1");
        user.buildUri();
        annotation.setUser(user);
        MeasureValue value = new MeasureValue();
        value.setType("DISTANCE_D1");
        value.setValue(12.5f);
        value.setUnit(MeasureValueUnit.MM);
        value.setQuantity(MeasureQuantity.LENGTH);
        value.setMaster(true);
        Measure measure = new Measure();
        measure.setType("Distance");
        measure.setMeasureValues(new ArrayList<>(Collections.singletonList(value)));
        Calculation calculation = new Calculation();
        calculation.setMeasure(measure);
        annotation.setCalculation(calculation);
        return annotation;
    }

    /** A 12.5 mm distance measure on one slice of patient P1, drawn by "jdoe". */
    public static DistanceDataModel distance() {
        // The line runs from (10,20) to (30,40), about 28.28 image units long; the stored 12.5 mm
        // value is added separately below, not computed from it.
        DistanceDataModel measure = new DistanceDataModel(true);
        measure.setName("Lesion 1");
        measure.setDescription("right lung");
        measure.setUserLogin("jdoe");
        measure.setUserId("u-1");
        measure.setColorRGB("255,0,0");
        measure.setLine(new Line(new ImagePoint(10.0, 20.0), new ImagePoint(30.0, 40.0)));
        measure.setLabelPosition(new ImagePoint(32.0, 44.0));
        // Adds 12.5 mm as DISTANCE_D1 with the master flag set; round-trip tests read the unit
        // back as mm.
        measure.addValue("12.5", "D1", MeasureValueType.DISTANCE_D1, "distance", "mm", true);
        SerieModel serie = new SerieModel();
        // Slice SOP 1.2.3.4.5 is the image UID that repository tests query with image.sop.iuid.
        serie.setSerieUID("1.2.3.4");
        serie.setStudy(new StudyModel("1.2.3"));
        SliceModel slice = new SliceModel();
        slice.setSOP("1.2.3.4.5");
        slice.setElId("S1");
        slice.setSerie(serie);
        slice.setAnnotated(true);
        measure.getSlices().add(slice);
        // Patient P1 with last name DOE and sex M; round-trip tests read the last name and sex
        // back.
        measure.setPatient("P1", "DOE", "JOHN", new GregorianCalendar(1970, Calendar.MAY, 4), "M");
        return measure;
    }
}
