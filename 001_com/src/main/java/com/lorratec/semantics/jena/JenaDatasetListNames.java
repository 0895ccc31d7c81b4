package com.lorratec.semantics.jena;

import java.io.IOException;
import java.util.List;

import org.apache.jena.atlas.iterator.Iter;
import org.apache.jena.query.Dataset;
import org.apache.jena.query.ReadWrite;

/**
 * copy the list of Jena Dataset names and provide with accessors
 */
public class JenaDatasetListNames implements JenaDatasetAccessHandler {

    /**
     * default mode of operation for a lightway read only access to a Jena Dataset
     */
    private static final ReadWrite READ_WRITE = ReadWrite.READ;

    /**
     * buffered list of Jena Dataset names. It is returned by a Method Action
     */
    private List<String> datasetNames;

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Read only, since listing names changes nothing.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) throws IOException {
        // The iterator is drained here, inside the access, so the list stays usable after it ends.
        datasetNames = Iter.toList(dataset.listNames());
    }

    /**
     * return the list of Jena Dataset names buffered by this action
     *
     * @return list of Jena Dataset names
     */
    public List<String> getDatasetNames() {
        // Null until execute has run; afterwards the names of the last run, possibly empty.
        return datasetNames;
    }
}
