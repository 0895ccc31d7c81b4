/*
 * Checks that one SQL-category logger decides what reaches the console from three things: the
 * client level of the current MDC "client", the port level of the MDC "port", and the
 * "tm.logger.level.stdout" system property. The test logs a sequence of messages while it changes
 * those inputs, and captures System.out in a buffer. It then asserts which messages appeared.
 * Every change to global state (the levels, MDC, the property, System.out and the dynamic-log.xml
 * file on disk) is undone in the finally block before the output is examined.
 */
package com.lorratec.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.log.dynamic.DynamicLoggerManagement;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.MDC;
import org.slf4j.event.Level;

/**
 * Runs on the shipped logback.xml and dynamic-log.xml (restored afterwards).
 */
class LoggingTest {

    @Test
    void categoryLoggersFollowTheDynamicClientAndPortLevels() throws Exception {
        // The dynamic configuration is read from the classpath copy, and changing a level writes
        // to that file, so its bytes are kept here and written back at the end.
        URL dynamicLog = getClass().getClassLoader().getResource("dynamic-log.xml");
        Path dynamicLogFile = Paths.get(dynamicLog.toURI());
        byte[] shipped = Files.readAllBytes(dynamicLogFile);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // TRACE here keeps the console from filtering anything at first, so only the client and
        // port levels decide; WARN is set later to show the property is read at log time.
        System.setProperty("tm.logger.level.stdout", "TRACE");
        try {
            Logger logger = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SQL);
            assertEquals("tm.sql", logger.getName());
            // Capturing starts only after init, so the buffer holds just the messages logged
            // below.
            DynamicLoggerManagement.init();
            System.setOut(new PrintStream(out, true));

            logger.info("plain info");
            // Without a client or port in the MDC the level stays INFO, so this debug line is not
            // printed.
            logger.debug("plain debug");
            MDC.put("client", "c1");
            // Client c1 is in the MDC but has no level yet, so this debug line is still hidden.
            logger.debug("c1 debug before");
            DynamicLoggerManagement.changeClientLogLevel("c1", Level.DEBUG);
            // Raising port 104 to ERROR makes it stricter than the INFO default, so a warning on
            // that port is hidden.
            DynamicLoggerManagement.changePortLogLevel("104", Level.ERROR);
            logger.debug("c1 debug after");
            // c1 is only at DEBUG, so trace stays hidden.
            logger.trace("c1 trace");
            MDC.put("client", "c2");
            logger.debug("c2 debug");
            // The client is removed so that only the port decides the next two lines.
            MDC.remove("client");
            MDC.put("port", "104");
            logger.warn("port 104 warn");
            logger.error("port 104 error");
            MDC.remove("port");
            System.setProperty("tm.logger.level.stdout", "WARN");
            logger.info("info hidden from stdout");
            logger.warn("warn on stdout");

            assertEquals(Level.DEBUG, DynamicLoggerManagement.getLogLevelOfClient("c1"));
            assertEquals(Level.ERROR, DynamicLoggerManagement.getLogLevelOfPort("104"));
            assertEquals(Level.INFO, DynamicLoggerManagement.getLogLevelOfClient("c2"));
            // The c1 change is persisted into dynamic-log.xml as a CLIENT_DEBUG entry.
            assertTrue(new String(Files.readAllBytes(dynamicLogFile)).contains("name=\"CLIENT_DEBUG\" value=\"c1\""));
        } finally {
            System.setOut(stdout);
            MDC.clear();
            System.clearProperty("tm.logger.level.stdout");
            DynamicLoggerManagement.changeClientLogLevel("c1", Level.INFO);
            DynamicLoggerManagement.changePortLogLevel("104", Level.INFO);
            Files.write(dynamicLogFile, shipped);
        }
        // The assertions run after the finally block, so a failing check reports through the real
        // System.out and with the shipped configuration restored.
        String printed = out.toString();
        assertTrue(printed.contains("plain info"));
        assertFalse(printed.contains("plain debug"));
        assertFalse(printed.contains("c1 debug before"));
        assertTrue(printed.contains("c1 debug after"));
        assertFalse(printed.contains("c1 trace"));
        assertFalse(printed.contains("c2 debug"));
        assertFalse(printed.contains("port 104 warn"));
        assertTrue(printed.contains("port 104 error"));
        assertFalse(printed.contains("info hidden from stdout"));
        assertTrue(printed.contains("warn on stdout"));
    }
}
