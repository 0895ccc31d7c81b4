/*
 * Checks that a monitoring task property parses its XML into a MonitoringTask, takes its key and
 * property name from the task name, and writes XML that parses again. XML that breaks the schema
 * makes the constructor throw PropertyException.
 */
package com.lorratec.watchdog.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.model.PropertyType;

import org.junit.jupiter.api.Test;

class KeyMonitoringTaskPropertyTest {

    /**
     * One task named pacs with a delay, a web-service check expecting HTTP 200 and a certificate
     * validity of 30, and a DICOM check on AE title PACS; it has no contentRegex, which reads back
     * as null.
     */
    private static final String TASK = "<monitoringTask><name>pacs</name><delay>5min</delay>"
            + "<checkWebService><url>https://pacs.example/api/admin/ping</url>"
            + "<check><httpCode>200</httpCode><certValidity>30</certValidity></check></checkWebService>"
            + "<checkDicom aet=\"PACS\"/></monitoringTask>";

    @Test
    void monitoringTaskIsReadFromItsXmlAndWrittenBack() throws Exception {
        KeyMonitoringTaskProperty property = new KeyMonitoringTaskProperty(TASK);
        MonitoringTask task = property.getValue();
        assertEquals("pacs", property.getKey());
        assertEquals(PropertyType.WDG_MONITORING, property.getPropertyType());
        // The property name is "watchdog.monitoring." followed by the task name.
        assertEquals("watchdog.monitoring.pacs", property.getPropertyName());
        assertEquals("5min", task.getDelay());
        assertEquals("https://pacs.example/api/admin/ping", task.getCheckWebService().getUrl());
        assertEquals(200, task.getCheckWebService().getCheck().getHttpCode());
        assertNull(task.getCheckWebService().getCheck().getContentRegex());
        assertEquals(30, task.getCheckWebService().getCheck().getCertValidity());
        assertEquals("PACS", task.getCheckDicom().getAet());

        // Round trip: the task is turned into an XML string by one property, and a second property
        // parses that string again.
        MonitoringTask reread = new KeyMonitoringTaskProperty(new KeyMonitoringTaskProperty(task).getValueAsString()).getValue();
        assertEquals("PACS", reread.getCheckDicom().getAet());
        assertEquals(30, reread.getCheckWebService().getCheck().getCertValidity());
    }

    @Test
    void xmlAgainstTheSchemaIsRefused() {
        // Dropping the delay element, or the aet attribute of checkDicom, each make the XML
        // invalid, so both are required.
        assertThrows(PropertyException.class, () -> new KeyMonitoringTaskProperty(TASK.replace("<delay>5min</delay>", "")));
        assertThrows(PropertyException.class, () -> new KeyMonitoringTaskProperty(TASK.replace(" aet=\"PACS\"", "")));
    }
}
