package com.lorratec.log.factory;

import com.lorratec.log.factory.resolver.LogCategoryResolver;
import com.lorratec.log.factory.resolver.LogCategoryResolverFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.log.factory.resolver.enums.LoggerSubCategory;

/**
 * Hands out slf4j loggers named from LoggerCategory values. The single instance is created when
 * the class initializes, so getInstance needs no locking and never returns null.
 */
public final class LoggerFactory {

    private static final LoggerFactory INSTANCE = new LoggerFactory();

    private LoggerFactory() {
    }

    /**
     * Return the unique instance of {@code LoggerFactory}.
     *
     * @return The {@code LoggerFactory} singleton.
     */
    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Gets a default logger to output messages.
     *
     * @return the logger of the TM_CORE category.
     */
    public org.slf4j.Logger getDefaultLogger() {
        return getLogger(LoggerCategory.TM_CORE);
    }

    /**
     * Create a Logger with the given category.
     *
     * @param category the LoggerCategory of the logger to build.
     * @return An org.slf4j.Logger
     */
    public org.slf4j.Logger getLogger(final LoggerCategory category) {
        // The resolver is fetched on every call, so a change in LogCategoryResolverFactory affects
        // all later logger names.
        LogCategoryResolver logCategoryResolver = LogCategoryResolverFactory.getInstance().getDefaultClassNameResolver();
        // A null category gives the default name "tm.core". With the classic resolver, this
        // matches resolve(null).
        if (category == null) {
            return org.slf4j.LoggerFactory.getLogger(logCategoryResolver.getDefaultLoggerName());
        }
        return org.slf4j.LoggerFactory.getLogger(logCategoryResolver.resolve(category));
    }

    /**
     * Create a Logger with the given category and sub category.
     * The logger name is the category name followed by "." and the sub category name.
     *
     * @param category    the LoggerCategory of the logger to build.
     * @param subCategory the LoggerSubCategory of the logger
     * @return An org.slf4j.Logger
     */
    public org.slf4j.Logger getLogger(final LoggerCategory category, LoggerSubCategory subCategory) {
        LogCategoryResolver logCategoryResolver = LogCategoryResolverFactory.getInstance().getDefaultClassNameResolver();
        // A null category still keeps the sub category, giving "tm.core.<sub>". If the sub
        // category is also null, the result is plain "tm.core".
        if (category == null) {
            return org.slf4j.LoggerFactory.getLogger(logCategoryResolver.getDefaultLoggerName(subCategory));
        }
        return org.slf4j.LoggerFactory.getLogger(logCategoryResolver.resolve(category, subCategory));
    }
}
