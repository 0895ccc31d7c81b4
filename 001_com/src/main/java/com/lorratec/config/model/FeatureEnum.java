/*
 * Fixed set of two features, each holding one Feature built from a key, a label and false.
 */
package com.lorratec.config.model;

public enum FeatureEnum {
    DICOM_WORKLIST(new Feature("dicom.worklist", "Dicom Worklist Server", false)),
    PREFETCHER(new Feature("task.prefetcher", "Prefetcher Scheduled task", false));

    final Feature value;

    FeatureEnum(Feature feature) {
        this.value = feature;
    }

    public Feature getValue() {
        return value;
    }

}
