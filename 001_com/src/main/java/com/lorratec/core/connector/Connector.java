package com.lorratec.core.connector;

/**
 * A data source connector. Registered instances are prototypes: the {@link ConnectorManager} clones
 * the one whose type matches a definition "TYPE:parameters" and calls {@link #init(String)} on the
 * clone with the parameters.
 */
public abstract class Connector implements Cloneable {

    private String parameters;

    /**
     * @return the type of the connector, the prefix of its definitions (for instance "REST")
     */
    public abstract String getType();

    /**
     * @return true if the destination of the connector can be used now
     */
    public abstract boolean isAlive();

    /**
     * Initialises the connector with its parameters (the definition without its type prefix).
     *
     * @param parameters the parameters
     */
    public void init(String parameters) {
        this.parameters = parameters;
    }

    public String getParameters() {
        return parameters;
    }

    /**
     * @param connectorDef a connector definition "TYPE:parameters"
     * @return true if the definition is of this connector's type
     */
    public boolean isValid(String connectorDef) {
        return getType().equalsIgnoreCase(ConnectorUtils.getConnectorTypeFromParams(connectorDef));
    }

    @Override
    public Connector clone() {
        try {
            return (Connector) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
