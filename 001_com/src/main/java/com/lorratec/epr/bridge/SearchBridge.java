package com.lorratec.epr.bridge;

import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;

import lorratec.db.TmRequest;
import lorratec.entity.tmr.BorneGUI;
import lorratec.generic.thisLorratecApplication;

public final class SearchBridge {

    private SearchBridge() {
    }

    /**
     * Runs a RSQL query as a search of the workstation browser. An invalid query throws
     * InvalidRsqlQueryException before anything is searched.
     * 
     * @param protocol the search protocol of the browser, null for its current one
     * @param resultTab the result tab that shows the answers, null for the current one
     */
    public static void search(String query, Integer protocol, Integer resultTab) throws Exception {
        TmRequest request = FindTfp2TmsBridge.rsqltoTmRequest(query, null, null);
        BorneGUI borneGUI = (BorneGUI) thisLorratecApplication.getReferenceFrame();
        borneGUI.getSearchGui().search(request, protocol, resultTab);
    }
}
