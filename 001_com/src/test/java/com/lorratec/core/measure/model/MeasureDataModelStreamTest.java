/*
 * Round-trips measure models through Java object streams using their own writeOos and readOos
 * methods, then compares each copy with its original. The measure helper builds a model with two
 * points, one master and one non-master value, and one annotated slice linked to a series and a
 * study. When several measures are written back to back, each reader call must consume exactly one
 * record. That means every field written must also be read, including when an optional part such
 * as the patient is absent. The last test checks the tolerance used when values are compared.
 */
package com.lorratec.core.measure.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import com.lorratec.core.measure.model.common.Line;
import lorratec.util.geometry.ImagePoint;

class MeasureDataModelStreamTest {

    private static MeasureDataModel measure(String name) {
        MeasureDataModel measure = new MeasureDataModel(true);
        measure.setName(name);
        measure.setUserLogin("jdoe");
        measure.addPoint(new ImagePoint(10.0, 20.0));
        measure.addPoint(new ImagePoint(30.0, 40.0));
        // The last argument marks the master value. The distance is the master and the mean is
        // not, and the read-back test checks both flags.
        measure.addValue("12.5", "D1", MeasureValueType.DISTANCE_D1, "distance", "mm", true);
        measure.addValue("3.25", "Mean", MeasureValueType.ROI_MEAN, "mean", "HU", false);
        SerieModel serie = new SerieModel();
        serie.setSerieUID("1.2.3.4");
        serie.setStudy(new StudyModel("1.2.3"));
        SliceModel slice = new SliceModel();
        slice.setSOP("1.2.3.4.5");
        slice.setSerie(serie);
        slice.setAnnotated(true);
        measure.getSlices().add(slice);
        return measure;
    }

    /**
     * Writes each measure in turn to a single stream, then closes the stream before taking the
     * bytes, so the object stream's buffered data reaches the array.
     */
    private static byte[] write(MeasureDataModel... measures) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            for (MeasureDataModel measure : measures) {
                measure.writeOos(oos);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    void writesAndReadsBackThroughObjectStreams() throws Exception {
        MeasureDataModel written = measure("lesion");
        Calendar birth = new GregorianCalendar(1970, Calendar.MAY, 4);
        written.setPatient("P1", "DOE", "JOHN", birth, "M");

        // The read target starts as a freshly constructed, empty model and is filled only from the
        // stream.
        MeasureDataModel read = new MeasureDataModel(false);
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(write(written)))) {
            read.readOos(ois);
        }

        // getDiffData returns the empty string when nothing differs, which also covers the fields
        // not asserted one by one below.
        assertEquals(written.getMeasureId(), read.getMeasureId());
        assertEquals("", written.getDiffData(read));
        assertTrue(written.areValuesEquals(read));
        assertTrue(read.getValues().get(MeasureValueType.DISTANCE_D1).isMasterValue());
        assertFalse(read.getValues().get(MeasureValueType.ROI_MEAN).isMasterValue());
        // toStringValue joins value and unit with a space, so 12.5 and mm give 12.5 mm.
        assertEquals("12.5 mm", read.getValues().get(MeasureValueType.DISTANCE_D1).toStringValue());
        assertEquals("1.2.3.4.5", read.getSlices().get(0).getSOP());
        assertEquals("1.2.3", read.getSlices().get(0).getSerie().getStudy().getStudyUID());
        PatientModel patient = read.getPatientModel();
        assertEquals("P1", patient.getPatientKey());
        assertEquals("DOE", patient.getLastName());
        assertEquals("JOHN", patient.getFirstName());
        assertEquals(birth, patient.getBirthDate());
        assertEquals("M", patient.getSex());
    }

    @Test
    void measureWithoutPatientKeepsTheStreamInStepForTheNextOne() throws Exception {
        MeasureDataModel first = measure("no patient");
        MeasureDataModel second = measure("with patient");
        second.setPatient("P2", "ROE", "JANE", null, "F");

        // Reading the first measure must consume exactly what was written for it even though it
        // has no patient; otherwise the second read would start mid-record.
        MeasureDataModel readFirst = new MeasureDataModel(false);
        MeasureDataModel readSecond = new MeasureDataModel(false);
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(write(first, second)))) {
            readFirst.readOos(ois);
            readSecond.readOos(ois);
        }

        assertNull(readFirst.getPatientModel());
        assertEquals("no patient", readFirst.getName());
        assertEquals("with patient", readSecond.getName());
        assertEquals("P2", readSecond.getPatientModel().getPatientKey());
        // A null birth date written with the patient reads back as null.
        assertNull(readSecond.getPatientModel().getBirthDate());
        assertEquals("", second.getDiffData(readSecond));
    }

    @Test
    void lineIsReadBackWithItsPoints() throws Exception {
        Line written = new Line(new ImagePoint(10.0, 20.0), new ImagePoint(30.0, 40.0));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            written.writeOos(oos);
        }
        // The line is read into an instance made with the no-argument constructor. Equal toString
        // output is used as the check that the points match.
        Line read = new Line();
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read.readOos(ois);
        }
        assertEquals(written.toString(), read.toString());
    }

    @Test
    void valuesCompareAsNumbersWithinToleranceOtherwiseAsText() {
        MeasureValueModel a = new MeasureValueModel(MeasureValueType.GENERIC);
        MeasureValueModel b = new MeasureValueModel(MeasureValueType.GENERIC);
        a.setValue("12.5");
        b.setValue("12.50000001");
        // 12.5 and 12.50000001 count as equal within the tolerance, while 12.6 does not.
        // Non-numeric text falls back to exact comparison. One null side is unequal and two nulls
        // are equal.
        assertTrue(MeasureValueModel.approxEqualValues(a, b));
        b.setValue("12.6");
        assertFalse(MeasureValueModel.approxEqualValues(a, b));
        a.setValue("left");
        b.setValue("left");
        assertTrue(MeasureValueModel.approxEqualValues(a, b));
        assertFalse(MeasureValueModel.approxEqualValues(a, null));
        assertTrue(MeasureValueModel.approxEqualValues(null, null));
    }
}
