/*
 * Exercises the RSQL helpers from query building to validation, readable text, value mapping and
 * annotation queries. Queries are built with RsqlQueryBuilder, then validated against a dictionary
 * of patient name, age and gender. They are also turned into readable text. The tests check that
 * unknown fields, bad values and bad operators raise InvalidRsqlQueryException with helpful
 * messages. An annotation query is built and parsed back through its own visitor.
 */
package com.lorratec.rsql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.rsql.builder.RsqlQueryBuilder;
import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RsqlQueryUtilsTest {

	/**
	 * Only these three patient fields are known; patient.id is left out so the tests can use it as
	 * an unknown field.
	 */
	private static QueryFieldsDictionary<String> dictionary() {
		QueryFieldsDictionary<String> dictionary = new QueryFieldsDictionary<>();
		dictionary.addQueryFieldMapper(QueryField.PATIENT_NAME, "name");
		dictionary.addQueryFieldMapper(QueryField.PATIENT_AGE, "age");
		dictionary.addQueryFieldMapper(QueryField.PATIENT_GENDER, "gender");
		return dictionary;
	}

	@Test
	void builtQueryIsCheckedAndReadAgainstDictionary() throws Exception {
		String query = RsqlQueryUtils.toRsqlQuery(RsqlQueryBuilder.create().and(
				RsqlQueryBuilder.create().field(QueryField.PATIENT_AGE).btw("20", "30"),
				RsqlQueryBuilder.create().field(QueryField.PATIENT_GENDER).in("F", "O")));
		// and() wraps its parts in parentheses joined by ';', and each value is double-quoted.
		assertEquals("(patient.age=btw=(\"20\",\"30\");patient.gender=in=(\"F\",\"O\"))", query);
		assertTrue(RsqlQueryUtils.isQueryValid(query, dictionary()));
		// The readable form drops the outer parentheses and the quotes and spells out btw and in.
		assertEquals("patient.age between 20 and 30 AND patient.gender in (F, O)", RsqlQueryUtils.getReadableQuery(query));
		assertEquals("(patient.name = a OR patient.name != b) AND patient.age < 3",
				RsqlQueryUtils.getReadableQuery("(patient.name==a,patient.name!=b);patient.age=lt=3"));
		// A null dictionary makes validation return false instead of throwing.
		assertFalse(RsqlQueryUtils.isQueryValid(query, null));
	}

	@Test
	void unknownFieldBadValueOrBadSyntaxIsRefused() {
		InvalidRsqlQueryException field = assertThrows(InvalidRsqlQueryException.class,
				() -> RsqlQueryUtils.isQueryValid("patient.name==a,patient.id==1", dictionary()));
		// The message names the unknown field in brackets, so one bad field in an OR is still
		// reported.
		assertTrue(field.getMessage().contains("[patient.id]"));
		InvalidRsqlQueryException value = assertThrows(InvalidRsqlQueryException.class,
				() -> RsqlQueryUtils.isQueryValid("patient.gender==X", dictionary()));
		// A gender outside the allowed values is refused with the allowed list in the message.
		assertTrue(value.getMessage().contains("M, F, O"));
		// =foo= is not a known operator, so the syntax itself is refused.
		assertThrows(InvalidRsqlQueryException.class, () -> RsqlQueryUtils.isQueryValid("patient.age=foo=3", dictionary()));
	}

	@Test
	void worklistStatusIsMappedToInternalValues() {
		// Status names are mapped regardless of case (Scheduled, COMPLETED) to internal
		// single-quoted values.
		assertEquals("wkl.status=in=('active','terminated')", RsqlQueryUtils.mapQueryValues("wkl.status=in=(Scheduled,COMPLETED)"));
	}

	@Test
	void annotationQueryIsBuiltAndReadBack() {
		// Passing false adds an annotation.exclude.deleted clause joined by AND.
		String query = AnnotationRegistryQueryBuilder.build(QueryField.ANNOTATION_URI, "urn:a", false);
		assertEquals("(annotation.uri==\"urn:a\";annotation.exclude.deleted==\"false\")", query);
		// The visitor accepts only the listed fields and reads back the field, the value and the
		// exclude-deleted flag.
		AnnotationFieldValueQuery read = RsqlQueryUtils.getRootNode(query)
				.accept(new AnnotationRegistryQueryVisitor(Arrays.asList(QueryField.ANNOTATION_URI, QueryField.ANNOTATION_EXCLUDE_DELETED)));
		assertEquals(QueryField.ANNOTATION_URI, read.getField());
		assertEquals("urn:a", read.getValue());
		assertFalse(read.isExcludeDeleted());
		// The two-argument form yields only the field clause, with no exclude-deleted part.
		assertEquals("annotation.uri==\"urn:a\"", AnnotationRegistryQueryBuilder.build(QueryField.ANNOTATION_URI, "urn:a"));
		// A field outside the visitor's list raises IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> RsqlQueryUtils.getRootNode("patient.name==a")
				.accept(new AnnotationRegistryQueryVisitor(Arrays.asList(QueryField.ANNOTATION_URI))));
	}
}
