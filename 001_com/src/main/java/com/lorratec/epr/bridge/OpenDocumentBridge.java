package com.lorratec.epr.bridge;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lorratec.awt.ViewerManager;
import lorratec.db.DocMM;
import lorratec.entity.tmr.BorneGUI;
import lorratec.entity.tmr.ResultTable;
import lorratec.generic.thisLorratecApplication;
import lorratec.om.hangingprotocol.manager.HangingProtocolManager;

/**
 * Opens the documents listed in the workstation browser in viewers.
 */
public final class OpenDocumentBridge {

    private OpenDocumentBridge() {
    }

    /**
     * Opens the selected documents with the hanging protocol of the given index.
     */
    public static void hp(int index) {
        HangingProtocolManager.getInstance().applyHangingProtocol(getResultTable().getSelectedDocuments(), index);
    }

    /**
     * Selects the rows fromRow to toRow (both included; toRow defaults to fromRow, and no rows keep
     * the current selection), then opens the selected documents, in MPR viewers if defaultMpr.
     */
    public static void open(boolean defaultMpr, Integer fromRow, Integer toRow) {
        ResultTable resultTable = getResultTable();
        if (fromRow != null) {
            resultTable.setSelection(fromRow, toRow == null ? fromRow : toRow);
        }
        ViewerManager.openDocuments(resultTable.getSelectedDocuments(), defaultMpr);
    }

    /**
     * Opens every document of the browser that belongs to the patient of the first selected
     * document, to compare them.
     */
    public static void compareAll() {
        ResultTable resultTable = getResultTable();
        String patientName = resultTable.getSelectedDocuments().get(0).getUniquePatient().getName();
        List<DocMM> documents = resultTable.getRows().stream().filter(doc -> patientName.equals(doc.getUniquePatient().getName()))
                .collect(Collectors.toList());
        ViewerManager.openDocuments(documents, false);
    }

    /**
     * @return the document of the browser row index, or the selected documents when index is null
     */
    public static List<DocMM> getAllDocMMs(Integer index) {
        ResultTable resultTable = getResultTable();
        if (index == null) {
            return resultTable.getSelectedDocuments();
        }
        return Collections.singletonList(resultTable.getRows().get(index));
    }

    private static ResultTable getResultTable() {
        return ((BorneGUI) thisLorratecApplication.getReferenceFrame()).getResultTable();
    }
}
