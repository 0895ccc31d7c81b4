/*
 * Converts Java values to XSD typed literal strings and back; RdfOperations expects its literals
 * as selectForList value bindings and refers to it for reading result values.
 */
package com.lorratec.semantics;

public interface RdfTypeMap {

    public String getXSDTypedLiteral(Object object);

    public String getXSDDateTimeUTCLiteral(int year, int month, int day, int hour, int minute, int second, int nanoOfSecond);

    public String getXSDDateUTCLiteral(int year, int month, int day);

    public String getXSDTimeUTCLiteral(int hour, int minute, int second, int nanoOfSecond);

    public Object getValueFromXSDTypedLiteral(String literal);
}
