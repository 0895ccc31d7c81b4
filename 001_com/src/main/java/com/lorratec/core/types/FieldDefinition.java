package com.lorratec.core.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the fields to output, in order (for instance the columns of a CSV export).
 */
public class FieldDefinition {

    private List<String> fields = new ArrayList<>();

    public FieldDefinition() {
    }

    public FieldDefinition(List<String> fields) {
        this.fields = fields;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
