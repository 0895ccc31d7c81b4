/*
 * Common contract for metadata keys, exposing the name each key is known by.
 */
package com.lorratec.registry.model;

public interface Metadata {
    public String getName();
}
