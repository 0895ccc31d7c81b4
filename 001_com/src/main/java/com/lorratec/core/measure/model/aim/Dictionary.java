/*
 * Fixed catalogue of coded terms, each holding a display label, a code value, a human-readable
 * meaning and a coding scheme designator. The three constructors chain from two arguments to three
 * to four, so every field is assigned in the four-argument one and nowhere else. Entries with two
 * arguments get the LORRATEC designator and a label equal to their meaning. Values are read only
 * through the four getters.
 */
package com.lorratec.core.measure.model.aim;

public enum Dictionary {
	IMG_ANNOT_DISTANCE("MSR-DIST001","Distance measure"),
	IMG_ANNOT_ANGLE("MSR-ANGLE001","Angle measure"),
	IMG_ANNOT_COBB_ANGLE("MSR-ANGLE002","Cobb angle measure"),
	IMG_ANNOT_ROI_CIRCLE("MSR-ROI002","ROI Circle measure"),
	IMG_ANNOT_ROI_POLY("MSR-ROI003","ROI Polyline measure"),
	IMG_ANNOT_ROI_RECTANGLE("MSR-ROI001","ROI Rectangle measure"),
	IMG_ANNOT_SUV("MSR-SUV","SUV measure"),
	IMG_ANNOT_SHORT_AXIS("MSR-SAX001","Short Axis measure"),
	IMG_ANNOT_QUICK_LABEL("TEXT-LABEL","Text label"),
	/**
	 * IMG_OBSERV_LABEL_TEXT below has this same code value and meaning, so the two entries differ
	 * only by constant name.
	 */
	IMG_ANNOT_LABEL_TEXT("TXT-POINTER","Pointer"),
	IMG_ANNOT_VOLUME("MSR-VOL","Volume measure"),
	IMG_ANNOT_ECHO1("MSR-US-VMAX-001","US Vmax measure"),
	IMG_ANNOT_ECHO2A("MSR-US-MMODE-DIST-001","US Dist M-Mode measure"),
	IMG_ANNOT_ECHO2B("MSR-US-DOPPLER-SLOPE-001","US Doppler Slope measure"),
	IMG_ANNOT_ECHO3("MSR-DOPL-TRACE-001","US Doppler Trace measure"),
	IMG_ANNOT_HEIGHT("MSR-HEIGHT","Height"),
	IMG_ANNOT_POINT("MRK-POSITION","Position"),
	IMG_ANNOT_LINE("MRK-LINE","Line"),
	IMG_ANNOT_RECTANGLE("MRK-RECTANGLE","Rectangle"),
	IMG_ANNOT_CIRCLE("MRK-CIRCLE","Circle"),
	IMG_ANNOT_POLYLINE("MRK-POLYLINE","Polyline"),
	IMG_ANNOT_CONTINUOUS("MRK-CONTINUOUS","Continuous"),
	IMG_ANNOT_SEGMENT ("MRK-SEGMENT","Segment"), 
	IMG_ANNOT_ELLIPSE("MRK-ELLIPSE","Ellipse"),
	IMG_ANNOT_RIGHT_ANGLE("MRK-RIGHT-ANGLE","Right angle"),
	IMG_ANNOT_HOUNSFIELD("MSR-HOUNSFIELD","Hounsfield"),
	IMG_ANNOT_DOSE_POINTER("MSR-DOSE-POINTER","Dose pointer"),
	
	/**
	 * Four-argument entries set their own label and designator, so the label can differ from the
	 * meaning: here the label is "Text" while the meaning is "Text label".
	 */
	IMG_OBSERV_QUICK_LABEL("Text","TXT-LAB-001","Text label","LORRATEC"),
	IMG_OBSERV_LABEL_TEXT("TXT-POINTER", "Pointer"),
	IMG_OBSERV_FONT_SIZE_FACTOR("SIZE-FACTOR-001","Font size factor"),
	IMG_OBSERV_US_REGIONID("Short","US-RG-001","Echo US Region ID","LORRATEC"),
	IMG_OBSERV_LINE_INFINITE ("MRK-LINE-INFINITE","Infinite line"),
	IMG_OBSERV_POLYLINE_CLOSE ("MRK-POLYLINE-CLOSE","Close polyline"),
	IMG_OBSERV_HEIGHT_IMG_ROTATED ("MSR-HEIGHT-IMG-ROTATED","Height image rotated"),
	IMG_OBSERV_HIDDEN_INSIDE ("MRK-HIDDEN-INSIDE","Is hidden inside"),
	IMG_OBSERV_HIDDEN_OUTSIDE ("MRK-HIDDEN-OUTSIDE","Is hidden outside"),
	IMG_OBSERV_MPR_LAYOUT("MPR-LAYOUT", "Mpr Layout"),
	IMG_OBSERV_MPR_PATIENT_AXES ("MPR-PATIENT-AXES","Mpr patient axes"),
	IMG_OBSERV_MPR_AXES ("MPR-AXES","Mpr axes"),
	IMG_OBSERV_MPR_SLICE_NAME ("Mpr slice name","MPR-SLICE-NAME","Mpr slice names","LORRATEC"),
	/**
	 * GENERIC gives the label "Value" and empty strings for the other three fields.
	 */
	GENERIC("Value","","",""),;	
	
	/**
	 * Also the default designator that the two-argument constructor passes on.
	 */
	public static final String CODING_SCHEME_DESIGNATOR_LORRATEC="LORRATEC";
	
	private String label;
	private String codeValue;
	private String codeMeaning;
	private String codingSchemeDesignator;
	
	/**
	 * Stores the four values in the order label, code value, meaning, designator, which differs
	 * from the order of the shorter constructors, whose first argument is the code value.
	 */
	Dictionary(String label,String codeValue,String codeMeaning,String codingSchemeDesignator){
		this.label = label;
		this.codeValue = codeValue;
		this.codeMeaning = codeMeaning;
		this.codingSchemeDesignator = codingSchemeDesignator;
	}
	
	// The code meaning doubles as the label
	Dictionary(String codeValue,String codeMeaning,String codingSchemeDesignator){
		this(codeMeaning,codeValue,codeMeaning,codingSchemeDesignator);
	}
	
	/**
	 * The designator defaults to LORRATEC and the label equals the meaning, so IMG_ANNOT_DISTANCE
	 * gets the label "Distance measure".
	 */
	Dictionary(String codeValue,String codeMeaning){	
		this(codeValue,codeMeaning,CODING_SCHEME_DESIGNATOR_LORRATEC);
	}
	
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

	
			  
}
