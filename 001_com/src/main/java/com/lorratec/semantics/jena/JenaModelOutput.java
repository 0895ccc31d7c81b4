package com.lorratec.semantics.jena;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * save a Jena Model to an OutputStream
 */
public class JenaModelOutput implements JenaModelAccessHandler {

    /**
     * default mode of operation for a lightway read only access to a Jena Model
     */
    private static final ReadWrite READ_WRITE = ReadWrite.READ;

    /**
     * target stream
     */
    private final OutputStream outputStream;

    /**
     * output format
     */
    private final Lang lang;

    /**
     * creator
     *
     * @param outputStream target stream
     * @param lang  output format
     */
    public JenaModelOutput(OutputStream outputStream, Lang lang) {
        this.outputStream = outputStream;
        this.lang = lang;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Read only, since writing the model out does not change it.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) throws IOException {
        // The caller owns the stream: it is flushed but never closed, so more can be written after
        // this.
        RDFDataMgr.write(outputStream, model, lang);
        outputStream.flush();
    }
}
