package com.lorratec.semantics.jena;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;

/**
 * remove one namespace prefix from an existing Jena Model
 */
public class JenaModelNsPrefixRemover implements JenaModelAccessHandler {

    /**
     * default mode of operation for the removal of a namespace prefixes of a Jena Model
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * the removed namespace prefix
     */
    private final String prefix;

    /**
     * creator
     *
     * @param prefix the removed namespace prefix
     */
    public JenaModelNsPrefixRemover(String prefix) {
        this.prefix = prefix;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Write access, since the model's prefix map changes.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) {
        // Only the prefix mapping goes; resources using that namespace stay in the model.
        model.removeNsPrefix(prefix);
    }
}
