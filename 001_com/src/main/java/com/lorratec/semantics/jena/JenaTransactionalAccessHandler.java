package com.lorratec.semantics.jena;

import org.apache.jena.query.ReadWrite;

/**
 * Supplies the transaction mode, READ or WRITE, to use when running the SPARQL.
 */
public interface JenaTransactionalAccessHandler
{
    /**
     * @return The requested {@link ReadWrite} to execute the SPARQL query.
     */
    ReadWrite getReadWrite();
}
