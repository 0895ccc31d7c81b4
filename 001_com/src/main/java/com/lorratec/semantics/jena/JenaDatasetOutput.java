package com.lorratec.semantics.jena;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;

/**
 * save a Jena Dataset to an OutputStream
 */
public class JenaDatasetOutput implements JenaDatasetAccessHandler {

    /**
     * default mode of operation for a lightway read only access to a Jena Dataset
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
    public JenaDatasetOutput(OutputStream outputStream, Lang lang) {
        this.outputStream = outputStream;
        this.lang = lang;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Read only, since writing the dataset out does not change it.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) throws IOException {
        // The caller owns the stream: it is flushed but never closed, so more can be written after
        // this.
        RDFDataMgr.write(outputStream, dataset, lang);
        outputStream.flush();
    }
}
