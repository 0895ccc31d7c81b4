package com.lorratec.core.measure.example;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;
import com.lorratec.core.measure.server.MeasureRetrieveProvider;
import com.lorratec.core.measure.server.MeasureStorageProvider;
import com.lorratec.core.measure.server.StorageType;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lorratec.extension.Extension;

/**
 * Demo of the measure plugins, loaded as the host loads its extensions.
 * Arguments: the AIM 3 file to read, the folder of the AIM copies, the log file.
 */
public class MeasurePluginExample {

    private static final Map<String, String> AIM_3 = Collections.singletonMap("version", "3");

    /**
     * Reads the measures of the AIM file through the retrieve plugin, prints them, then saves them
     * through the AIM storage plugin into the folder and through the log storage plugin into the log file.
     */
    public static void main(String[] args) throws Exception {
        MeasureRetrieveProvider retrieve = (MeasureRetrieveProvider) load(
                "com.lorratec.core.measure.server.aim.MeasureRetrieveAim", "aimRetrieve", AIM_3);
        List<MeasureDataModel> measures = retrieve.getMeasures(Collections.singletonMap(ParamType.XML_FILE_PATH, args[0]));
        measures.forEach(System.out::println);

        Files.createDirectories(Paths.get(args[1]));
        MeasureStorageProvider aimStorage = (MeasureStorageProvider) load(
                "com.lorratec.core.measure.server.aim.MeasureStorageAim", "aimStorage", AIM_3);
        aimStorage.save(measures, Collections.singletonMap(StorageType.AIM,
                Collections.singletonMap(ParamType.XML_DIR_PATH, args[1])));

        MeasureStorageProvider logStorage = (MeasureStorageProvider) load(
                "com.lorratec.core.measure.server.log.MeasureStorageLog", "logStorage", AIM_3);
        logStorage.save(measures, Collections.singletonMap(StorageType.LOG,
                Collections.singletonMap(ParamType.LOG_FILE_PATH, args[2])));
    }

    /** The host's part: builds the extension by name, gives it its index and settings, then inits it. */
    private static Extension load(String className, String index, Map<String, String> settings) throws Exception {
        Extension extension = (Extension) Class.forName(className).getDeclaredConstructor().newInstance();
        if (!(extension.setIndex(index) && extension.loadExtension(settings) && extension.init(new String[0]))) {
            throw new IllegalStateException("Extension not loaded: " + className);
        }
        return extension;
    }

}
