/*
 * Appends measure values as text to a log file whose path is read from the LOG entry of the
 * storage parameters. The single-measure save creates the file when it is absent and appends the
 * formatted measure plus a separator line. The list save calls it once per measure, then logs the
 * file's absolute path.
 */
package com.lorratec.core.measure.server.log;

import com.lorratec.core.measure.exception.MeasureStorageException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;
import com.lorratec.core.measure.server.MeasureStorage;
import com.lorratec.core.measure.server.StorageType;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * LOG implementation of {@link MeasureStorage}.
 *
 */
public class MeasureStorageLog extends MeasureStorage {

    /** Class logger */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    /** Log storage type */
    protected StorageType type = StorageType.LOG;
    /** Log separator */
    private static String LOG_SERPARATOR = "---------------------------------------------------------------------";

    @Override
    public void save(MeasureDataModel measure, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException {
        // Deleted measures are skipped without touching the file, so the list save leaves them out
        // without any notice.
        if (measure.isDeleted()) {
            return;
        }
        File logFile = new File(params.get(type).get(ParamType.LOG_FILE_PATH));
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
                throw new MeasureStorageException("Impossible to create log file: " + params, e);
            }
        }
        try {
            // The true flag opens the file in append mode, so earlier entries are kept and each
            // call adds one block: the formatted value, a newline, the separator, a newline.
            final FileWriter fileWritter = new FileWriter(params.get(type).get(ParamType.LOG_FILE_PATH), true);
            final BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
            try {
                bufferWritter.write(measure.toFormatedValue(false));
                bufferWritter.write("\n" + LOG_SERPARATOR + "\n");
            } finally {
                // Closing the buffered writer flushes the buffered text and closes the underlying
                // file writer, even when a write fails.
                bufferWritter.close();
            }
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new MeasureStorageException("Error when writing to file: " + params, e);
        }
    }

    @Override
    public void save(List<MeasureDataModel> measures, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException {
        // Each measure opens and closes the file on its own, and a failure on one throws out of
        // the loop so later measures are not written.
        for (MeasureDataModel measure : measures) {
            save(measure, params);
        }
        File logFile = new File(params.get(type).get(ParamType.LOG_FILE_PATH));
        LOGGER.info("Measures values logged into " + logFile.getAbsolutePath());
    }
}
