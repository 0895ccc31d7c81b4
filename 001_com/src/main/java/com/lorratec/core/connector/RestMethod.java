package com.lorratec.core.connector;

/**
 * This is the list of rest methods available
 * 
 */
public enum RestMethod {

    /**
     * These names must match the method prefixes accepted in GenericRestDataSourceItem.from, since
     * they are resolved with valueOf.
     */
    GET,
    POST,
    PUT,
    DELETE
}
