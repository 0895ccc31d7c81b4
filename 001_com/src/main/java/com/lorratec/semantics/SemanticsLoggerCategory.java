/*
 * Logger sub-category enum whose single constant, SLOW_QUERY, reports the name "slowquery" through
 * getSubCategoryName.
 */
package com.lorratec.semantics;

import com.lorratec.log.factory.resolver.enums.LoggerSubCategory;

public enum SemanticsLoggerCategory implements LoggerSubCategory {

    SLOW_QUERY("slowquery")
    ;

    /**
     * Set once by the constructor and returned unchanged.
     */
    private String subCategoryName;

    SemanticsLoggerCategory(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public String getSubCategoryName() {
        return subCategoryName;
    }
}
