/*
 * Supplies the suffix that resolvers append after a "." to a category's logger name.
 */
package com.lorratec.log.factory.resolver.enums;

public interface LoggerSubCategory {
    String getSubCategoryName();
}
