/*
 * Loads the AIM retrieve and storage extensions the way a host does, by class name. It reads a
 * bundled AIM XML resource into the measure model, checks its fields, saves the model back as AIM
 * XML and compares the written file with the resource text. Setup calls setIndex, loadExtension
 * and init in that order. With version 3 or no version setting the file is parsed, while with
 * version 2 the result is an empty list. Malformed XML raises MeasureRetrieveException. The
 * storage extension also accepts a third-party application setting in place of a version.
 */
package com.lorratec.core.measure.server.aim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.core.measure.exception.MeasureRetrieveException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.common.ParamType;
import com.lorratec.core.measure.server.MeasureRetrieveProvider;
import com.lorratec.core.measure.server.MeasureStorageProvider;
import com.lorratec.core.measure.server.StorageType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorratec.extension.Extension;

class MeasureAimPluginTest {

    /**
     * What the host does with an extension declared in its settings: build the class by name, give
     * it its index and its settings, then init it.
     */
    private static Extension loadAsHost(String className, String index, Map<String, String> settings) throws Exception {
        // The class needs a public no-argument constructor. Each setup step's boolean result is
        // asserted, so a refused index, setting or init fails at that step.
        Extension extension = (Extension) Class.forName(className).getDeclaredConstructor().newInstance();
        assertTrue(extension.setIndex(index));
        assertTrue(extension.loadExtension(settings));
        assertTrue(extension.init(new String[0]));
        return extension;
    }

    private static Path aimFile() throws Exception {
        // The AIM file is a resource beside this class, turned into a Path so it can be passed as
        // a file-path parameter and also read as bytes.
        return Paths.get(MeasureAimPluginTest.class.getResource("lesion-aim3.xml").toURI());
    }

    @Test
    void readsAnAimFileIntoTheMeasureModelAndStoresItAsAimXml(@TempDir Path outDir) throws Exception {
        MeasureRetrieveProvider retrieve = (MeasureRetrieveProvider) loadAsHost(
                MeasureRetrieveAim.class.getName(), "aimRetrieve", Collections.singletonMap("version", "3"));
        assertEquals("aimRetrieve", retrieve.getIndex());

        // Retrieval takes a map of parameters in which XML_FILE_PATH names the file to parse. Here
        // the file yields exactly one measure.
        List<MeasureDataModel> measures = retrieve.getMeasures(
                Collections.singletonMap(ParamType.XML_FILE_PATH, aimFile().toString()));

        assertEquals(1, measures.size());
        MeasureDataModel measure = measures.get(0);
        assertEquals(MeasureType.GENERIC, measure.getType());
        assertEquals("Lesion 1", measure.getName());
        assertEquals("1.2.826.0.1.3680043.8.498.1", measure.getMeasureId());
        assertEquals("jdoe", measure.getUserLogin());
        // The AIM value is stored under the GENERIC value type, with its numeric text, unit and
        // description held separately.
        MeasureValueModel value = measure.getValues().get(MeasureValueType.GENERIC);
        assertEquals("12.5", value.getValue());
        assertEquals("mm", value.getUnit());
        assertEquals("Length", value.getDescription());
        SliceModel slice = measure.getSlices().get(0);
        assertEquals("1.2.3.4.5", slice.getSOP());
        assertEquals("1.2.3.4", slice.getSerie().getSerieUID());
        assertEquals("1.2.3", slice.getSerie().getStudy().getStudyUID());
        assertEquals("DOE", measure.getPatientModel().getLastName());
        assertEquals("JANE", measure.getPatientModel().getFirstName());
        assertEquals("F", measure.getPatientModel().getSex());
        // The birth date arrives as a Calendar, and only its year is compared.
        assertEquals(1970, measure.getPatientModel().getBirthDate().get(Calendar.YEAR));

        MeasureStorageAim storage = (MeasureStorageAim) loadAsHost(
                MeasureStorageAim.class.getName(), "aimStorage", Collections.singletonMap("version", "3"));
        // Loaded with only a version setting, the storage extension reports no third-party
        // application.
        assertFalse(storage.hasThirdApp());
        // Storage parameters are grouped by storage type, and the AIM entry supplies the output
        // directory.
        Map<StorageType, Map<ParamType, String>> params = new HashMap<>();
        params.put(StorageType.AIM, Collections.singletonMap(ParamType.XML_DIR_PATH, outDir.toString()));
        ((MeasureStorageProvider) storage).save(measure, params);

        // The output file is named after the measure's short UID plus .xml. Matching the trimmed
        // text against the resource shows that saving reproduces the input apart from surrounding
        // whitespace.
        Path written = outDir.resolve(measure.getShortUID() + ".xml");
        assertEquals(new String(Files.readAllBytes(aimFile()), StandardCharsets.UTF_8).trim(),
                new String(Files.readAllBytes(written), StandardCharsets.UTF_8).trim());
    }

    @Test
    void storageLoadsWithAThirdPartyAppAndNoVersion() throws Exception {
        MeasureStorageAim storage = (MeasureStorageAim) loadAsHost(
                MeasureStorageAim.class.getName(), "aimStorage", Collections.singletonMap("thirdPartyApp", "viewer.exe"));
        assertTrue(storage.hasThirdApp());
    }

    @Test
    void onlyVersion3IsReadAndABrokenFileIsReportedAsInvalidFormat(@TempDir Path dir) throws Exception {
        MeasureRetrieveProvider version2 = (MeasureRetrieveProvider) loadAsHost(
                MeasureRetrieveAim.class.getName(), "aim2", Collections.singletonMap("version", "2"));
        // The same valid file read with version 2 gives an empty list rather than an error.
        assertTrue(version2.getMeasures(Collections.singletonMap(ParamType.XML_FILE_PATH, aimFile().toString())).isEmpty());

        // The opening tag is left unclosed, so the file cannot be parsed. The extension loaded
        // with no settings still attempts it and reports the failure as MeasureRetrieveException.
        Path broken = Files.write(dir.resolve("broken.xml"), "<ImageAnnotation".getBytes(StandardCharsets.UTF_8));
        MeasureRetrieveProvider retrieve = (MeasureRetrieveProvider) loadAsHost(
                MeasureRetrieveAim.class.getName(), "aim3", Collections.emptyMap());
        assertThrows(MeasureRetrieveException.class,
                () -> retrieve.getMeasures(Collections.singletonMap(ParamType.XML_FILE_PATH, broken.toString())));
    }
}
