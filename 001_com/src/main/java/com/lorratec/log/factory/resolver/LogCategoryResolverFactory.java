/*
 * Singleton that hands out category resolvers. Both lookup methods return the
 * ClassicLogCategoryResolver singleton, whatever resolverType holds, null included. Every caller
 * therefore shares one stateless resolver instance.
 */
package com.lorratec.log.factory.resolver;

import com.lorratec.log.factory.resolver.enums.ClassNameResolverType;

public final class LogCategoryResolverFactory {

    private static final LogCategoryResolverFactory INSTANCE = new LogCategoryResolverFactory();

    private LogCategoryResolverFactory() {
    }

    /**
     * Return the unique instance of {@code LogCategoryResolverFactory}.
     *
     * @return The {@code LogCategoryResolverFactory} singleton.
     */
    public static LogCategoryResolverFactory getInstance() {
        return INSTANCE;
    }

    public LogCategoryResolver getClassNameResolver(ClassNameResolverType resolverType) {
        return getDefaultClassNameResolver();
    }

    public LogCategoryResolver getDefaultClassNameResolver() {
        return ClassicLogCategoryResolver.getInstance();
    }
}
