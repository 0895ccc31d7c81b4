/*
 * Event whose source is the SemanticSerializedData of a stored annotation, passed unchanged to the
 * Event superclass.
 */
package com.lorratec.annotation.repository.event;

import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;

import lorratec.util.event.Event;

public class StoredAnnotationEvent extends Event<SemanticSerializedData> {

    public StoredAnnotationEvent(SemanticSerializedData source) {
        super(source);
    }
}
