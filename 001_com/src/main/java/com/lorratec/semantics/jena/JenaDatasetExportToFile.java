package com.lorratec.semantics.jena;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * save a Jena Dataset to a flat file
 */
public class JenaDatasetExportToFile implements JenaDatasetAccessHandler {

    /**
     * default mode of operation for exportation of a Jena Dataset
     */
    private static final ReadWrite READ_WRITE = ReadWrite.READ;

    /**
     * file name used for exportation
     */
    private final String filePath;

    /**
     * export format
     */
    private final Lang lang;

    /**
     * creator
     *
     * @param filePath file name used for exportation
     * @param lang export format
     */
    public JenaDatasetExportToFile(String filePath, Lang lang) {
        this.filePath = filePath;
        this.lang = lang;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Read only, since exporting never changes the dataset.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) throws IOException {
        // An existing file at this path is truncated and overwritten; a missing parent directory
        // makes the stream constructor throw FileNotFoundException.
        final File exportFile = new File(filePath);
        try (final FileOutputStream fileOutputStream = new FileOutputStream(exportFile)) {
            RDFDataMgr.write(fileOutputStream, dataset, lang);
            // Flushed before try-with-resources closes the file; write errors reach the caller as
            // IOException.
            fileOutputStream.flush();
        }
    }
}
