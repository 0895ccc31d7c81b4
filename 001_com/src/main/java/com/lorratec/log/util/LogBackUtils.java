package com.lorratec.log.util;

import ch.qos.logback.classic.LoggerContext;

import com.lorratec.log.exception.LoggerNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/** A class to give access to logback loggers and to change the logging levels of the logger(s). */
public final class LogBackUtils {

    private LogBackUtils() {
        // Empty
    }

    /**
     * Get all loggers with a name starting with tm. or perf.
     * @return the loggers defined
     */
    public static List<Logger> getDefinedLoggers() {
        // The cast assumes logback is the bound SLF4J backend; otherwise it throws
        // ClassCastException.
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        List<Logger> loggers = new ArrayList<>();
        for (ch.qos.logback.classic.Logger logger : context.getLoggerList()) {
            // startsWith is null-safe. Loggers outside the tm. and perf. prefixes, the root logger
            // included, are left out.
            if (StringUtils.startsWith(logger.getName(), "tm.") || StringUtils.startsWith(logger.getName(), "perf.")) {
                loggers.add(logger);
            }
        }
        return loggers;
    }

    /**
     * Get the minimum level value of two levels.
     * 
     * @param l1 first level (to compare), may be null
     * @param l2 second level (to compare), may be null
     * @return the lesser of the two
     */
    public static Level min(Level l1, Level l2) {
        Level result;
        if (l1 != null) {
            result = l1;
            // In SLF4J, a lower int means less severe (TRACE 0 up to ERROR 40), so min(INFO,
            // DEBUG) is DEBUG. A null argument yields the other one, and two nulls yield null.
            if ((l2 != null) && (l2.toInt() < l1.toInt())) {
                result = l2;
            }
        }
        else {
            result = l2;
        }
        return result;
    }

    public static String getLogLevel(final String loggerName) throws LoggerNotFoundException {
        ch.qos.logback.classic.Logger logger = findLogger(loggerName);
        // The effective level is inherited from an ancestor when the logger has none of its own.
        return logger.getEffectiveLevel().toString();
    }

    public static String setLogLevel(final String loggerName, String level) throws LoggerNotFoundException {
        ch.qos.logback.classic.Logger logger = findLogger(loggerName);
        // Logback's toLevel falls back to DEBUG for an unrecognised string, so the returned text
        // is the level actually applied.
        ch.qos.logback.classic.Level newLevel = ch.qos.logback.classic.Level.toLevel(level);
        logger.setLevel(newLevel);
        return newLevel.toString();
    }

    private static ch.qos.logback.classic.Logger findLogger(String loggerName) throws LoggerNotFoundException {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Unlike getLogger, exists() never creates a logger.
        ch.qos.logback.classic.Logger logger = context.exists(loggerName);
        if (logger == null) {
            throw new LoggerNotFoundException("The logger " + loggerName + " doesn't exist.");
        }
        return logger;
    }

    public static boolean loggerExists(String loggerName) {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        ch.qos.logback.classic.Logger logger = context.exists(loggerName);
        return logger != null;
    }
}
