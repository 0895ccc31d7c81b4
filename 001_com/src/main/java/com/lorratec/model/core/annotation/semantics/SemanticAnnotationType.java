/*
 * Names the two serialized annotation formats and links each to its application concept, with a
 * reverse lookup from concept to format.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum SemanticAnnotationType {
  TM(AppConcept.SERIALIZED_DATA_ANNOTATION_TM480),
  AIM3(AppConcept.SERIALIZED_DATA_ANNOTATION_AIM311);

  public static final Map<AppConcept, SemanticAnnotationType> SERIALIZED_DATA_TYPE_MAP;

  static {
    // Built once at class load from values(). If two constants shared a concept, the later one
    // would silently replace the earlier. The published map is read-only.
    final Map<AppConcept, SemanticAnnotationType> map = new HashMap<>();
    for (SemanticAnnotationType annotationType : SemanticAnnotationType.values()) {
      map.put(annotationType.getAppConcept(), annotationType);
    }

    SERIALIZED_DATA_TYPE_MAP = Collections.unmodifiableMap(map);
  }

  private final AppConcept appConcept;

  SemanticAnnotationType(AppConcept appConcept) {
    this.appConcept = appConcept;
  }

  public AppConcept getAppConcept() {
    return appConcept;
  }
}
