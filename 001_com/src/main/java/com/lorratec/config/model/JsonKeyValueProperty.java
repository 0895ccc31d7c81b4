/*
 * Key-value property whose value is serialized as JSON text through JsonUtil. Each constructor
 * takes one side of the value/text pair and computes the other. On failure it only logs the error,
 * so the derived side stays null.
 */
package com.lorratec.config.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lorratec.json.JsonUtil;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.IOException;

import org.slf4j.Logger;

public abstract class JsonKeyValueProperty<T> extends KeyValueProperty<T> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    /**
     * getValueClass is a virtual call made during construction, so the subclass implementation
     * must not rely on its own instance fields.
     */
    public JsonKeyValueProperty(final String valueAsString) {
        super(valueAsString);
        try {
            // The cast to T is unchecked, so it is only as correct as the class returned by
            // getValueClass.
            this.value = (T) JsonUtil.fromJson(valueAsString, getValueClass());
        } catch (final IOException | NoSuchMethodError error) {
            LOGGER.error("Impossible to parse Json object with error {} : {}.\nCheck the Json syntax, especially quotes and backslashes",
                    error.getMessage(), valueAsString);
        }
    }

    public JsonKeyValueProperty(final T value) {
        super(value);
        try {
            // If serialization fails, valueAsString stays null while value is set.
            this.valueAsString = JsonUtil.toJson(value);
        } catch (final JsonProcessingException e) {
            LOGGER.error("Impossible to parse the object [" + value + "] in json", e);
        }
    }

}
