package com.lorratec.core.connector;

import java.util.List;

/**
 * This interface define a Strategy to pickup a connector from a pool
 * 
 */
public interface PoolStrategy<T extends Connector> {

    /**
     * This method try to match a connector extracted from the connectors list according to the strategy
     * 
     * @param connectors the list of connectors to check against the strategy
     * @return a connector matching the strategy rules
     */
    T match(final List<T> connectors);

    /**
     * @return the name of the strategy 
     */
    String getName();
    
}
