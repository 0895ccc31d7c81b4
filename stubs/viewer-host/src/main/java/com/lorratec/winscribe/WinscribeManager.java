// Stand-in for the viewer workstation host's Winscribe dictation link (not rebuilt here): opens a report in the
// dictation client, or creates one (numbered in order) and stores it.
package com.lorratec.winscribe;

import lorratec.winscribe.orm.WinscribeReport;

public class WinscribeManager {

    public static String lastReportTemplate;

    private static final WinscribeManager INSTANCE = new WinscribeManager();

    private int lastNumber;
    private String openReportNumber;

    public static WinscribeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void openWinscribeReport(String reportNumber) {
        openReportNumber = reportNumber;
    }

    public synchronized void newWinscribeReport(String patientId, String studyId, String template, String conclusion) {
        WinscribeReport report = new WinscribeReport("WS" + (++lastNumber), patientId, studyId);
        WinscribeReport.store(report);
        openWinscribeReport(report.getReportNumber());
    }

    /** The number of the report open in the dictation client, or null. */
    public synchronized String getOpenReportNumber() {
        return openReportNumber;
    }
}
