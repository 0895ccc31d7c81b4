/*
 * Each constant carries a display label, and getType maps a label back to its constant by exact,
 * case-sensitive match, with GENERIC as the fallback.
 */
package com.lorratec.core.measure.model;

public enum MeasureType {

    DISTANCE("Distance"),
    QUICK_LABEL("Text"),
    ANGLE("Angle"),
    COBB_ANGLE("Cobb Angle"),
    ROI_RECTANGLE("ROI Rectangle"),
    ROI_CIRCLE("ROI Circle"),
    ROI_POLY("ROI Polygonal"),
    GENERIC("Generic"),
    SUV("SUV 3D"),
    SHORT_AXIS("Short Axis"),
    ECHO1("Doppler - Vmax"),
    ECHO2A("M-Mode - Dist"),
    ECHO2B("Doppler - Slope"),
    ECHO3("Doppler - Trace"),
    HEIGHT("Height"),
    VOLUME("Volume"),
    VOLUME_MASK("Volume (with mask)"),
    LABEL_TEXT("Pointer"),
    POINT("Position"),
    LINE("Line"),
    RECTANGLE("Rectangle"),
    CIRCLE("Circle"),
    POLYLINE("Polyline"),
    SEGMENT("Segment"),
    ELLIPSE("Ellipse"),
    RIGHT_ANGLE("Right angle"),
    HOUNSFIELD("Hounsfield"),
    CONTINUOUS("Continuous"),
    DOSE_POINTER("Dose Pointer");

    private String label = "";

    MeasureType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans the constants in declaration order. For example, "Pointer" gives LABEL_TEXT and "Text"
     * gives QUICK_LABEL, while an unknown label or null gives GENERIC.
     */
    public static MeasureType getType(String label) {
        for (MeasureType type : values()) {
            if (type.getLabel().equals(label)) {
                return type;
            }
        }
        return GENERIC;
    }
}
