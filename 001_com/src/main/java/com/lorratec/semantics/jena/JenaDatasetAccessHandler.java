package com.lorratec.semantics.jena;

import java.io.IOException;

import org.apache.jena.query.Dataset;

/**
 * handle transactional access to a Jena Dataset with support for read and write locks
 */
public interface JenaDatasetAccessHandler extends JenaTransactionalAccessHandler {

    /**
     * handle the current Jena Dataset accessed with read and write locks
     *
     * @param dataset current Jena Dataset
     * @throws IOException underlying I/O related Exception
     */
    void execute(Dataset dataset) throws IOException;

}
