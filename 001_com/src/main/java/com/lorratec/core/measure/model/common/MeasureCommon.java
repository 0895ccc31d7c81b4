/*
 * Holds two shared string constants, a namespace URI and a "|" separator. The private constructor
 * stops instances from being made.
 */
package com.lorratec.core.measure.model.common;

public class MeasureCommon {
	
	public static final String uri = "http://www.vendor.example/2013/measure-rdf/1.0";
	
	public static final String SOP_FRAME_INDEX_SEPARATOR = "|";
	
	private MeasureCommon() {}
}
