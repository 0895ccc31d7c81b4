/*
 * Defines the application's concept vocabulary as enum constants, each holding a SemanticConcept
 * plus the local part of its URI. Every constant except SKOS_CONCEPT is built from a LorratecOid,
 * whose string form and description are passed to SemanticConcept along with the local part.
 * SKOS_CONCEPT is built from an AppCodeSystem instead, with null in the two middle slots. The code
 * system, code, display name and URI accessors all delegate to the held SemanticConcept. After all
 * constants exist, a static block indexes them by URI in an unmodifiable map so a URI can be
 * turned back into a constant.
 */
package com.lorratec.model.core.annotation.semantics.enums;

import com.lorratec.core.LorratecOid;
import com.lorratec.model.core.annotation.characterization.CodeSystem;
import com.lorratec.model.core.annotation.semantics.SemanticConcept;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Application concepts, each backed by a semantic concept.
 */
public enum AppConcept {

    /**
     * The first argument's type picks the constructor: a LorratecOid here goes through the OID
     * constructor, which wraps it in a new SemanticConcept. The same local-part string is also
     * stored on the constant.
     */
    SERIALIZED_DATA_ANNOTATION_TM480(LorratecOid.CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION_TM480,
            "SerializedData/Annotation/TM480"),
    SERIALIZED_DATA_ANNOTATION_AIM311(LorratecOid.CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION_AIM311,
            "SerializedData/Annotation/AIM311"),
    SERIALIZED_DATA_DOCUMENT_TM480(LorratecOid.CODE_SYSTEM_CLASS_SERIALIZED_DATA_DOCUMENT_TM480,
            "SerializedData/Document/TM480"),

    USER(LorratecOid.CODE_SYSTEM_CLASS_USER, "User"),

    PATIENT(LorratecOid.CODE_SYSTEM_CLASS_PATIENT, "Patient"),

    STUDY(LorratecOid.CODE_SYSTEM_CLASS_STUDY, "Study"),

    SERIES(LorratecOid.CODE_SYSTEM_CLASS_SERIES, "Series"),

    IMAGE(LorratecOid.CODE_SYSTEM_CLASS_IMAGE, "Image"),

    DOCUMENT(LorratecOid.CODE_SYSTEM_CLASS_DOCUMENT, "Document"),

    TEMPLATE(LorratecOid.CODE_SYSTEM_CLASS_TEMPLATE, "Template"),

    ANNOTATION(LorratecOid.CODE_SYSTEM_CLASS_ANNOTATION, "Annotation"),

    CALCULATION(LorratecOid.CODE_SYSTEM_CLASS_CALCULATION, "Calculation"),

    PERSON_GENDER_MALE(LorratecOid.CODE_SYSTEM_CLASS_PERSON_GENDER_MALE, "Person/Gender/Male"),

    PERSON_GENDER_FEMALE(LorratecOid.CODE_SYSTEM_CLASS_PERSON_GENDER_FEMALE, "Person/Gender/Female"),

    PERSON_GENDER_OTHER(LorratecOid.CODE_SYSTEM_CLASS_PERSON_GENDER_OTHER, "Person/Gender/Other"),

    PERSON_GENDER_UNDEFINED(LorratecOid.CODE_SYSTEM_CLASS_PERSON_GENDER_UNDEFINED, "Person/Gender/Undefined"),

    MEASURE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE, "Measure"),

    MEASURE_DISTANCE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_DISTANCE, "Measure/Distance"),

    MEASURE_TEXT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_TEXT, "Measure/Text"),

    MEASURE_ANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ANGLE, "Measure/Angle"),

    /**
     * The local part nests Cobb under Measure/Angle, one level deeper than MEASURE_ANGLE, although
     * the constant name does not show that nesting.
     */
    MEASURE_COBB_ANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_COBB_ANGLE, "Measure/Angle/Cobb"),

    MEASURE_ROI(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ROI, "Measure/ROI"),

    MEASURE_ROI_RECTANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ROI_RECTANGLE, "Measure/ROI/Rectangle"),

    MEASURE_ROI_CIRCLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ROI_CIRCLE, "Measure/ROI/Circle"),

    MEASURE_ROI_POLYGON(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ROI_POLYGON, "Measure/ROI/Polygon"),

    MEASURE_EXTERNAL(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_EXTERNAL, "Measure/External"),

    MEASURE_SUV(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_SUV, "Measure/SUV"),

    MEASURE_SHORT_AXIS(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_SHORT_AXIS, "Measure/ShortAxis"),

    MEASURE_US(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US, "Measure/US"),

    /**
     * The constant name leaves out US, but both the OID constant and the local part
     * "Measure/US/Doppler" keep it. Anything matching on the local part sees it under Measure/US,
     * not directly under Measure.
     */
    MEASURE_DOPPLER(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER, "Measure/US/Doppler"),

    MEASURE_DOPPLER_VMAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_VMAX, "Measure/US/Doppler/Vmax"),

    MEASURE_DOPPLER_SLOPE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_SLOPE, "Measure/US/Doppler/Slope"),

    MEASURE_DOPPLER_TRACE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_TRACE, "Measure/US/Doppler/Trace"),

    MEASURE_MMODE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_MMODE, "Measure/US/M-mode"),

    MEASURE_MMODE_DISTANCE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_US_MMODE_DISTANCE, "Measure/US/M-mode/Distance"),

    MEASURE_HEIGHT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_HEIGHT, "Measure/Height"),

    MEASURE_VOLUME(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VOLUME, "Measure/Volume"),

    MEASURE_POINTER(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_POINTER, "Measure/Pointer"),

    MEASURE_LINE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_LINE, "Measure/Line"),

    MEASURE_RECTANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_RECTANGLE, "Measure/Rectangle"),

    MEASURE_CIRCLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_CIRCLE, "Measure/Circle"),

    MEASURE_POLYLINE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_POLYLINE, "Measure/Polyline"),

    MEASURE_SEGMENT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_SEGMENT, "Measure/Segment"),

    MEASURE_ELLIPSE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_ELLIPSE, "Measure/Ellipse"),

    MEASURE_RIGHT_ANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_RIGHT_ANGLE, "Measure/RightAngle"),

    MEASURE_HOUNSFIELD(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_HOUNSFIELD, "Measure/Hounsfield"),

    MEASURE_CONTINUOUS(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_CONTINUOUS, "Measure/Continuous"),

    MEASURE_DOSE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_DOSE, "Measure/Dose"),

    /**
     * This local part begins a separate "MeasureValue" root rather than nesting under "Measure/".
     * A prefix test on "Measure/" therefore leaves out all the MEASURE_VALUE_* constants, even
     * though their names share the MEASURE_ prefix.
     */
    MEASURE_VALUE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE, "MeasureValue"),

    MEASURE_VALUE_DISTANCE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_DISTANCE, "MeasureValue/Distance"),

    MEASURE_VALUE_ANGLE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ANGLE, "MeasureValue/Angle"),

    MEASURE_VALUE_ROI(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI, "MeasureValue/ROI"),

    MEASURE_VALUE_ROI_MIN(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MIN, "MeasureValue/ROI/Min"),

    MEASURE_VALUE_ROI_MAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MAX, "MeasureValue/ROI/Max"),

    MEASURE_VALUE_ROI_MEAN(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MEAN, "MeasureValue/ROI/Mean"),

    MEASURE_VALUE_ROI_STD_DEV(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_STD_DEV, "MeasureValue/ROI/StdDev"),

    MEASURE_VALUE_SUV(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV, "MeasureValue/SUV"),

    MEASURE_VALUE_SUV_MAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_MAX, "MeasureValue/SUV/Max"),

    MEASURE_VALUE_SUV_AVG(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_AVG, "MeasureValue/SUV/Avg"),

    MEASURE_VALUE_SUV_9MAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_9MAX, "MeasureValue/SUV/9max"),

    MEASURE_VALUE_SUV_RAD(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_RAD, "MeasureValue/SUV/Rad"),

    MEASURE_VALUE_SUV_VOL(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_VOL, "MeasureValue/SUV/Vol"),

    MEASURE_VALUE_SAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX, "MeasureValue/SAx"),

    MEASURE_VALUE_SAX_LONG(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_LONG, "MeasureValue/SAx/Long"),

    MEASURE_VALUE_SAX_SHORT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_SHORT, "MeasureValue/SAx/Short"),

    MEASURE_VALUE_SAX_SUM(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_SUM, "MeasureValue/SAx/Sum"),

    MEASURE_VALUE_SAX_PRODUCT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_PRODUCT, "MeasureValue/SAx/Product"),

    MEASURE_VALUE_US(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US, "MeasureValue/US"),

    MEASURE_VALUE_US_XPOS(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_XPOS, "MeasureValue/US/Xpos"),

    MEASURE_VALUE_US_YPOS(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_YPOS, "MeasureValue/US/Ypos"),

    MEASURE_VALUE_US_GP(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GP, "MeasureValue/US/GP"),

    MEASURE_VALUE_US_XDELTA(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_XDELTA, "MeasureValue/US/Xdelta"),

    MEASURE_VALUE_US_YDELTA(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_YDELTA, "MeasureValue/US/Ydelta"),

    MEASURE_VALUE_US_SLOPE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_SLOPE, "MeasureValue/US/Slope"),

    MEASURE_VALUE_US_TVI(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_TVI, "MeasureValue/US/TVI"),

    MEASURE_VALUE_US_VMAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_VMAX, "MeasureValue/US/Vmax"),

    MEASURE_VALUE_US_VMEAN(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_VMEAN, "MeasureValue/US/Vmean"),

    MEASURE_VALUE_US_GPMAX(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GPMAX, "MeasureValue/US/GPmax"),

    MEASURE_VALUE_US_GPMEAN(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GPMEAN, "MeasureValue/US/GPmean"),

    MEASURE_VALUE_US_REGIONID(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_US_REGIONID, "MeasureValue/US/RegionId"),

    MEASURE_VALUE_QUICK_LABEL(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_QUICK_LABEL, "MeasureValue/QuickLabel"),

    MEASURE_VALUE_VOLUME(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_VOLUME, "MeasureValue/Volume"),

    MEASURE_VALUE_LABEL_TEXT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_LABEL_TEXT, "MeasureValue/LabelText"),

    MEASURE_VALUE_HEIGHT(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_HEIGHT, "MeasureValue/Height"),

    MEASURE_VALUE_HOUNSFIELD(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_HOUNSFIELD, "MeasureValue/Hounsfield"),

    MEASURE_VALUE_DOSE(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_DOSE, "MeasureValue/Dose"),

    MEASURE_VALUE_GENERIC(LorratecOid.CODE_SYSTEM_CLASS_MEASURE_VALUE_GENERIC, "MeasureValue/Generic"),

    /**
     * PhysicalQuantity and the Unit entries that follow form their own root paths. A measure
     * value's quantity and unit are separate constants here, not parts of one local part.
     */
    PHYSICAL_QUANTITY(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY, "PhysicalQuantity"),

    PHYSICAL_QUANTITY_ANGLE(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ANGLE, "PhysicalQuantity/Angle"),

    PHYSICAL_QUANTITY_RADIODENSITY(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_RADIODENSITY,
            "PhysicalQuantity/Radiodensity"),

    PHYSICAL_QUANTITY_ACTIVITY(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ACTIVITY, "PhysicalQuantity/Activity"),

    PHYSICAL_QUANTITY_RADIATION_DOSE(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_RADIATION_DOSE,
            "PhysicalQuantity/RadiationDose"),

    PHYSICAL_QUANTITY_LENGTH(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_LENGTH, "PhysicalQuantity/Length"),

    PHYSICAL_QUANTITY_AREA(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_AREA, "PhysicalQuantity/Area"),

    PHYSICAL_QUANTITY_VOLUME(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_VOLUME, "PhysicalQuantity/Volume"),

    PHYSICAL_QUANTITY_VELOCITY(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_VELOCITY, "PhysicalQuantity/Velocity"),

    PHYSICAL_QUANTITY_ACCELERATION(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ACCELERATION,
            "PhysicalQuantity/Acceleration"),

    PHYSICAL_QUANTITY_DURATION(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_DURATION, "PhysicalQuantity/Duration"),

    PHYSICAL_QUANTITY_PRESSURE(LorratecOid.CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_PRESSURE, "PhysicalQuantity/Pressure"),

    UNIT(LorratecOid.CODE_SYSTEM_CLASS_UNIT, "Unit"),

    UNIT_DEGREE(LorratecOid.CODE_SYSTEM_CLASS_UNIT_DEGREE, "Unit/Degree"),

    UNIT_HOUNSFIELD(LorratecOid.CODE_SYSTEM_CLASS_UNIT_HOUNSFIELD, "Unit/Hounsfied"),

    UNIT_SUV(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SUV, "Unit/SUV"),

    UNIT_GRAY(LorratecOid.CODE_SYSTEM_CLASS_UNIT_GRAY, "Unit/Gray"),

    UNIT_CENTIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CENTIMETER, "Unit/Centimeter"),

    UNIT_SQUARE_CENTIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SQUARE_CENTIMETER, "Unit/SquareCentimeter"),

    UNIT_CUBIC_CENTIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CUBIC_CENTIMETER, "Unit/CubicCentimeter"),

    UNIT_CENTIMETER_PER_SECOND(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CENTIMETER_PER_SECOND, "Unit/CentimeterPerSecond"),

    UNIT_SQUARE_CENTIMETER_PER_SECOND(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SQUARE_CENTIMETER_PER_SECOND,
            "Unit/SquareCentimeterPerSecond"),

    UNIT_CUBIC_CENTIMETER_PER_SECOND(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CUBIC_CENTIMETER_PER_SECOND,
            "Unit/CubicCentimeterPerSecond"),

    UNIT_CENTIMETER_PER_SECOND_SQUARED(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CENTIMETER_PER_SECOND_SQUARED,
            "Unit/CentimeterPerSecondSquared"),

    UNIT_MILLIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_MILLIMETER, "Unit/Millimeter"),

    UNIT_SQUARE_MILLIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SQUARE_MILLIMETER, "Unit/SquareMillimeter"),

    UNIT_CUBIC_MILLIMETER(LorratecOid.CODE_SYSTEM_CLASS_UNIT_CUBIC_MILLIMETER, "Unit/CubicMillimeter"),

    UNIT_PIXEL(LorratecOid.CODE_SYSTEM_CLASS_UNIT_PIXEL, "Unit/Pixel"),

    UNIT_SQUARE_PIXEL(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SQUARE_PIXEL, "Unit/SquarePixel"),

    UNIT_SECOND(LorratecOid.CODE_SYSTEM_CLASS_UNIT_SECOND, "Unit/Second"),

    UNIT_MILLIMETER_OF_MERCURY(LorratecOid.CODE_SYSTEM_CLASS_UNIT_MILLIMETER_OF_MERCURY, "Unit/MillimeterOfMercury"),

    UNIT_TEXT(LorratecOid.CODE_SYSTEM_CLASS_UNIT_TEXT, "Unit/Text"),

    /**
     * The Characterization entries follow the same pattern as the others: a root constant whose
     * local part is a bare word, then children whose local parts extend it with "/".
     */
    CHARACTERIZATION(LorratecOid.CODE_SYSTEM_CLASS_CHARACTERIZATION, "Characterization"),

    CHARACTERIZATION_IMAGING_OBSERVATION(LorratecOid.CODE_SYSTEM_CLASS_CHARACTERIZATION_IMAGING_OBSERVATION,
            "Characterization/ImagingObservation"),

    CHARACTERIZATION_PHYSICAL_ENTITY(LorratecOid.CODE_SYSTEM_CLASS_CHARACTERIZATION_PHYSICAL_ENTITY,
            "Characterization/PhysicalEntity"),

    CHARACTERIZATION_INFERENCE(LorratecOid.CODE_SYSTEM_CLASS_CHARACTERIZATION_INFERENCE, "Characterization/Inference"),

    CHARACTERIZATION_OTHER(LorratecOid.CODE_SYSTEM_CLASS_CHARACTERIZATION_OTHER, "Characterization/Other"),

    CONCEPT(LorratecOid.CODE_SYSTEM_CLASS_CONCEPT, "Concept"),
    /**
     * This is the only constant built from an AppCodeSystem rather than a LorratecOid. It passes
     * null where the OID path supplies the OID string and description. Its local part starts with
     * "#" rather than a path segment. The semicolon closes the constant list, so any new constant
     * must go before it.
     */
    SKOS_CONCEPT(AppCodeSystem.SKOS, "#Concept");

    /**
     * Maps each constant's URI back to the constant. Map.get returns null for a URI that matches
     * no constant, so callers must handle a missing entry.
     */
    public static final Map<URI, AppConcept> URI_MAP;
    static {
        // The map is filled in a static block because enum constants are constructed before the
        // enum's own static fields are initialised. Filling it from a constructor would touch a
        // field that is not yet set.
        final Map<URI, AppConcept> map = new HashMap<>();
        // values() returns constants in declaration order. If two constants ever produce equal
        // URIs, the later one's put replaces the earlier, and the earlier cannot be found through
        // URI_MAP.
        for (AppConcept appConcept : values()) {
            // The key is taken from getUri() once, at class initialisation. Lookups only work if
            // getConceptUri keeps returning an equal URI for the same concept afterwards.
            map.put(appConcept.getUri(), appConcept);
        }
        // The local HashMap is only reachable through this read-only view, so the published map
        // cannot change after initialisation. Calling put or remove on URI_MAP throws
        // UnsupportedOperationException.
        URI_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * This is the single source for code system, code, display name and URI. It is set once per
     * constant and never reassigned.
     */
    private final SemanticConcept semanticConcept;

    /**
     * Holds the same string that was passed into SemanticConcept, kept here so callers can read
     * the relative part without parsing the full URI.
     */
    private final String uriLocalPart;

    /**
     * Instantiates a new concept.
     */
    AppConcept(SemanticConcept semanticConcept, String uriLocalPart) {
        // Both other constructors delegate here after building the SemanticConcept. No constant in
        // the list calls this one directly.
        this.semanticConcept = semanticConcept;
        this.uriLocalPart = uriLocalPart;
    }

    AppConcept(LorratecOid oid, String uriLocalPart) {
        // Builds a SemanticConcept from the OID's string form, its description and the local part.
        // For PATIENT, the three arguments are the string form of CODE_SYSTEM_CLASS_PATIENT, that
        // OID's description, and "Patient".
        this(new SemanticConcept(oid.toString(), oid.getDescription(), uriLocalPart), uriLocalPart);
    }

    AppConcept(AppCodeSystem appCodeSystem, String uriLocalPart) {
        // Uses SemanticConcept's four-argument form, with the code system first and null for the
        // two middle arguments. Only the local part is given as concept-specific data.
        this(new SemanticConcept(appCodeSystem, null, null, uriLocalPart), uriLocalPart);
    }

    /**
     * Returns the held instance itself, so every caller shares the one SemanticConcept created for
     * this constant at class load.
     */
    public SemanticConcept getSemanticConcept() {
        return semanticConcept;
    }

    /**
     * Whatever code system SemanticConcept derived is returned here. For the OID-based constants,
     * that depends on how the three-argument SemanticConcept constructor sets it.
     */
    public CodeSystem getCodeSystem() {
        return semanticConcept.getCodeSystem();
    }

    /**
     * For OID-built constants, this returns whatever SemanticConcept stored from oid.toString().
     * For SKOS_CONCEPT, it returns whatever SemanticConcept holds after receiving null in that
     * slot.
     */
    public String getCode() {
        return semanticConcept.getCode();
    }

    public String getDisplayName() {
        return semanticConcept.getDisplayName();
    }

    /**
     * This is the value URI_MAP is keyed by and the value toString prints. It is computed by
     * SemanticConcept, not by this enum.
     */
    public URI getUri() {
        return semanticConcept.getConceptUri();
    }

    /**
     * Returns the relative part exactly as written in the constant, such as "Measure/ROI/Circle"
     * for MEASURE_ROI_CIRCLE, not the full URI.
     */
    public String getUriLocalPart() {
        return uriLocalPart;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null URI into the text "null" instead of throwing, so printing a
        // constant never fails here, even if SemanticConcept yields no URI.
        return String.valueOf(getUri());
    }

}
