package com.lorratec.semantics.jena;

import java.util.HashMap;
import java.util.Map;

import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;

/**
 * add a set of namespace prefixes to an existing Jena Model
 */
public class JenaModelNsBinder implements JenaModelAccessHandler {

    /**
     * default mode of operation for an update of the namespace prefixes of a Jena Model
     */
    private static final ReadWrite READ_WRITE = ReadWrite.WRITE;

    /**
     * set of namespace prefixes
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * creator
     *
     * @param map the set of namespace prefixes, as Map
     */
    public JenaModelNsBinder(Map<String, String> map) {
        // Keeps the caller's map itself, not a copy, so later changes to it are applied by
        // execute.
        this.map = map;
    }

    /**
     * creator
     *
     * @param prefix the namespace prefix
     * @param uri    the URI the prefix is mapped to
     */
    public JenaModelNsBinder(String prefix, String uri) {
        // Starts from the fresh empty map, so only this one prefix is bound.
        map.put(prefix, uri);
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) {
        // Prefixes in the map are added or replaced; existing prefixes absent from it stay.
        model.setNsPrefixes(map);
    }
}
