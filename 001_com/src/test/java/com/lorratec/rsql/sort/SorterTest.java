/*
 * Checks that Sorter.parse refuses a sort string with a field that has no +/- sign, a field
 * missing from the dictionary (only patient.name is mapped), or the same field listed twice.
 */
package com.lorratec.rsql.sort;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;
import org.junit.jupiter.api.Test;

class SorterTest {

	private final QueryFieldsDictionary<String> dictionary = new QueryFieldsDictionary<>();

	SorterTest() {
		dictionary.addQueryFieldMapper(QueryField.PATIENT_NAME, "name");
	}

	@Test
	void badSortStringsAreRejected() {
		Sorter sorter = new Sorter(dictionary);
		assertThrows(InvalidSortedFieldException.class, () -> sorter.parse("patient.name"));
		assertThrows(InvalidSortedFieldException.class, () -> sorter.parse("+patient.id"));
		assertThrows(InvalidSortedFieldException.class, () -> sorter.parse("+patient.name,-patient.name"));
	}
}
