package com.lorratec.rsql.sort;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;

/** A {@link QueryField} of a {@link Sorter} sequence with its {@link SortingOrder} */
public class SortedField {

	private QueryField field;
	private SortingOrder order;
	private QueryFieldsDictionary dictionary;

	public SortedField(QueryField field, SortingOrder order, QueryFieldsDictionary dictionary) {
		this.field = field;
		this.order = order;
		this.dictionary = dictionary;
	}

	public QueryField getField() {
		return field;
	}

	public SortingOrder getOrder() {
		return order;
	}

	/** @return The custom field the dictionary maps this field to */
	public Object getCustomizedField() {
		return dictionary.getCustomField(field.getRsqlId());
	}
}
