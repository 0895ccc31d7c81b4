package com.lorratec.rsql.builder;

import com.github.rutledgepaulv.qbuilders.builders.QBuilder;
import com.lorratec.rsql.dictionary.QueryField;

/**
 * Overload the RSQL query builder to add the advanced queries feature
 *
 */

public class RsqlQueryBuilder extends QBuilder<RsqlQueryBuilder> {
	
	public RsqlAdvancedProperty<RsqlQueryBuilder> field(QueryField rsqlField) {
        // The property is keyed by the dotted RSQL id, so PATIENT_AGE appears in the query as
        // "patient.age".
        return prop(rsqlField.getRsqlId(), RsqlAdvancedFieldDelegate.class, RsqlAdvancedProperty.class);
    }

    public static RsqlQueryBuilder create() {
        return new RsqlQueryBuilder();
    }
}
