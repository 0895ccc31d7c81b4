/*
 * Stateless singleton resolver that maps a category directly to its categoryName. Both a null
 * category and the default name resolve to TM_CORE's name, "tm.core".
 */
package com.lorratec.log.factory.resolver;

import com.lorratec.log.factory.resolver.enums.LoggerCategory;

public final class ClassicLogCategoryResolver extends AbstractLogCategoryResolver {

    private static final LogCategoryResolver INSTANCE = new ClassicLogCategoryResolver();

    private ClassicLogCategoryResolver() {
    }

    public static LogCategoryResolver getInstance() {
        return INSTANCE;
    }

    @Override
    public String resolve(LoggerCategory category) {
        // A null category yields the default name, so resolve(null, sub) in the parent class gives
        // "tm.core." followed by the sub-category name.
        if (category != null) {
            return category.getCategoryName();
        } else {
            return getDefaultLoggerName();
        }
    }

    @Override
    public String getDefaultLoggerName() {
        return LoggerCategory.TM_CORE.getCategoryName();
    }
}
