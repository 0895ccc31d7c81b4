/*
 * Wraps a MeasureValue as a semantic resource with a URI, and holds three read-only lookup tables.
 * The tables map value type codes, physical quantities and units to application concepts. The copy
 * constructor copies the base value and then assigns a URI built from a random UUID, so every copy
 * has a distinct identity. Equality and hashing combine the inherited fields with that URI.
 * SemanticMeasure relies on this constructor to wrap plain values it holds.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.calculation.MeasureQuantity;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.calculation.MeasureValueUnit;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SemanticMeasureValue extends MeasureValue implements SemanticResource {
    private static final long serialVersionUID = -5171638896794761035L;

    /**
     * Keyed by exact code strings such as "ROI_MEAN" or "US_V_MAX". An unlisted code returns null
     * from get, so callers must handle a missing concept.
     */
    public static final Map<String, AppConcept> MEASURE_VALUE_CONCEPT;
    static {
        Map<String, AppConcept> map = new HashMap<String, AppConcept>();
        map.put("DISTANCE_D1", AppConcept.MEASURE_VALUE_DISTANCE);
        map.put("ANGLE_A1", AppConcept.MEASURE_VALUE_ANGLE);
        map.put("ROI_MIN", AppConcept.MEASURE_VALUE_ROI_MIN);
        map.put("ROI_MAX", AppConcept.MEASURE_VALUE_ROI_MAX);
        map.put("ROI_MEAN", AppConcept.MEASURE_VALUE_ROI_MEAN);
        map.put("ROI_STDDEV", AppConcept.MEASURE_VALUE_ROI_STD_DEV);
        map.put("SUV_MAX", AppConcept.MEASURE_VALUE_SUV_MAX);
        map.put("SUV_AVG", AppConcept.MEASURE_VALUE_SUV_AVG);
        map.put("SUV_9MAX", AppConcept.MEASURE_VALUE_SUV_9MAX);
        map.put("SUV_RAD", AppConcept.MEASURE_VALUE_SUV_RAD);
        map.put("SUV_VOL", AppConcept.MEASURE_VALUE_SUV_VOL);
        map.put("SAX_LONG", AppConcept.MEASURE_VALUE_SAX_LONG);
        map.put("SAX_SHORT", AppConcept.MEASURE_VALUE_SAX_SHORT);
        map.put("SAX_SUM", AppConcept.MEASURE_VALUE_SAX_SUM);
        map.put("SAX_PRODUCT", AppConcept.MEASURE_VALUE_SAX_PRODUCT);
        map.put("US_X_POS", AppConcept.MEASURE_VALUE_US_XPOS);
        map.put("US_Y_POS", AppConcept.MEASURE_VALUE_US_YPOS);
        map.put("US_GP", AppConcept.MEASURE_VALUE_US_GP);
        map.put("US_X_DELTA", AppConcept.MEASURE_VALUE_US_XDELTA);
        map.put("US_Y_DELTA", AppConcept.MEASURE_VALUE_US_YDELTA);
        map.put("US_SLOPE", AppConcept.MEASURE_VALUE_US_SLOPE);
        map.put("US_TVI", AppConcept.MEASURE_VALUE_US_TVI);
        map.put("US_V_MAX", AppConcept.MEASURE_VALUE_US_VMAX);
        map.put("US_V_MEAN", AppConcept.MEASURE_VALUE_US_VMEAN);
        map.put("US_GP_MAX", AppConcept.MEASURE_VALUE_US_GPMAX);
        map.put("US_GP_MEAN", AppConcept.MEASURE_VALUE_US_GPMEAN);
        map.put("US_REGIONID", AppConcept.MEASURE_VALUE_US_REGIONID);
        map.put("QUICK_LABEL", AppConcept.MEASURE_VALUE_QUICK_LABEL);
        map.put("VOLUME", AppConcept.MEASURE_VALUE_VOLUME);
        map.put("LABEL_TEXT", AppConcept.MEASURE_VALUE_LABEL_TEXT);
        map.put("HEIGHT", AppConcept.MEASURE_VALUE_HEIGHT);
        map.put("HOUNSFIELD", AppConcept.MEASURE_VALUE_HOUNSFIELD);
        map.put("DOSE_POINTER", AppConcept.MEASURE_VALUE_DOSE);
        map.put("GENERIC", AppConcept.MEASURE_VALUE_GENERIC);

        MEASURE_VALUE_CONCEPT = Collections.unmodifiableMap(map);
    }

    /**
     * Keyed by MeasureQuantity constants, for example LENGTH maps to PHYSICAL_QUANTITY_LENGTH. A
     * quantity not listed here returns null.
     */
    public static final Map<MeasureQuantity, AppConcept> PHYSICAL_QUANTITY_CONCEPT;
    static {
        Map<MeasureQuantity, AppConcept> map = new HashMap<MeasureQuantity, AppConcept>();
        map.put(MeasureQuantity.ANGLE, AppConcept.PHYSICAL_QUANTITY_ANGLE);
        map.put(MeasureQuantity.RADIO_DENSITY, AppConcept.PHYSICAL_QUANTITY_RADIODENSITY);
        map.put(MeasureQuantity.ACTIVITY, AppConcept.PHYSICAL_QUANTITY_ACTIVITY);
        map.put(MeasureQuantity.RADIATION_DOSE, AppConcept.PHYSICAL_QUANTITY_RADIATION_DOSE);
        map.put(MeasureQuantity.LENGTH, AppConcept.PHYSICAL_QUANTITY_LENGTH);
        map.put(MeasureQuantity.AREA, AppConcept.PHYSICAL_QUANTITY_AREA);
        map.put(MeasureQuantity.VOLUME, AppConcept.PHYSICAL_QUANTITY_VOLUME);
        map.put(MeasureQuantity.VELOCITY, AppConcept.PHYSICAL_QUANTITY_VELOCITY);
        map.put(MeasureQuantity.ACCELERATION, AppConcept.PHYSICAL_QUANTITY_ACCELERATION);
        map.put(MeasureQuantity.DURATION, AppConcept.PHYSICAL_QUANTITY_DURATION);
        map.put(MeasureQuantity.PRESSURE, AppConcept.PHYSICAL_QUANTITY_PRESSURE);
        PHYSICAL_QUANTITY_CONCEPT = Collections.unmodifiableMap(map);
    }
    /**
     * Maps each listed unit to its concept, for example MM to UNIT_MILLIMETER and CM3_PER_S to
     * UNIT_CUBIC_CENTIMETER_PER_SECOND. An unlisted unit returns null.
     */
    public static final Map<MeasureValueUnit, AppConcept> UNIT_CONCEPT;
    static {
        Map<MeasureValueUnit, AppConcept> map = new HashMap<MeasureValueUnit, AppConcept>();
        map.put(MeasureValueUnit.DEGREE, AppConcept.UNIT_DEGREE);
        map.put(MeasureValueUnit.HU, AppConcept.UNIT_HOUNSFIELD);
        map.put(MeasureValueUnit.SUV, AppConcept.UNIT_SUV);
        map.put(MeasureValueUnit.GY, AppConcept.UNIT_GRAY);
        map.put(MeasureValueUnit.CM, AppConcept.UNIT_CENTIMETER);
        map.put(MeasureValueUnit.CM2, AppConcept.UNIT_SQUARE_CENTIMETER);
        map.put(MeasureValueUnit.CM3, AppConcept.UNIT_CUBIC_CENTIMETER);
        map.put(MeasureValueUnit.CM_PER_S, AppConcept.UNIT_CENTIMETER_PER_SECOND);
        map.put(MeasureValueUnit.CM2_PER_S, AppConcept.UNIT_SQUARE_CENTIMETER_PER_SECOND);
        map.put(MeasureValueUnit.CM3_PER_S, AppConcept.UNIT_CUBIC_CENTIMETER_PER_SECOND);
        map.put(MeasureValueUnit.CM_PER_S2, AppConcept.UNIT_CENTIMETER_PER_SECOND_SQUARED);
        map.put(MeasureValueUnit.MM, AppConcept.UNIT_MILLIMETER);
        map.put(MeasureValueUnit.MM2, AppConcept.UNIT_SQUARE_MILLIMETER);
        map.put(MeasureValueUnit.MM3, AppConcept.UNIT_CUBIC_MILLIMETER);
        map.put(MeasureValueUnit.PIXEL, AppConcept.UNIT_PIXEL);
        map.put(MeasureValueUnit.PIXEL2, AppConcept.UNIT_SQUARE_PIXEL);
        map.put(MeasureValueUnit.SEC, AppConcept.UNIT_SECOND);
        map.put(MeasureValueUnit.MMHG, AppConcept.UNIT_MILLIMETER_OF_MERCURY);
        UNIT_CONCEPT = Collections.unmodifiableMap(map);
    }

    /**
     * Null until buildUri or setUri assigns it.
     */
    private URI uri;

    /**
     * Leaves uri null, so equals and hashCode rely only on base fields until a URI is set.
     */
    public SemanticMeasureValue() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticMeasureValue(MeasureValue measureValue) {
        super(measureValue);
        // A new URI is made even when the argument is already a SemanticMeasureValue, because only
        // this class can reach its private uri field.
        buildUri();
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.MEASURE_VALUE.getUriLocalPart() + "/" + UUID.randomUUID());
    }
    @Override
    public URI getUri() {
        return uri;
    }
    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Both the base state and the URI must match. Two copies of one value differ by URI.
        if (!super.equals(o)) return false;

        SemanticMeasureValue that = (SemanticMeasureValue) o;

        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the base hash with the URI hash, using 0 for a null URI, in step with equals.
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
