package com.lorratec.core.connector;

import com.lorratec.log.factory.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * This class handles a list of connectors to pick up one according to a provided strategy
 * 
 */
public class ConnectorPool<T extends Connector> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    // The connector manager is the pool provider to use to instantiate connectors
    private ConnectorManager<T> connectorManager;

    /**
     * Recreated lazily by the add methods if it ever becomes null.
     */
    private List<T> connectors = new ArrayList<>();

    public ConnectorPool(final ConnectorManager<T> connectorManager) {
        this.connectorManager = connectorManager;
    }

    /**
     * Add a single connector to the data source pool
     * 
     * @param dataSourceParams the parameters of the data source connector to get
     */
    public void addConnector(String dataSourceParams) throws ConnectorException {
        if (connectors == null) {
            connectors = new ArrayList<>();
        }

        // Only the first connector is kept, even when the string holds several definitions.
        T connector = connectorManager.getConnector(dataSourceParams);
        if (connector == null) {
            throw new ConnectorException("Connector cannot be instanciated. Invalid parameters or type not registered");
        }

        connectors.add(connector);
    }

    /**
     * Add several connectors to the data source pool
     * 
     * @param dataSourceParams the parameters of the data source connectors to get. Each connector definition parameters
     * must be separated by a semicolon: ';'
     */
    public void addConnectors(String dataSourceParams) throws ConnectorException {
        if (connectors == null) {
            connectors = new ArrayList<>();
        }

        // This local hides the field, and the field is reached through this. An empty result adds
        // nothing and raises no exception.
        List<T> connectors = connectorManager.getConnectors(dataSourceParams);
        if (connectors == null) {
            throw new ConnectorException("Connector cannot be instanciated. Invalid parameters or type not registered");
        }

        this.connectors.addAll(connectors);
    }

    /**
     * This method should be used to get a connector from the pool
     * 
     * @param type the type of the connector expected
     * @param strategy the strategy
     */
    public T getConnector(final String type, final PoolStrategy<T> strategy) {
        if ((connectors == null) || connectors.isEmpty()) {
            LOGGER.warn("No connector of type {} is available for the strategy: {}", type, strategy);
            return null;
        }

        // Types are compared ignoring case. When nothing matches, the strategy receives an empty
        // list.
        List<T> filteredConnectors = connectors.stream().filter(c -> c.getType().equalsIgnoreCase(type)).collect(Collectors.toList());
        return strategy.match(filteredConnectors);
    }

    /**
     * This method should be used to get a connector from the pool
     * 
     * @param strategy the strategy
     */
    public T getConnector(final PoolStrategy<T> strategy) {
        if ((connectors == null) || connectors.isEmpty()) {
            LOGGER.warn("No connector is available for the strategy: {}", strategy);
            return null;
        }

        return strategy.match(connectors);
    }

    /**
     * @return all connectors of the pool
     */
    public List<T> getAllConnectors() {
        // The live internal list is returned, so changes by the caller affect the pool.
        return connectors;
    }
}
