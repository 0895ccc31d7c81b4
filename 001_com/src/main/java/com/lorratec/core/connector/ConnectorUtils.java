package com.lorratec.core.connector;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * This utility class gives connector parsing methods
 * 
 */
public final class ConnectorUtils {

    private ConnectorUtils() {
        // Complete static class
    }

    /**
     * This is the characters that separates the type declaration of the connector and its parameters
     */
    private static final String CONNECTOR_TYPE_SEPARATOR = ":";

    /** This is the mock connector type */
    public static final String CONNECTOR_TYPE_MOCK = "MOCK";

    /** This is the TM REST connector type */
    public static final String CONNECTOR_TYPE_TM_REST = "REST";

    /** This is the Directory connector type */
    public static final String CONNECTOR_TYPE_DIR = "DIR";

    /**
     * This method extract the connector type from provided parameters
     * 
     * @param params the parameters of the connector
     * @return the type of the connector
     */
    public static String getConnectorTypeFromParams(final String params) {
        // Null or empty input returns an empty type rather than throwing, unlike
        // getConnectorParametersFromParams.
        if (StringUtils.isEmpty(params)) {
            return "";
        }

        // Takes the text before the first colon, or the whole string if there is no colon.
        // "REST:GET /x" gives "REST", while ":x" has an empty type and throws.
        final String type = StringUtils.substringBefore(params, CONNECTOR_TYPE_SEPARATOR);

        if (StringUtils.isEmpty(type)) {
            throw new IllegalArgumentException("No connector type found in the parameters string [" + params + "]");
        }

        return type;
    }

    /**
     * This method extract the parameters from a connector string representation of an entire connector
     * 
     * @param params the parameters containing the connector type declaration <type>:<parameters>
     * @return the parameters only without the type
     */
    public static String getConnectorParametersFromParams(final String params) {
        if (StringUtils.isEmpty(params)) {
            throw new IllegalArgumentException("The provided parameters string to parse cannot be empty");
        }

        // A definition with no colon has no parameters.
        if (!StringUtils.contains(params, CONNECTOR_TYPE_SEPARATOR)) {
            return "";
        }

        // Everything after the first colon is kept, so later colons survive: "DIR:/a:b" gives
        // "/a:b".
        return StringUtils.substringAfter(params, CONNECTOR_TYPE_SEPARATOR);
    }
}
