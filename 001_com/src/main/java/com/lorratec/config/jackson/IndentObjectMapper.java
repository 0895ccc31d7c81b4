/*
 * Jackson object mapper that keeps the parent mapper's setup and also indents serialized output.
 */
package com.lorratec.config.jackson;

import com.fasterxml.jackson.databind.SerializationFeature;
import com.lorratec.model.core.json.JacksonTMObjectMapper;

public class IndentObjectMapper extends JacksonTMObjectMapper {
    private static final long serialVersionUID = -5651871987109026700L;

    public IndentObjectMapper() {
        // Only affects writing JSON; reading is unchanged.
        this.enable(SerializationFeature.INDENT_OUTPUT);
    }
}
