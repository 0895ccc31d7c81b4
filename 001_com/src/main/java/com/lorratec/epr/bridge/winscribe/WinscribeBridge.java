/*
 * Opens the Winscribe dictation for a patient and study. The code first asks the server, through
 * the browser DM manager's remote interface, for an existing report. It then stores the template
 * in WinscribeManager's static lastReportTemplate field. Finally it reopens the found report by
 * its number, or asks WinscribeManager to create a new report.
 */
package com.lorratec.epr.bridge.winscribe;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.winscribe.WinscribeManager;

import org.slf4j.Logger;

import lorratec.entity.tmr.DMManager;
import lorratec.net.Message;
import lorratec.service.interfaces.GetWinscribeReportMessage;
import lorratec.winscribe.orm.WinscribeReport;

public final class WinscribeBridge {

  private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();
  
    private WinscribeBridge() {
        // hide
    }
    
    /**
     * Handle the opening of the winscribe for an existing report_number or for a new report
     */
    public static void openWinscribe(String patientId, String studyId, String reportTemplate, String conclusion) {
        WinscribeReport winscribeReport = null;
        // The request carries the current client session identifier alongside the patient and
        // study ids.
        GetWinscribeReportMessage message = new GetWinscribeReportMessage(DMManager.getBrowserDMManager().getMomo().getClientSession().getSessionIdentifier(), patientId, studyId);
        try {
            Message returnMessage = DMManager.getBrowserDMManager().getOpenMomo().getInterface().execute(message);
            // Any failure here, including an empty reply or a reply of another type, is only
            // logged and leaves winscribeReport null. The method then goes on to create a new
            // report.
            winscribeReport = (WinscribeReport) returnMessage.get(0);
          } catch (Exception e) {
            LOGGER.error("Impossible to retrieve the winscribe report",e);
          }
        if (reportTemplate == null) {
        	LOGGER.warn("Winscribe will be opened with the default template ! There is no report template defined in the winscribe command pluging");
        }
        
        // Assigned even when null, so a missing template overwrites any template left by a
        // previous call.
        WinscribeManager.lastReportTemplate = reportTemplate;
        
        // Reopening needs both a report and its number; a report without a number is treated as
        // not found.
        if (winscribeReport != null && winscribeReport.getReportNumber() != null) {
            LOGGER.info("A Winscribe has been found with the report number {}", winscribeReport.getReportNumber());
            WinscribeManager.getInstance().openWinscribeReport(winscribeReport.getReportNumber());
        }
        else {
            LOGGER.info("A Winscribe report has not been found, create a new report");
            WinscribeManager.getInstance().newWinscribeReport(patientId, studyId, reportTemplate, conclusion);
        }
    }
}
