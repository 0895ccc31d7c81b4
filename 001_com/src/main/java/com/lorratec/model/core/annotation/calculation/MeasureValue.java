/*
 * Describes one labelled value of a measure, with its quantity, unit and a master flag. The value
 * field is typed Object and holds a Float, a String or null, depending on which setValue overload
 * ran last.
 */
package com.lorratec.model.core.annotation.calculation;

import java.io.Serializable;
import java.util.Objects;

/**
 * One value of a measure. The value is a number (Float) when it parses as one, else its text.
 */
public class MeasureValue implements Serializable {

    private static final long serialVersionUID = -7796745745093414187L;

    private String type;
    private String description;
    private MeasureQuantity quantity;
    private MeasureValueUnit unit;
    private boolean master;
    /**
     * Holds a Float when set from a float, a Float or a numeric string, and otherwise the raw
     * String or null. Callers of getValue must test its type.
     */
    private Object value;

    public MeasureValue() {
    }

    /**
     * Copies every field by reference, so the quantity, unit and value objects are shared with the
     * source.
     */
    public MeasureValue(MeasureValue measureValue) {
        this.type = measureValue.getType();
        this.description = measureValue.getDescription();
        this.quantity = measureValue.getQuantity();
        this.unit = measureValue.getUnit();
        this.master = measureValue.isMaster();
        this.value = measureValue.getValue();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MeasureQuantity getQuantity() {
        return quantity;
    }

    public void setQuantity(MeasureQuantity quantity) {
        this.quantity = quantity;
    }

    public MeasureValueUnit getUnit() {
        return unit;
    }

    public void setUnit(MeasureValueUnit unit) {
        this.unit = unit;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(String value) {
        // Stores the text first so it survives when parsing fails; Float.valueOf then replaces it
        // when the text parses. For example, "3.5" becomes 3.5f, " 2 " becomes 2.0f because
        // surrounding whitespace is trimmed, "1e3" becomes 1000.0f and "NaN" becomes Float NaN.
        // The inputs "" and "3,5" stay as text.
        this.value = value;
        if (value != null) {
            try {
                this.value = Float.valueOf(value);
            } catch (NumberFormatException e) {
                // not a number: keep the text
            }
        }
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public void setValue(float value) {
        // Autoboxes the primitive to Float, so all three overloads store numbers in the same form.
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MeasureValue that = (MeasureValue) o;
        // quantity and unit are compared with ==, not equals. value uses Float.equals, so 3.0f and
        // the text "3.0" differ, but a value set from the string "3.0" equals one set from 3.0f.
        return master == that.master && Objects.equals(type, that.type)
                && Objects.equals(description, that.description) && quantity == that.quantity
                && unit == that.unit && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, description, quantity, unit, master, value);
    }
}
