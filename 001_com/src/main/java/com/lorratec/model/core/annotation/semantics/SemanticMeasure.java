/*
 * Wraps a calculation Measure as a semantic resource with its own URI, and holds a read-only table
 * that maps measure type labels to application concepts. The copy constructor copies the measure
 * through the superclass and then generates a fresh random URI. Two wrappers of the same measure
 * therefore get different URIs and compare unequal. getSemanticMeasureValues presents the held
 * values as SemanticMeasureValue objects. It reuses values that already have that type and wraps
 * the others, which gives each wrapped value its own new URI.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SemanticMeasure extends Measure implements SemanticResource {
    private static final long serialVersionUID = -8664633373776478944L;

    /**
     * Looks up a concept by the measure's display label. Keys match exactly, including case and
     * spaces, so "Cobb Angle" is found but "cobb angle" is not. get returns null for an unlisted
     * label, and the map cannot be changed after class loading.
     */
    public static final Map<String, AppConcept> MEASURE_CONCEPT;
    static {
        Map<String, AppConcept> map = new HashMap<String, AppConcept>();
        map.put("Distance", AppConcept.MEASURE_DISTANCE);
        map.put("Text", AppConcept.MEASURE_TEXT);
        map.put("Angle", AppConcept.MEASURE_ANGLE);
        map.put("Cobb Angle", AppConcept.MEASURE_COBB_ANGLE);
        map.put("ROI Rectangle", AppConcept.MEASURE_ROI_RECTANGLE);
        map.put("ROI Circle", AppConcept.MEASURE_ROI_CIRCLE);
        map.put("ROI Polygonal", AppConcept.MEASURE_ROI_POLYGON);
        map.put("Generic", AppConcept.MEASURE_EXTERNAL);
        map.put("SUV 3D", AppConcept.MEASURE_SUV);
        map.put("Short Axis", AppConcept.MEASURE_SHORT_AXIS);
        map.put("Doppler - Vmax", AppConcept.MEASURE_DOPPLER_VMAX);
        map.put("M-Mode - Dist", AppConcept.MEASURE_MMODE_DISTANCE);
        map.put("Doppler - Slope", AppConcept.MEASURE_DOPPLER_SLOPE);
        map.put("Doppler - Trace", AppConcept.MEASURE_DOPPLER_TRACE);
        map.put("Height", AppConcept.MEASURE_HEIGHT);
        map.put("Volume", AppConcept.MEASURE_VOLUME);
        map.put("Pointer", AppConcept.MEASURE_POINTER);
        map.put("Line", AppConcept.MEASURE_LINE);
        map.put("Rectangle", AppConcept.MEASURE_RECTANGLE);
        map.put("Circle", AppConcept.MEASURE_CIRCLE);
        map.put("Polyline", AppConcept.MEASURE_POLYLINE);
        map.put("Segment", AppConcept.MEASURE_SEGMENT);
        map.put("Ellipse", AppConcept.MEASURE_ELLIPSE);
        map.put("Right angle", AppConcept.MEASURE_RIGHT_ANGLE);
        map.put("Hounsfield", AppConcept.MEASURE_HOUNSFIELD);
        map.put("Continuous", AppConcept.MEASURE_CONTINUOUS);
        map.put("Dose Pointer", AppConcept.MEASURE_DOSE);

        MEASURE_CONCEPT = Collections.unmodifiableMap(map);
    }

    private URI uri;

    /**
     * Leaves uri null until buildUri or setUri is called.
     */
    public SemanticMeasure() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticMeasure(Measure measure) {
        super(measure);
        // Runs after super(measure) and depends on none of the copied data. Even when given a
        // SemanticMeasure, its URI is not carried over, because the private field is only set
        // here.
        buildUri();
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.MEASURE.getUriLocalPart() + "/" + UUID.randomUUID());
    }
    @Override
    public URI getUri() {
        return uri;
    }
    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Builds a new list on each call, so adding to or removing from it leaves measureValues
     * untouched. Plain values are wrapped again on every call, so the same plain value gets a
     * different URI each time.
     */
    public List<SemanticMeasureValue> getSemanticMeasureValues() {
        List<SemanticMeasureValue> semanticMeasureValues = new ArrayList<SemanticMeasureValue>();
        for (MeasureValue measureValue : measureValues) {
            if (measureValue instanceof SemanticMeasureValue) {
                semanticMeasureValues.add((SemanticMeasureValue) measureValue);
            } else {
                semanticMeasureValues.add(new SemanticMeasureValue(measureValue));
            }
        }
        return semanticMeasureValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs the inherited fields and the URI to match. Two instances whose URIs are
        // both null are equal when their base fields are.
        if (!super.equals(o)) return false;

        SemanticMeasure that = (SemanticMeasure) o;

        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the URI hash into the base hash with the usual 31 multiplier, so objects that are
        // equal, and so share a URI, hash alike.
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
