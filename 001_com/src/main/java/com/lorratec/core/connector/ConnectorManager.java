package com.lorratec.core.connector;

import com.lorratec.log.factory.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The Connector Manager is the central component that manages and registers connectors within the application. The
 * connector manager
 * holds connector prototypes that are instantiated when requested.
 */
public class ConnectorManager<T extends Connector> {

    /** This is the container that keep registered abstract data type connector prototype. */
    private final List<T> connectors = new ArrayList<>();

    /**
     * Register a data source connector.
     * 
     * @param connector the connector to register
     */
    public void registerConnector(T connector) {

        // A null connector is ignored silently, not rejected.
        if (connector == null)
            return;

        // Register the connector
        synchronized (connectors) {
            // Duplicates are detected with the connectors' equals and raise an exception instead
            // of being ignored.
            if (isAlreadyRegistered(connector)) {
                throw new IllegalArgumentException("The provided connector [" + connector + "] is already registered");
            }

            connectors.add(connector);
            LoggerFactory.getInstance().getDefaultLogger().info("Datasource connector {} registered. Type: {}",
            connector.getClass().getName(), connector.getType());
        }
    }

    public int getNumberRegisteredConnectors() {
        synchronized (connectors) {
            return connectors.size();
        }
    }

    /**
     * This method should be used to retrieve a connector according to parameters. The parameters can contain several
     * connector
     * definitions separated by a semicolon (';'). This method will return the first connector found for the
     * parameters
     * string. It is the responsibility of the caller to parse parameters in order to find the right parameters for the
     * expected type.
     * <br/>
     * 
     * @param dataSourceParams connector parameters
     * @return a connector with all parameters initialized, or null if no connector is available for the parameters
     * specified
     */
    public T getConnector(String dataSourceParams) {
        // Every definition in the string is still matched, cloned and initialised. Only the first
        // resulting connector is returned.
        List<T> connectorsFromInternalMethod = getConnectorsInternalMethod(dataSourceParams, true);
        return (!connectorsFromInternalMethod.isEmpty() ? connectorsFromInternalMethod.get(0) : null);
    }

    /**
     * This method should be used to retrieve several connectors according to parameters. The parameters can contain
     * several
     * connector definitions separated by a semicolon (';'). This method will get a connector for each item of the
     * parameters
     * string. It is the responsibility of the caller to parse parameters in order to find the main parameters.
     * <br/>
     * To use a semicolon within parameters, escape it using the backslash character ('\;')
     * 
     * @param dataSourceParams connectors parameters
     * @return a list of connectors with all parameters initialized, or an empty list if no connector is available for
     * the parameters
     * specified
     */
    public List<T> getConnectors(String dataSourceParams) {
        return getConnectorsInternalMethod(dataSourceParams, false);
    }

    @SuppressWarnings("unchecked")
    private List<T> getConnectorsInternalMethod(String dataSourceParams, boolean stopAfterTheFirstConnector) {
        final List<T> result = new ArrayList<T>();
        // A null parameter string or an empty registry gives an empty list, never null.
        if ((dataSourceParams == null) || connectors.isEmpty()) {
            return result;
        }

        // Splits on semicolons not preceded by a backslash. For example "A:x\;y;B:z" gives
        // "A:x\;y" and "B:z", and the next line turns the first into "A:x;y".
        final String[] connectorDefs = dataSourceParams.split("(?<!\\\\);");

        synchronized (connectors) {
            for (String connectorDef : connectorDefs) {
                connectorDef = connectorDef.trim().replace("\\;", ";");
                for (final T con : connectors) {
                    if (con.isValid(connectorDef)) {
                        // Registered prototypes are never initialised themselves. Each match gets
                        // its own clone.
                        final T clonedConnector = (T)con.clone();
                        // The clone receives only the text after the first colon, without the type
                        // prefix.
                        clonedConnector.init(ConnectorUtils.getConnectorParametersFromParams(connectorDef));
                        result.add(clonedConnector);
                        // Only the first matching prototype is used for this definition
                        if (stopAfterTheFirstConnector) {
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Called only while holding the connectors lock.
     */
    private boolean isAlreadyRegistered(T connector) {
        if (!connectors.isEmpty() && (connector != null)) {
            for (final T con : connectors) {
                if (con.equals(connector)) {
                    return true;
                }
            }
        }

        return false;
    }

}
