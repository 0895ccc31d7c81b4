/*
 * Exercises RsqlToTmsBridge, which turns an RSQL string into a list of TmRequestCriteria and uses
 * the TmRequest dictionary to map each field path to a numeric criterion type. Each test passes a
 * query and the dictionary, then reads the type, value, second value and negation flag of the
 * criteria in order. Queries the search cannot run come back as InvalidRsqlQueryException, from
 * either getTmCriteria or checkQueryAndThrowOnError.
 */
package com.lorratec.tms.http.rsql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.tms.http.core.registry.rsql.TmRequestQueryDictionary;

import java.util.List;

import org.junit.jupiter.api.Test;

import lorratec.db.TmRequestCriteria;

/**
 * RSQL queries turned into TMS search criteria by RsqlToTmsBridge with the TmRequest dictionary.
 */
class TmRequestQueryVisitorTest {

    /**
     * JUnit creates a new test instance for each method by default, so each test gets its own
     * dictionary.
     */
    private final TmRequestQueryDictionary dictionary = new TmRequestQueryDictionary();

    @Test
    void comparisonsBecomeCriteriaOfTheDictionaryIds() throws Exception {
        // The semicolons join four comparisons with AND, and the criteria keep query order without
        // the dropped SOP UID: index 0 is the name, 1 the modality and 2 the accession number.
        List<TmRequestCriteria> criteria = RsqlToTmsBridge.getTmCriteria(
                "patient.name==DOE*;series.modality!=CT;study.accessionNumber=in=(A1,A2);image.sop.iuid==1.2.3", dictionary);
        // the SOP instance UID (28) is not a criterion of the search
        assertEquals(3, criteria.size());
        // patient.name maps to type 1, and == gives a criterion without negation whose value keeps
        // the wildcard as written.
        assertEquals(1, criteria.get(0).getType());
        assertEquals("DOE*", criteria.get(0).getValue());
        assertFalse(criteria.get(0).isNot());
        // != gives the modality type 10 with the not flag set rather than a different operator.
        assertEquals(10, criteria.get(1).getType());
        assertTrue(criteria.get(1).isNot());
        assertEquals(5, criteria.get(2).getType());
        // The =in= list comes back as one comma-joined value.
        assertEquals("A1,A2", criteria.get(2).getValue());
    }

    @Test
    void datesAreGivenInTheTmsFormat() throws Exception {
        // =btw= fills both value and value2; the compact 20240101 gets midnight appended, and the
        // full timestamp has its T replaced by a space.
        List<TmRequestCriteria> criteria = RsqlToTmsBridge.getTmCriteria("study.datetime=btw=(20240101,2024-01-31T23:59:59);patient.birth.date==1970-05-04", dictionary);
        assertEquals("2024-01-01 00:00:00", criteria.get(0).getValue());
        assertEquals("2024-01-31 23:59:59", criteria.get(0).getValue2());
        assertEquals("1970-05-04 00:00:00", criteria.get(1).getValue());
        // a date field of another kind is left as given
        assertEquals("2024-01-01", RsqlToTmsBridge.getTmCriteria("study.creation.date==2024-01-01", dictionary).get(0).getValue());
    }

    @Test
    void queriesTheSearchCannotRunAreRefused() {
        // A word that is not a date cannot be compared with =ge=.
        assertThrows(InvalidRsqlQueryException.class, () -> RsqlToTmsBridge.getTmCriteria("study.datetime=ge=yesterday", dictionary));
        // OR is split into sub-queries before, never given to the search
        assertThrows(InvalidRsqlQueryException.class, () -> RsqlToTmsBridge.getTmCriteria("patient.name==A,patient.name==B", dictionary));
        // An empty quoted value and a path the dictionary does not know both fail the check before
        // any search.
        assertThrows(InvalidRsqlQueryException.class, () -> RsqlToTmsBridge.checkQueryAndThrowOnError("patient.name==''", dictionary));
        assertThrows(InvalidRsqlQueryException.class, () -> RsqlToTmsBridge.checkQueryAndThrowOnError("no.such.field==1", dictionary));
    }
}
