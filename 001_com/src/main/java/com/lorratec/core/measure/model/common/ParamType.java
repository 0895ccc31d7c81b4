/*
 * Five keys, each naming a file or directory path parameter.
 */
package com.lorratec.core.measure.model.common;

public enum ParamType {

    XML_FILE_PATH,
    XSD_DIR_PATH,
    TDB_DIR_PATH,
    LOG_FILE_PATH,
    XML_DIR_PATH
    
}
