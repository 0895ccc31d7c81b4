package com.lorratec.tms.http.core.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.tms.http.rsql.RsqlTmUtils;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import lorratec.db.TmRequest;

/**
 * The library path from an RSQL query, a sort and a limit to the TMS search request.
 */
class FindTfp2TmsBridgeTest {

    @Test
    void queryAndSortAndLimitBecomeTheTmsRequest() throws Exception {
        LimitResults limit = new LimitResults();
        limit.parse("5");
        TmRequest request = FindTfp2TmsBridge.rsqltoTmRequest("patient.name==DOE*;study.accessionNumber=='A1';", FindTfp2TmsBridge.getSorterFromString("-patient.name"), limit);
        assertEquals(2, request.getNumberOfCriteria());
        assertEquals(1, request.getCriterias().get(0).getType());
        assertEquals(5, request.getCriterias().get(1).getType());
        assertEquals("A1", request.getCriterias().get(1).getValue());
        // sort column of the patient name, descending
        assertEquals(5, request.getSortCriterion());
        assertEquals(1, request.getSortDirection());
        assertEquals(5, request.getMaxNumberOfAnswers());

        // no query, sort nor limit: the newest first, at most 1000
        request = FindTfp2TmsBridge.rsqltoTmRequest(null, null, null);
        assertEquals(0, request.getNumberOfCriteria());
        assertEquals(1, request.getSortCriterion());
        assertEquals(1, request.getSortDirection());
        assertEquals(1000, request.getMaxNumberOfAnswers());
    }

    @Test
    void aQueryWithOrIsSplitIntoQueriesWithTheSameAndPart() {
        assertFalse(RsqlTmUtils.containsOrOperator(RsqlQueryUtils.getRootNode("patient.name==A;patient.id==1")));
        // the values come back quoted, as the parser writes them
        assertEquals(Arrays.asList("patient.name=='A'", "patient.id=='1'"), RsqlTmUtils.splitOrQuery(RsqlQueryUtils.getRootNode("patient.name==A,patient.id==1")));
        assertEquals(Arrays.asList("patient.name=='A';series.modality=='CT'", "patient.id=='1';series.modality=='CT'"),
                RsqlTmUtils.splitOrQuery(RsqlQueryUtils.getRootNode("(patient.name==A,patient.id==1);series.modality==CT")));
    }
}
