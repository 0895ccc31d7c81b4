/*
 * Selector values accepted by LogCategoryResolverFactory.getClassNameResolver.
 */
package com.lorratec.log.factory.resolver.enums;

public enum ClassNameResolverType {
    CLASSIC,
    PERFORMANCE
}
