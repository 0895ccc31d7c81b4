/*
 * Contract for turning a category, plus an optional sub-category, into the logger name string that
 * is passed to SLF4J.
 */
package com.lorratec.log.factory.resolver;

import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.log.factory.resolver.enums.LoggerSubCategory;

public interface LogCategoryResolver {

    public String resolve(LoggerCategory category);

    public String getDefaultLoggerName();

    public String resolve(LoggerCategory category, LoggerSubCategory subCategory);

    public String getDefaultLoggerName(LoggerSubCategory subCategory);

}
