/*
 * Stores a String-to-String map as JSON text in a single column and rebuilds it on load, using one
 * shared Jackson mapper. Both directions pass the map through EventUtils.convertToLowercaseMap, so
 * written and read maps get the same treatment. Failures are logged and replaced by an empty
 * result rather than thrown.
 */
package com.lorratec.watchdog.model.converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.json.JacksonTMObjectMapper;
import com.lorratec.watchdog.utils.EventUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.AttributeConverter;

import org.slf4j.Logger;

public class ContextMapConverter implements AttributeConverter<Map<String,String>, String> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WATCHDOG);

    /**
     * One mapper instance is shared by every converter instance and call.
     */
    private final static ObjectMapper OBJECT_MAPPER = new JacksonTMObjectMapper();

    @Override
    public String convertToDatabaseColumn(Map<String, String> context) {
        try {
            // The map goes through the EventUtils step before it is serialized.
            return OBJECT_MAPPER.writeValueAsString(EventUtils.convertToLowercaseMap(context));
        } catch (JsonProcessingException e) {
            LOGGER.error("A problem occured during the serialization of the map", e);
        }
        // Reached only after a serialization error, so the column receives an empty string instead
        // of an exception.
        return "";
    }

    @Override
    public Map<String, String> convertToEntityAttribute(String json){
        try {
            // The TypeReference keeps the HashMap<String,String> generic type, so the entries are
            // read as strings.
            Map<String,String> map = OBJECT_MAPPER.readValue(json, new TypeReference<HashMap<String,String>>(){});
            return EventUtils.convertToLowercaseMap(map);
        } catch (IOException e) {
            LOGGER.error("A problem occured during the deserialization of the map", e);
        }
        // When the text cannot be parsed, the error is logged and the entity gets a new empty
        // mutable map.
        return new HashMap<>();
    }

}
