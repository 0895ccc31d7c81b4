/*
 * Each constant pairs a display label with a coded concept: a code value, its meaning and the
 * designator of the coding scheme it comes from. getValueType finds a constant by its enum name.
 * Labels repeat across constants, and several US_ constants share "Short" or "Long", so a label
 * cannot identify a constant.
 */
package com.lorratec.core.measure.model;

public enum MeasureValueType {

    //                  LABEL        CODEVALUE   CODEMEANING    CODESCHEMINGDESIGNATOR
    DISTANCE_D1("Distance", "121206", "Distance", "DCM"),
    ANGLE_A1("Angle", "RID39533", "Angle", "RADLEX"),
    ROI_MIN("Min ROI value", "R-404FB", "Minimum", "SRT"),
    ROI_MAX("Max ROI value", "G-A437", "Maximum", "SRT"),
    ROI_MEAN("Mean ROI value", "R-00317", "Mean", "SRT"),
    ROI_STDDEV("StdDev ROI value", "R-10047", "Standard Deviation", "SRT"),
    SUV_MAX("Max", "SM-001", "SUV Max", "LORRATEC"),
    SUV_AVG("Avg", "SA-001", "SUV Average", "LORRATEC"),
    SUV_9MAX("9Max", "SM9-001", "SUV Average 9 Max", "LORRATEC"),
    SUV_RAD("Rad", "SR-001", "SUV Sphere radius", "LORRATEC"),
    SUV_VOL("Vol", "SV-001", "SUV Sphere volume", "LORRATEC"),
    SAX_LONG("Long", "SAXL-001", "Long diameter", "LORRATEC"),
    SAX_SHORT("Short", "SAXS-001", "Short axis", "LORRATEC"),
    SAX_SUM("Sum", "SAXSM-001", "Sum", "LORRATEC"),
    SAX_PRODUCT("Product", "SAXSP-001", "Product", "LORRATEC"),
    US_X_POS("Short", "US-XP-001", "Echo horz position", "LORRATEC"),
    US_Y_POS("Short", "US-YP-001", "Echo vert position", "LORRATEC"),
    US_GP("Short", "US-GP-001", "Echo GP", "LORRATEC"),
    US_X_DELTA("Short", "US-XD-001", "Echo horz delta", "LORRATEC"),
    US_Y_DELTA("Short", "US-YD-001", "Echo vert delta", "LORRATEC"),
    US_SLOPE("Short", "US-SL-001", "Echo slope delta", "LORRATEC"),
    US_TVI("Long", "US-TVI-001", "Echo surface", "LORRATEC"),
    US_V_MAX("Long", "US-VMX-001", "Echo vit max", "LORRATEC"),
    US_V_MEAN("Long", "US-VME-001", "Echo vit mean", "LORRATEC"),
    US_GP_MAX("Long", "US-GPMX-001", "Echo grad max", "LORRATEC"),
    US_GP_MEAN("Long", "USD-GPME-001", "Echo grad mean", "LORRATEC"),
    US_REGIONID("Short", "US-RG-001", "Echo US Region ID", "LORRATEC"),
    QUICK_LABEL("Text", "TXT-LAB-001", "Text label", "LORRATEC"),
    VOLUME("Volume", "MSR-VOL", "Volume measure", "LORRATEC"),
    LABEL_TEXT("Pointer", "TXT-POINTER-VAL", "Pointer", "LORRATEC"),
    HEIGHT("Height", "MSR-HEIGHT-VAL", "Height", "LORRATEC"),
    HOUNSFIELD("Hounsfield", "MSR-HOUNSFIELD-VAL", "Hounsfield", "LORRATEC"),
    DOSE_POINTER("Dose pointer", "MSR-DOSE-POINTER-VAL", "Dose pointer", "LORRATEC"),
    PLUGIN_VOLUME("Volume plugin", "MSR-VOL-PLUGIN", "Plugin Volume measure", "LORRATEC"),

    /**
     * Fallback returned by getValueType, with the label "Value" and no code value, meaning or
     * scheme.
     */
    GENERIC("Value", "", "", "");

    /**
     * Set once by the constructor and never changed, since the enum has no setters.
     */
    private String label, codeValue, codeMeaning, codingSchemeDesignator;

    MeasureValueType(String label, String codeValue, String codeMeaning, String codingSchemeDesignator) {
        this.label = label;
        this.codeValue = codeValue;
        this.codeMeaning = codeMeaning;
        this.codingSchemeDesignator = codingSchemeDesignator;
    }

    /**
     * The display text returned here is not unique across constants.
     */
    public String getLabel() {
        return label;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getCodeMeaning() {
        return codeMeaning;
    }

    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    /**
     * Compares against name(), not the label, and is case-sensitive. "ROI_MAX" gives ROI_MAX, but
     * its label "Max ROI value", "roi_max" or null all give GENERIC.
     */
    public static MeasureValueType getValueType(String value) {
        for (MeasureValueType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return GENERIC;
    }
}
