package com.lorratec.semantics.jena;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * load a Jena Dataset from a RDF file
 */
public class JenaDatasetImportFromFile implements JenaDatasetAccessHandler {

    /**
     * default mode of operation for importation of a flat file into a Jena Dataset
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * file name containing RDF element content
     */
    private final String filePath;

    /**
     * file format
     */
    private final Lang lang;

    /**
     * creator
     *
     * @param filePath source filepath
     * @param lang file format
     */
    public JenaDatasetImportFromFile(String filePath, Lang lang) {
        this.filePath = filePath;
        this.lang = lang;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Write access, because the parsed quads are added to the dataset.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) throws IOException {
        final File importFile = new File(filePath);
        // A missing or unreadable file throws FileNotFoundException before anything is read; the
        // stream is closed even when parsing fails.
        try (final FileInputStream fileInputStream = new FileInputStream(importFile)) {
            // Parsed content is added to what the dataset already holds; nothing is cleared first.
            RDFDataMgr.read(dataset, fileInputStream, lang);
        }
    }
}
