/*
 * Lists the kinds of value a Property can hold. Property stores the kind by constant name, so
 * renaming a constant breaks the link to rows already stored. STR, INT, BOOL and DURATION are
 * plain scalar kinds with isPreset false, and every other constant is a preset kind with isPreset
 * true. Each constant carries a display name, which Property.compareTo does not use.
 */
package com.lorratec.config.model;

public enum PropertyType {

    /**
     * Only WDG_RULE and WDG_MONITORING use the three-argument constructor, so they are the only
     * constants whose getPropertyName returns a value.
     */
    STR("String", false), INT("Integer", false), BOOL("Boolean", false), DURATION("Duration",
        false), WDG_RULE("Watchdog event rule", "watchdog.rule", true), WDG_MONITORING(
            "Watchdog monitoring task", "watchdog.monitoring",
            true), DG_SERVICE("Dicom Gate Service", true), DG_PORT("Dicom Gate Port",
                true), DG_ST_SCP("Dicom Gate StoreScp",
                    true), DG_ST_SCU("Dicom Gate StoreScu", true), DG_QR_SCP(
                        "Dicom Gate QrScp", true), DG_QR_SCU("Dicom Gate QrScu",
                            true), DG_WKL_SCP("Dicom Gate WorklistScp",
                                true), HL7_GATE_IN_PORT("HL7 Inbound Port",
                                    true), HL7_GATE_OUT_PORT("HL7 Outbound Port",
                                        true), HL7_GATE_MAPPING_PATIENT_CREATE(
                                            "HL7 Patient create mapping", true), HL7_GATE_MAPPING_PATIENT_UPDATE(
                                                "HL7 Patient update mapping",
                                                true), HL7_GATE_MAPPING_PATIENT_MERGE("HL7 Patient merge mapping",
                                                    true), HL7_GATE_MAPPING_PATIENT_DELETE(
                                                        "HL7 Patient delete mapping", true), HL7_GATE_MAPPING_WORKLIST(
                                                            "HL7 Worklist mapping",
                                                            true), HL7_GATE_MAPPING_REPORT("HL7 Report mapping",
                                                                true), AUDIT_PRECONFIGURED_PRESET(
                                                                    "Audit preconfigured preset", true), KEYCLOAK_REALM(
                                                                        "Keycloak realm", true), SCHEDULER_TASK("Scheduler task", true),;

    private String displayName;
    private boolean isPresetProperty;
    private String propertyName;

    /**
     * Leaves propertyName null, so getPropertyName returns null for these constants.
     */
    PropertyType(final String displayName, final boolean isPreset) {
        this.displayName = displayName;
        this.isPresetProperty = isPreset;
    }

    PropertyType(final String displayName, final String propertyName, final boolean isPreset) {
        this.displayName = displayName;
        this.isPresetProperty = isPreset;
        this.propertyName = propertyName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public boolean isPreset() {
        return this.isPresetProperty;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

}
