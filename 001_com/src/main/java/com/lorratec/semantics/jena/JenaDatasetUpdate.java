package com.lorratec.semantics.jena;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.update.UpdateAction;

/**
 * execute a Sparql update statement on a Jena Dataset
 */
public class JenaDatasetUpdate implements JenaDatasetAccessHandler, JenaSparqlHandler {

    /**
     * default mode of operation for an update to a Jena Dataset
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * the Sparql statement to be executed
     */
    private final String sparql;

    /**
     * creator
     *
     * @param sparql the Sparql statement to be executed
     */
    public JenaDatasetUpdate(String sparql) {
        this.sparql = sparql;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Write access, because the update may insert or delete data.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) {
        // The statement is parsed on every call, so a syntax error shows up here, not in the
        // constructor.
        UpdateAction.parseExecute(sparql, dataset);
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getSparql() {
        return sparql;
    }

}
