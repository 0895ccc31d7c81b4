package com.lorratec.core.connector;

import com.lorratec.log.factory.LoggerFactory;

import java.util.List;

import org.slf4j.Logger;

/**
 * This is the most simple strategy for connector pool that simply picks up the first available in its list
 * 
 */
public class FirstAvailableStrategy<T extends Connector> implements PoolStrategy<T> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    public FirstAvailableStrategy() {
        // Empty constructor
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T match(final List<T> connectors) {
        if ((connectors == null) || connectors.isEmpty()) {
            return null;
        }

        // List order is the priority order. Null entries are skipped silently, and connectors that
        // are not alive are logged and skipped.
        for (final T con : connectors) {
            if ((con != null) && con.isAlive()) {
                return con;
            } else if (con != null) {
                LOGGER.warn("Connector with destination {} of type {} not available, trying a next one if available", con.getParameters(), con.getType());
            }
        }

        // Returns null when no connector is alive, as it does for a null or empty list.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "First Available";
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return getName();
    }

}
