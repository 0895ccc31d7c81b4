/*
 * Defines a fixed tree of dotted object identifiers as enum constants, each giving its parent
 * constant, its own last arc and a free-text description. The constructor resolves the parent's
 * full string once, when the enum class initializes, and stores it next to the arc, so toString
 * only joins the two with a dot. Java builds enum constants in declaration order and rejects
 * references to constants declared later, so every parent must appear above its children in the
 * list. ROOT has no parent and takes its string from the two static identifier constants, and
 * every other OID extends that prefix.
 */
package com.lorratec.core;

/**
 * This class contains the globally accepted OIDs of Lorratec<BR>
 * These OIDs are stored in a tree representation
 */
public enum LorratecOid
{
    /**
     * ROOT passes null for both parent and arc, so the constructor builds its string from the two
     * static identifiers alone: BELGIUM_ID plus a dot plus LORRATEC_ID gives 2.16.56.465769650.
     */
    ROOT                                                            (null,null,"Lorratec root OID"),
    /**
     * Each constant's string is its parent's full string, a dot and its own arc: ROOT's
     * 2.16.56.465769650 followed by .1 gives 2.16.56.465769650.1 here.
     */
    TM_PRODUCT                                                      (ROOT,"1","Lorratec product"),
    DICOM                                                           (ROOT,"2","Lorratec DICOM root OID"),
    /**
     * SEMANTICS, arc 3 under ROOT, is the parent of both the code system and the graph subtrees,
     * so its string 2.16.56.465769650.3 is the common prefix of every constant from CODE_SYSTEM to
     * the end of the list.
     */
    SEMANTICS                                                       (ROOT,"3","Base OID for all annotations"),
    
    /**
     * Two levels down the arcs accumulate: TM_PRODUCT's 2.16.56.465769650.1 plus .1 gives
     * 2.16.56.465769650.1.1 for this constant.
     */
    TM_MEDICAL                                                      (TM_PRODUCT,"1","TM-Medical product"),
    TM_REGISTRY                                                     (TM_PRODUCT,"2","TM-Registry"),
    TM_REPOSITORY                                                   (TM_PRODUCT,"3","TM-Repository"),
    TM_DICOM_GATE                                                   (TM_PRODUCT,"4","TM-Dicom Gate"),

    /**
     * Arcs only need to be distinct among siblings: this arc 1 repeats TM_PRODUCT's arc, but the
     * parent DICOM (arc 2) makes the result 2.16.56.465769650.2.1, which differs from TM_MEDICAL's
     * string.
     */
    DICOM_STUDY                                                     (DICOM,"1","Dicom study"),
    
    /**
     * Every code-system constant below descends from this one, so its string 2.16.56.465769650.3.1
     * prefixes all of them; changing this arc or the arc of SEMANTICS changes every one of those
     * strings at once.
     */
    CODE_SYSTEM                                                     (SEMANTICS,"1","Lorratec Code System"),
    CODE_SYSTEM_CLASS_SERIALIZED_DATA                               (CODE_SYSTEM,"1","SerializedData class"),
    CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION                    (CODE_SYSTEM_CLASS_SERIALIZED_DATA,"1","SerializedData/Annotation class"),
        /**
         * The extra indentation in this list is only for reading; the tree shape comes from the
         * first constructor argument alone, so reindenting or moving a line changes no string as
         * long as its parent stays declared above it.
         */
        CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION_TM480          (CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION,"1","SerializedData/Annotation/TM480 class"),
        CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION_AIM311         (CODE_SYSTEM_CLASS_SERIALIZED_DATA_ANNOTATION,"2","SerializedData/Annotation/AIM311 class"),
    CODE_SYSTEM_CLASS_SERIALIZED_DATA_DOCUMENT                      (CODE_SYSTEM_CLASS_SERIALIZED_DATA,"2","SerializedData/Document class"),
        CODE_SYSTEM_CLASS_SERIALIZED_DATA_DOCUMENT_TM480            (CODE_SYSTEM_CLASS_SERIALIZED_DATA_DOCUMENT,"1","SerializedData/Document/TM480 class"),
    CODE_SYSTEM_CLASS_PERSON                                        (CODE_SYSTEM,"2","Person class"),
        CODE_SYSTEM_CLASS_PERSON_GENDER                             (CODE_SYSTEM_CLASS_PERSON,"1","Person/Gender class"),
            /**
             * Leaf constants have the same form as inner nodes; nothing marks a constant as a
             * leaf, and any constant can be named as a parent by one declared after it.
             */
            CODE_SYSTEM_CLASS_PERSON_GENDER_MALE                    (CODE_SYSTEM_CLASS_PERSON_GENDER,"1","Person/Gender/Male class"),
            CODE_SYSTEM_CLASS_PERSON_GENDER_FEMALE                  (CODE_SYSTEM_CLASS_PERSON_GENDER,"2","Person/Gender/Female class"),
            CODE_SYSTEM_CLASS_PERSON_GENDER_OTHER                   (CODE_SYSTEM_CLASS_PERSON_GENDER,"3","Person/Gender/Other class"),
            CODE_SYSTEM_CLASS_PERSON_GENDER_UNDEFINED               (CODE_SYSTEM_CLASS_PERSON_GENDER,"4","Person/Gender/Undefined class"),
    CODE_SYSTEM_CLASS_USER                                          (CODE_SYSTEM,"3","User class"),
    CODE_SYSTEM_CLASS_PATIENT                                       (CODE_SYSTEM,"4","Patient class"),
    CODE_SYSTEM_CLASS_STUDY                                         (CODE_SYSTEM,"5","Study class"),
    CODE_SYSTEM_CLASS_SERIES                                        (CODE_SYSTEM,"6","Series class"),
    CODE_SYSTEM_CLASS_IMAGE                                         (CODE_SYSTEM,"7","Image class"),
    CODE_SYSTEM_CLASS_DOCUMENT                                      (CODE_SYSTEM,"8","Document class"),
    CODE_SYSTEM_CLASS_TEMPLATE                                      (CODE_SYSTEM,"9","Template class"),
    CODE_SYSTEM_CLASS_ANNOTATION                                    (CODE_SYSTEM,"10","Annotation class"),
    CODE_SYSTEM_CLASS_CALCULATION                                   (CODE_SYSTEM,"11","Calculation class"),
    CODE_SYSTEM_CLASS_MEASURE                                       (CODE_SYSTEM,"12","Measure class"),
        CODE_SYSTEM_CLASS_MEASURE_DISTANCE                          (CODE_SYSTEM_CLASS_MEASURE,"1","Measure/Distance class"),
        CODE_SYSTEM_CLASS_MEASURE_TEXT                              (CODE_SYSTEM_CLASS_MEASURE,"2","Measure/Text class"),
        CODE_SYSTEM_CLASS_MEASURE_ANGLE                             (CODE_SYSTEM_CLASS_MEASURE,"3","Measure/Angle class"),
            CODE_SYSTEM_CLASS_MEASURE_COBB_ANGLE                    (CODE_SYSTEM_CLASS_MEASURE_ANGLE,"1","Measure/Angle/Cobb class"),
        CODE_SYSTEM_CLASS_MEASURE_ROI                               (CODE_SYSTEM_CLASS_MEASURE,"4","Measure/ROI class"),
            CODE_SYSTEM_CLASS_MEASURE_ROI_RECTANGLE                 (CODE_SYSTEM_CLASS_MEASURE_ROI,"1","Measure/ROI/Rectangle class"),
            CODE_SYSTEM_CLASS_MEASURE_ROI_CIRCLE                    (CODE_SYSTEM_CLASS_MEASURE_ROI,"2","Measure/ROI/Circle class"),
            CODE_SYSTEM_CLASS_MEASURE_ROI_POLYGON                   (CODE_SYSTEM_CLASS_MEASURE_ROI,"3","Measure/ROI/Polygon class"),
        CODE_SYSTEM_CLASS_MEASURE_EXTERNAL                          (CODE_SYSTEM_CLASS_MEASURE,"5","Measure/External class"),
        CODE_SYSTEM_CLASS_MEASURE_SUV                               (CODE_SYSTEM_CLASS_MEASURE,"6","Measure/SUV class"),
        CODE_SYSTEM_CLASS_MEASURE_SHORT_AXIS                        (CODE_SYSTEM_CLASS_MEASURE,"7","Measure/ShortAxis class"),
        CODE_SYSTEM_CLASS_MEASURE_US                                (CODE_SYSTEM_CLASS_MEASURE,"8","Measure/US class"),
            CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER                    (CODE_SYSTEM_CLASS_MEASURE_US,"1","Measure/US/Doppler class"),
                /**
                 * The deepest chain in the list, traced: CODE_SYSTEM 2.16.56.465769650.3.1, then
                 * Measure .12, US .8, Doppler .1 and this arc .1, giving
                 * 2.16.56.465769650.3.1.12.8.1.1.
                 */
                CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_VMAX           (CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER,"1","Measure/US/Doppler/Vmax class"),
                CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_SLOPE          (CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER,"2","Measure/US/Doppler/Slope class"),
                CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER_TRACE          (CODE_SYSTEM_CLASS_MEASURE_US_DOPPLER,"3","Measure/US/Doppler/Trace class"),
            CODE_SYSTEM_CLASS_MEASURE_US_MMODE                      (CODE_SYSTEM_CLASS_MEASURE_US,"2","Measure/US/M-mode class"),
                CODE_SYSTEM_CLASS_MEASURE_US_MMODE_DISTANCE         (CODE_SYSTEM_CLASS_MEASURE_US_MMODE,"1","Measure/US/M-mode/Distance class"),
        
        /**
         * Sibling arcs under Measure continue after the US entry's 8 regardless of the nested US
         * entries and blank line between them; a new Measure child needs an arc not already used
         * by any direct child of Measure, or two constants would produce the same string.
         */
        CODE_SYSTEM_CLASS_MEASURE_HEIGHT                            (CODE_SYSTEM_CLASS_MEASURE,"9","Measure/Height class"),
        CODE_SYSTEM_CLASS_MEASURE_VOLUME                            (CODE_SYSTEM_CLASS_MEASURE,"10","Measure/Volume class"),
        CODE_SYSTEM_CLASS_MEASURE_POINTER                           (CODE_SYSTEM_CLASS_MEASURE,"11","Measure/Pointer class"),
        CODE_SYSTEM_CLASS_MEASURE_LINE                              (CODE_SYSTEM_CLASS_MEASURE,"12","Measure/Line class"),
        CODE_SYSTEM_CLASS_MEASURE_RECTANGLE                         (CODE_SYSTEM_CLASS_MEASURE,"13","Measure/Rectangle class"),
        CODE_SYSTEM_CLASS_MEASURE_CIRCLE                            (CODE_SYSTEM_CLASS_MEASURE,"14","Measure/Circle class"),
        CODE_SYSTEM_CLASS_MEASURE_POLYLINE                          (CODE_SYSTEM_CLASS_MEASURE,"15","Measure/Polyline class"),
        CODE_SYSTEM_CLASS_MEASURE_SEGMENT                           (CODE_SYSTEM_CLASS_MEASURE,"16","Measure/Segment class"),
        CODE_SYSTEM_CLASS_MEASURE_ELLIPSE                           (CODE_SYSTEM_CLASS_MEASURE,"17","Measure/Ellipse class"),
        CODE_SYSTEM_CLASS_MEASURE_RIGHT_ANGLE                       (CODE_SYSTEM_CLASS_MEASURE,"18","Measure/RightAngle class"),
        CODE_SYSTEM_CLASS_MEASURE_HOUNSFIELD                        (CODE_SYSTEM_CLASS_MEASURE,"19","Measure/Hounsfield class"),
        CODE_SYSTEM_CLASS_MEASURE_CONTINUOUS                        (CODE_SYSTEM_CLASS_MEASURE,"20","Measure/Continuous class"),
        
        CODE_SYSTEM_CLASS_MEASURE_DOSE                              (CODE_SYSTEM_CLASS_MEASURE,"21","Measure/Dose class"),
    /**
     * MeasureValue children reuse the arc numbers of Measure children (Distance is 1 in both),
     * which is fine because their parents differ; nothing in this enum links the two subtrees to
     * each other.
     */
    CODE_SYSTEM_CLASS_MEASURE_VALUE                                 (CODE_SYSTEM,"13","MeasureValue class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_DISTANCE                    (CODE_SYSTEM_CLASS_MEASURE_VALUE,"1","MeasureValue/Distance class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_ANGLE                       (CODE_SYSTEM_CLASS_MEASURE_VALUE,"2","MeasureValue/Angle class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI                         (CODE_SYSTEM_CLASS_MEASURE_VALUE,"3","MeasureValue/ROI class"),
            /**
             * ROI value children extend MeasureValue/ROI, so Min is 2.16.56.465769650.3.1.13.3.1,
             * while the Measure/ROI shapes at 2.16.56.465769650.3.1.12.4 form a separate branch.
             */
            CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MIN                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI,"1","MeasureValue/ROI/Min class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MAX                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI,"2","MeasureValue/ROI/Max class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_MEAN                (CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI,"3","MeasureValue/ROI/Mean class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI_STD_DEV             (CODE_SYSTEM_CLASS_MEASURE_VALUE_ROI,"4","MeasureValue/ROI/StdDev class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV                         (CODE_SYSTEM_CLASS_MEASURE_VALUE,"4","MeasureValue/SUV class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_MAX                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV,"1","MeasureValue/SUV/Max class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_AVG                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV,"2","MeasureValue/SUV/Avg class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_9MAX                (CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV,"3","MeasureValue/SUV/9max class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_RAD                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV,"4","MeasureValue/SUV/Rad class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV_VOL                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_SUV,"5","MeasureValue/SUV/Vol class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX                         (CODE_SYSTEM_CLASS_MEASURE_VALUE,"5","MeasureValue/SAx class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_LONG                (CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX,"1","MeasureValue/SAx/Long class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_SHORT               (CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX,"2","MeasureValue/SAx/Short class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_SUM                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX,"3","MeasureValue/SAx/Sum class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX_PRODUCT             (CODE_SYSTEM_CLASS_MEASURE_VALUE_SAX,"4","MeasureValue/SAx/Product class"),
        /**
         * Under US values the arcs run 1 to 12 in listed order, so below CODE_SYSTEM's prefix Xpos
         * ends in .13.6.1 and RegionId in .13.6.12.
         */
        CODE_SYSTEM_CLASS_MEASURE_VALUE_US                          (CODE_SYSTEM_CLASS_MEASURE_VALUE,"6","MeasureValue/US class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_XPOS                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"1","MeasureValue/US/Xpos class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_YPOS                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"2","MeasureValue/US/Ypos class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GP                   (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"3","MeasureValue/US/GP class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_XDELTA               (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"4","MeasureValue/US/Xdelta class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_YDELTA               (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"5","MeasureValue/US/Ydelta class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_SLOPE                (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"6","MeasureValue/US/Slope class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_TVI                  (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"7","MeasureValue/US/TVI class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_VMAX                 (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"8","MeasureValue/US/Vmax class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_VMEAN                (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"9","MeasureValue/US/Vmean class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GPMAX                (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"10","MeasureValue/US/GPmax class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_GPMEAN               (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"11","MeasureValue/US/GPmean class"),
            CODE_SYSTEM_CLASS_MEASURE_VALUE_US_REGIONID             (CODE_SYSTEM_CLASS_MEASURE_VALUE_US,"12","MeasureValue/US/RegionId class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_QUICK_LABEL                 (CODE_SYSTEM_CLASS_MEASURE_VALUE,"7","MeasureValue/QuickLabel class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_VOLUME                      (CODE_SYSTEM_CLASS_MEASURE_VALUE,"8","MeasureValue/Volume class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_LABEL_TEXT                  (CODE_SYSTEM_CLASS_MEASURE_VALUE,"9","MeasureValue/LabelText class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_HEIGHT                      (CODE_SYSTEM_CLASS_MEASURE_VALUE,"10","MeasureValue/Height class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_HOUNSFIELD                  (CODE_SYSTEM_CLASS_MEASURE_VALUE,"11","MeasureValue/Hounsfield class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_DOSE                        (CODE_SYSTEM_CLASS_MEASURE_VALUE,"12","MeasureValue/Dose class"),
        CODE_SYSTEM_CLASS_MEASURE_VALUE_GENERIC                     (CODE_SYSTEM_CLASS_MEASURE_VALUE,"13","MeasureValue/Generic class"),
    /**
     * Physical quantity and unit entries are separate subtrees with their own numbering; the enum
     * holds no mapping between a quantity and its units.
     */
    CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY                             (CODE_SYSTEM,"14","PhysicalQuantity class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ANGLE                   (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"1","PhysicalQuantity/Angle class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_RADIODENSITY            (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"2","PhysicalQuantity/Radiodensity class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ACTIVITY                (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"3","PhysicalQuantity/Activity class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_RADIATION_DOSE          (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"4","PhysicalQuantity/RadiationDose class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_LENGTH                  (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"5","PhysicalQuantity/Length class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_AREA                    (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"6","PhysicalQuantity/Area class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_VOLUME                  (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"7","PhysicalQuantity/Volume class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_VELOCITY                (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"8","PhysicalQuantity/Velocity class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_ACCELERATION            (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"9","PhysicalQuantity/Acceleration class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_DURATION                (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"10","PhysicalQuantity/Duration class"),
        CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY_PRESSURE                (CODE_SYSTEM_CLASS_PHYSICAL_QUANTITY,"11","PhysicalQuantity/Pressure class"),
    /**
     * Unit entries are plain siblings with arcs 1 to 19; the description text is not used to build
     * the OID, so editing it never changes a constant's string.
     */
    CODE_SYSTEM_CLASS_UNIT                                          (CODE_SYSTEM,"15","Unit class"),
        CODE_SYSTEM_CLASS_UNIT_DEGREE                               (CODE_SYSTEM_CLASS_UNIT,"1","Unit/Degree class"),
        CODE_SYSTEM_CLASS_UNIT_HOUNSFIELD                           (CODE_SYSTEM_CLASS_UNIT,"2","Unit/Hounsfied class"), 
        CODE_SYSTEM_CLASS_UNIT_SUV                                  (CODE_SYSTEM_CLASS_UNIT,"3","Unit/SUV class"), 
        CODE_SYSTEM_CLASS_UNIT_GRAY                                 (CODE_SYSTEM_CLASS_UNIT,"4","Unit/Gray class"), 
        CODE_SYSTEM_CLASS_UNIT_CENTIMETER                           (CODE_SYSTEM_CLASS_UNIT,"5","Unit/Centimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_SQUARE_CENTIMETER                    (CODE_SYSTEM_CLASS_UNIT,"6","Unit/SquareCentimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_CUBIC_CENTIMETER                     (CODE_SYSTEM_CLASS_UNIT,"7","Unit/CubicCentimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_CENTIMETER_PER_SECOND                (CODE_SYSTEM_CLASS_UNIT,"8","Unit/CentimeterPerSecond class"), 
        CODE_SYSTEM_CLASS_UNIT_SQUARE_CENTIMETER_PER_SECOND         (CODE_SYSTEM_CLASS_UNIT,"9","Unit/SquareCentimeterPerSecond class"), 
        CODE_SYSTEM_CLASS_UNIT_CUBIC_CENTIMETER_PER_SECOND          (CODE_SYSTEM_CLASS_UNIT,"10","Unit/CubicCentimeterPerSecond class"), 
        CODE_SYSTEM_CLASS_UNIT_CENTIMETER_PER_SECOND_SQUARED        (CODE_SYSTEM_CLASS_UNIT,"11","Unit/CentimeterPerSecondSquared class"), 
        CODE_SYSTEM_CLASS_UNIT_MILLIMETER                           (CODE_SYSTEM_CLASS_UNIT,"12","Unit/Millimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_SQUARE_MILLIMETER                    (CODE_SYSTEM_CLASS_UNIT,"13","Unit/SquareMillimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_CUBIC_MILLIMETER                     (CODE_SYSTEM_CLASS_UNIT,"14","Unit/CubicMillimeter class"), 
        CODE_SYSTEM_CLASS_UNIT_PIXEL                                (CODE_SYSTEM_CLASS_UNIT,"15","Unit/Pixel class"), 
        CODE_SYSTEM_CLASS_UNIT_SQUARE_PIXEL                         (CODE_SYSTEM_CLASS_UNIT,"16","Unit/SquarePixel class"), 
        CODE_SYSTEM_CLASS_UNIT_SECOND                               (CODE_SYSTEM_CLASS_UNIT,"17","Unit/Second class"),
        CODE_SYSTEM_CLASS_UNIT_MILLIMETER_OF_MERCURY                (CODE_SYSTEM_CLASS_UNIT,"18","Unit/MillimeterOfMercury class"), 
        CODE_SYSTEM_CLASS_UNIT_TEXT                                 (CODE_SYSTEM_CLASS_UNIT,"19","Unit/Text class"), 
    CODE_SYSTEM_CLASS_CHARACTERIZATION                              (CODE_SYSTEM,"16","Characterization class"),
        CODE_SYSTEM_CLASS_CHARACTERIZATION_IMAGING_OBSERVATION      (CODE_SYSTEM_CLASS_CHARACTERIZATION,"1","Characterization/ImagingObservation class"),
        CODE_SYSTEM_CLASS_CHARACTERIZATION_PHYSICAL_ENTITY          (CODE_SYSTEM_CLASS_CHARACTERIZATION,"2","Characterization/PhysicalEntity class"),
        CODE_SYSTEM_CLASS_CHARACTERIZATION_INFERENCE                (CODE_SYSTEM_CLASS_CHARACTERIZATION,"3","Characterization/Inference class"),
        /**
         * Arcs need not be consecutive: this one is 9 after 3, and the enum only knows the arcs it
         * lists, so the gap produces no constant.
         */
        CODE_SYSTEM_CLASS_CHARACTERIZATION_OTHER                    (CODE_SYSTEM_CLASS_CHARACTERIZATION,"9","Characterization/Other class"),
    CODE_SYSTEM_CLASS_CONCEPT                                       (CODE_SYSTEM,"17","Concept class"),
    
    /**
     * GRAPH is a sibling of CODE_SYSTEM under SEMANTICS, so its string is 2.16.56.465769650.3.2
     * and the three graph constants below extend it to .3.2.1 through .3.2.3.
     */
    GRAPH                                                           (SEMANTICS,"2","Lorratec RDF graph"),
    
    GRAPH_ONTOLOGY                                                  (GRAPH,"1","Lorratec ontology graph"),
    GRAPH_REGISTRY                                                  (GRAPH,"2","Lorratec registry data graph"),
    /**
     * The semicolon ends the constant list; a new constant must go before it, and any parent it
     * names must already be listed above it.
     */
    GRAPH_REPOSITORY                                                (GRAPH,"3","Lorratec repository data graph");
    
    /**
     * Together with LORRATEC_ID this forms the prefix of every OID in the enum, so changing either
     * value changes every generated string.
     */
    static final String BELGIUM_ID="2.16.56";
    /**
     * Both values are constant variables, which is what lets the enum constructor read them; an
     * enum constructor may not refer to a static field of its own type unless that field is a
     * constant variable, so making either value computed would not compile.
     */
    static final String LORRATEC_ID="465769650";
    
    /**
     * Full dotted string of the parent, resolved once during construction, or BELGIUM_ID for ROOT;
     * storing the string rather than the parent constant means toString never walks up the tree.
     */
    final String rootNode;
    /**
     * This constant's own last arc, as given or LORRATEC_ID when none is given.
     */
    final String node;
    /**
     * Free-text label returned by getDescription; it plays no part in the OID string.
     */
    final String description;

    // A null parent or node falls back to the Belgian arc and the Lorratec identifier, giving the ROOT OID
    LorratecOid(LorratecOid i_rootNode,String i_node,String i_description)
    {
        // Calling the parent's toString here relies on the parent having been constructed already,
        // which declaration order ensures; the compiler rejects an argument naming a constant
        // declared further down.
        if (i_rootNode!=null)
            rootNode=i_rootNode.toString();
        else
            rootNode=BELGIUM_ID;
        // Only ROOT passes null here. A constant with a non-null parent and a null arc would
        // append LORRATEC_ID under that parent instead.
        if (i_node!=null)
            node=i_node;
        else
            node=LORRATEC_ID;
        // Stored as given with no check; every constant in the list passes a non-null text.
        description=i_description;
    }
    /**
     * Returns only the label; outside this package toString is the only way to get the OID string,
     * because rootNode and node are package-private.
     */
    public String getDescription()
    {
        return description;
    }
    /**
     * Overriding toString means printing and string concatenation yield the dotted OID, while
     * name() and valueOf still use the constant name, so valueOf cannot turn an OID string back
     * into a constant.
     */
    @Override
    public String toString()
    {
        // For DICOM_STUDY rootNode is 2.16.56.465769650.2 and node is 1, so the result is
        // 2.16.56.465769650.2.1; the string is rebuilt on every call from the two stored parts.
        return rootNode+"."+node;
    }
}
