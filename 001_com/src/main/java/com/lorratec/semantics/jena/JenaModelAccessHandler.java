package com.lorratec.semantics.jena;

import java.io.IOException;

import org.apache.jena.rdf.model.Model;

/**
 * handle transactional access to a Jena Model with support for read and write locks
 */
public interface JenaModelAccessHandler extends JenaTransactionalAccessHandler {

    /**
     * handle the current Jena Model accessed with read and write locks
     *
     * @param model current Jena Model
     * @throws IOException underlying I/O related Exception
     */
    void execute(Model model) throws IOException;

}
