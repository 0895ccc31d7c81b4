package com.lorratec.core.connector;

import org.apache.commons.lang3.StringUtils;

/**
 * This utility class defines a REST resource URL for a specific operation of a generic rest data source
 */
final class GenericRestDataSourceItem {

    private RestMethod method;

    private String url;

    private GenericRestDataSourceItem(final String method, final String url) {
        super();
        // An empty method defaults to GET. valueOf throws for a name that RestMethod lacks.
        if (StringUtils.isNotEmpty(method)) {
            this.method = RestMethod.valueOf(method);
        } else {
            this.method = RestMethod.GET;
        }

        this.url = url;
    }

    /**
     * This method create an item belonging to the generic rest data source definition
     * 
     * @param methodAndUrl the string representation of the REST operation to execute
     * @return an item for the generic rest data source
     */
    static GenericRestDataSourceItem from(final String methodAndUrl) {
        String tmpInput = methodAndUrl;
        if (methodAndUrl != null) {
            // Escaped commas were left in place by the section split and are restored here.
            tmpInput = methodAndUrl.trim().replace("\\,", ",");
        }

        if (StringUtils.isEmpty(tmpInput)) {
            return null;
        }

        GenericRestDataSourceItem item = null;

        // The prefix is case-sensitive and needs one space after it. The input is already trimmed,
        // so a passing length check means a non-blank URL follows.
        if (tmpInput.startsWith("POST ") && (tmpInput.length() > 5)) {
            item = new GenericRestDataSourceItem("POST", tmpInput.substring(5).trim());
        } else if (tmpInput.startsWith("GET ") && (tmpInput.length() > 4)) {
            item = new GenericRestDataSourceItem("GET", tmpInput.substring(4).trim());
        } else if (tmpInput.startsWith("DELETE ") && (tmpInput.length() > 7)) {
            item = new GenericRestDataSourceItem("DELETE", tmpInput.substring(7).trim());
        } else if (tmpInput.startsWith("PUT ") && (tmpInput.length() > 4)) {
            item = new GenericRestDataSourceItem("PUT", tmpInput.substring(4).trim());
        }

        if (item == null) {
            // Any other form, such as "get /x" or a method without a URL, is rejected.
            throw new IllegalArgumentException("Invalid method and url [" + tmpInput + "]: syntax is [METHOD url]");
        }

        return item;
    }

    /**
     * @return the method
     */
    RestMethod getMethod() {
        return method;
    }

    /**
     * @return the url
     */
    String getUrl() {
        return url;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Gives the same "METHOD url" form that from() parses.
        return method + " " + url;
    }

}
