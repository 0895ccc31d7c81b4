package com.lorratec.model.core.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JSR310Module;

/**
 * Mapper used to write resources to JSON and read them back, using fields only.
 */
public class JacksonTMObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = -1494594889361298297L;

	public JacksonTMObjectMapper() {
		super();

		// those config lines are used to create entities (JSON compatible) with
		// simple (default) serialization based on fields only.
		this.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Properties present in the JSON but ignored on the class are skipped instead of failing.
		this.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
		// Fields of any visibility are used. Getters, setters and creators are ignored, so logic
		// in a getter never affects the JSON.
		this.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		this.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
		this.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
		this.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
		this.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);

		// java.time values are written as text, not as timestamps
		registerModule(new JSR310Module());
		configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);

		// Output is indented, so the serialized bytes contain line breaks.
		this.enable(SerializationFeature.INDENT_OUTPUT);
	}
}
