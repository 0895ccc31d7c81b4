package com.lorratec.semantics.jena;

import java.io.InputStream;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * load a Jena Model from an InputStream
 */
public class JenaModelInput implements JenaModelAccessHandler {

    /**
     * default mode of operation for importation of an InputStream into a Jena Model
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * target stream containing RDF element content
     */
    private final InputStream inputStream;

    /**
     * format of the RDF content
     */
    private final Lang lang;

    /**
     * creator
     *
     * @param inputStream target stream containing RDF element content
     * @param lang format of the RDF content
     */
    public JenaModelInput(InputStream inputStream, Lang lang) {
        this.inputStream = inputStream;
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
    public void execute(Model model) {
        // The caller owns the stream and closes it; parsed triples are added to the existing model
        // content.
        RDFDataMgr.read(model, inputStream, lang);
    }
}
