/*
 * Builds both sub-category overloads on top of the subclass's resolve(category) and
 * getDefaultLoggerName(). Each appends "." plus the sub-category name, and a null sub-category
 * falls back to the plain one-argument result.
 */
package com.lorratec.log.factory.resolver;

import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.log.factory.resolver.enums.LoggerSubCategory;

public abstract class AbstractLogCategoryResolver implements LogCategoryResolver {
    @Override
    public String getDefaultLoggerName(final LoggerSubCategory subCategory) {
        if (subCategory == null) {
            return getDefaultLoggerName();
        } else {
            return getDefaultLoggerName() + "." + subCategory.getSubCategoryName();
        }
    }

    @Override
    public String resolve(LoggerCategory category, LoggerSubCategory subCategory) {
        if (subCategory == null) {
            return resolve(category);
        } else {
            // For example, TM_HL7 with a sub-category named "port" resolves to "tm.hl7.port", the
            // same string as TM_HL7_PORT's own name.
            return resolve(category) + "." + subCategory.getSubCategoryName();
        }
    }
}
