package com.lorratec.semantics.jena;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * load a Jena Model from a RDF file
 */
public class JenaModelImportFromFile implements JenaModelAccessHandler {

    /**
     * default mode of operation for importation of a flat file into a Jena Model
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * file name containing RDF element content
     */
    private final String filePath;

    /**
     * format of the RDF content
     */
    private final Lang lang;

    /**
     * creator
     *
     * @param filePath file name containing RDF element content
     * @param lang     format of the RDF content
     */
    public JenaModelImportFromFile(String filePath, Lang lang) {
        this.filePath = filePath;
        this.lang = lang;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Write access, because the parsed triples are added to the model.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) throws IOException {
        final File importFile = new File(filePath);
        // A missing or unreadable file throws FileNotFoundException before anything is read; the
        // stream is closed even when parsing fails.
        try (final FileInputStream fileInputStream = new FileInputStream(importFile)) {
            // Parsed triples are added to what the model already holds; nothing is cleared first.
            RDFDataMgr.read(model, fileInputStream, lang);
        }
    }
}
