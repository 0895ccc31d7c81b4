package com.lorratec.semantics.jena;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.update.UpdateAction;

/**
 * execute a Sparql update statement on a Jena Model
 */
public class JenaModelUpdate implements JenaModelAccessHandler, JenaSparqlHandler {

    /**
     * default mode of operation for an update to a Jena Model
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
    public JenaModelUpdate(String sparql) {
        this.sparql = sparql;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Write access, because the update may insert or delete triples.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) {
        // The statement is parsed on every call, so a syntax error shows up here, not in the
        // constructor.
        UpdateAction.parseExecute(sparql, model);
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getSparql() {
        return sparql;
    }
}
