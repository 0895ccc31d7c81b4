/*
 * Enumerates measurement units, each paired with the symbol shown for it.
 */
package com.lorratec.model.core.annotation.calculation;

public enum MeasureValueUnit {
    DEGREE("°"), HU("HU"), SUV("SUV"), GY("Gy"), CM("cm"), CM2("cm²"), CM3("cm³"), CM_PER_S("cm/s"), CM2_PER_S("cm²/s"), CM3_PER_S("cm³/s"), CM_PER_S2("cm/s²"), MM("mm"), MM2(
            "mm²"), MM3(
            "mm³"), PIXEL("pix"), PIXEL2("pix²"), SEC("s"), MMHG("mmHg");

    private final String unit;

    MeasureValueUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Finds a constant by its symbol, ignoring case, and returns the first match in declaration
     * order. For example, "MMHG" gives MMHG, while "km" or null gives null.
     */
    public static MeasureValueUnit getEnum(String unit) {
        for (MeasureValueUnit measureUnit : MeasureValueUnit.values()) {
            if (measureUnit.getUnit().equalsIgnoreCase(unit)) {
                return measureUnit;
            }
        }
        return null;
    }

}
