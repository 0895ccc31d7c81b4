/*
 * Turns a stored Property into its KeyValueProperty form.
 */
package com.lorratec.config.model;

public interface KeyValuePropertyGenerator {

    KeyValueProperty generate(Property property);

}
