/*
 * Declares how a query's markers are filled, from value lists or from single values.
 */
package com.lorratec.annotation.dao.jena;

import java.util.List;

public interface QueryTemplate {
    
    public String merge(final List<String>... valuesLists);
    
    public String merge(final String... values);
    
}
