package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

import lorratec.util.log.ErrorType;
import lorratec.util.log.System_Out_Display_Logger;

/**
 * Class with static methods to display messages to let
 * know what is the program state.
 */
@Deprecated
public final class System_Out_Display {

    private static final Logger DEFAULT_LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Guarded by its own lock. notifyLoggers copies it so loggers can be added while a message is
     * being delivered.
     */
    private static List<System_Out_Display_Logger> loggers = new ArrayList<>();

    /**
     * Entries are never removed, so each id is reported once for as long as the class is loaded.
     */
    private static Map<Object, Boolean> reportedErrorIds = new HashMap<>();

    /**
     * Written by the error, warning and emergency paths and read back by the two getters at the
     * end.
     */
    private static Calendar lastError = null;

    private static String lastErrorMsg = null;

    /**
     * Lock that serializes addSaveLog, so loggers receive messages one at a time and in one order.
     */
    private static Integer sync_loc_disp = 0;

    private System_Out_Display() {
        // Empty constructor
    }

    public static void addLogger(System_Out_Display_Logger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("logger");
        }
        synchronized (loggers) {
            loggers.add(logger);
        }
    }

    /**
     * Add a simple message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addMsg(String text) {
        // Goes straight to the default logger; registered loggers are not notified. The same holds
        // for every method up to addSaveWarning.
        DEFAULT_LOGGER.info(text);
    }

    /**
     * Add a thing you need to save.
     *
     * @param text : the message
     */
    public static void addSaveMsg(String text) {
        DEFAULT_LOGGER.info(text);
    }

    /**
     * Add a thing you need to save - this takes a MessageFormat pattern and its arguments.
     */
    public static void addSaveFormatedMsg(String text, Object... arguments) {
        // Uses MessageFormat rules: "{0} of {1}" with 3 and 5 gives "3 of 5", and single quotes
        // escape braces.
        DEFAULT_LOGGER.info(MessageFormat.format(text, arguments));
    }

    /**
     * Add a simple message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveMsg(Throwable exception, String text) {
        DEFAULT_LOGGER.info(text, exception);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveError(String text) {
        DEFAULT_LOGGER.error(text);

        // Remember the last error
        lastError = Calendar.getInstance();
        lastErrorMsg = text;
    }

    /**
     * Add an error message only the first time the given id is reported.
     */
    public static void addSaveErrorOnce(String id, String message) {
        // Only the first message for an id is logged. Later calls with the same id are dropped
        // even if their text differs.
        synchronized (reportedErrorIds) {
            if (reportedErrorIds.containsKey(id)) {
                return;
            }
            reportedErrorIds.put(id, true);
        }

        addSaveError(message);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveError(Throwable exception, String text) {
        DEFAULT_LOGGER.error(text, exception);

        // Remember the last error
        lastError = Calendar.getInstance();
        lastErrorMsg = text;
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param exception : the exception
     */
    public static void addSaveError(Throwable exception) {
        DEFAULT_LOGGER.error("Problem : ", exception);

        // Remember the last error
        lastError = Calendar.getInstance();
        // exception must not be null here. Its message may be null, which then becomes the last
        // error text.
        lastErrorMsg = exception.getMessage();
    }

    /**
     * Log a warning.
     */
    public static void addSaveWarning(String text) {
        // A warning also updates the last error time and text.
        DEFAULT_LOGGER.warn(text);
        // Remember the last error
        lastError = Calendar.getInstance();
        lastErrorMsg = text;
    }

    /**
     * Add an error reported as a low-priority emergency.
     *
     * @param exception : the exception
     * @param text      : the text
     */
    public static void addSaveMailError(Throwable exception, String text) {
        // Sent as a low-priority emergency but labelled "ERROR" in the message text.
        addSaveLog(ErrorType.TYPE_EMERGENCY_LOW_PRIORITY, text, exception, null);
    }

    /**
     * Add an error reported as a low-priority emergency.
     *
     * @param text : the text
     */
    public static void addSaveMailError(String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY_LOW_PRIORITY, text, null, null);
    }

    /**
     * Add an emergency.
     *
     * @param text      : the text
     * @param exception : the exception
     */
    public static void addEmergency(Throwable exception, String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY, text, exception, null);
    }

    /**
     * Add an emergency without stack trace.
     *
     * @param text : the text
     */
    public static void addEmergency(String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY, text, null, null);
    }

    /**
     * Add an emergency without stack trace.
     *
     * @param text : the text
     */
    public static void addEmergency(String id, String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY, text, null, id);
    }

    /**
     * Add an emergency with an id.
     *
     * @param text : the text
     */
    public static void addEmergency(String id, Throwable exception, String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY, text, exception, id);
    }

    /**
     * This adds a top-priority emergency.
     *
     * @param text      : the text
     * @param exception : stack trace if exception is not null
     */
    public static void addEmergencyTopPriority(Throwable exception, String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY_TOP_PRIORITY, text, exception, null);
    }

    /**
     * This adds a top-priority emergency.
     *
     * @param text : the text
     */
    public static void addEmergencyTopPriority(String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY_TOP_PRIORITY, text, null, null);
    }

    /**
     * This adds a top-priority emergency.
     * An id to that emergency is necessary to remove it later.
     *
     * @param text : the text
     */
    public static void addEmergencyTopPriority(String id, String text) {
        addSaveLog(ErrorType.TYPE_EMERGENCY_TOP_PRIORITY, text, null, id);
    }

    /**
     * Removes an TYPE_EMERGENCY.
     *
     * @param text : the text
     */
    public static void removeEmergency(String id, String text) {
        // Sends TYPE_EMERGENCY_CLEAR. The id is what lets a logger match it to an earlier
        // addEmergency with the same id.
        addSaveLog(ErrorType.TYPE_EMERGENCY_CLEAR, text, null, id);
    }

    /**
     * This adds a log and notifies the registered loggers.
     *
     * @param type : the error type
     * @param text : the log message
     */
    private static void addSaveLog(ErrorType type, String text, Throwable exception, String id) {
        synchronized (sync_loc_disp) {
            // Compute final messages (for all loggers)
            String msgText = computeMessageText(type, text, exception, id);

            // TYPE_EMERGENCY_CLEAR is not listed, so clearing an emergency leaves the last error
            // unchanged.
            if (type == ErrorType.TYPE_WARNING || type == ErrorType.TYPE_DEBUG || type == ErrorType.TYPE_ERROR || type == ErrorType.TYPE_TRACE || type == ErrorType.TYPE_EMERGENCY || type == ErrorType.TYPE_EMERGENCY_TOP_PRIORITY || type == ErrorType.TYPE_EMERGENCY_LOW_PRIORITY) {
                lastError = Calendar.getInstance();
                lastErrorMsg = text;
            }

            notifyLoggers(type, text, exception, id, msgText);
        }
    }

    /**
     * Builds "TYPE (id) - text", e.g. "EMERGENCY !! (disk) - full", or "ERROR - text" without an
     * id. An exception adds its toString and stack trace on following lines.
     */
    private static String computeMessageText(ErrorType type, String text, Throwable exception, String id) {
        String typeString;
        switch (type) {
            case TYPE_ERROR:
            case TYPE_EMERGENCY_LOW_PRIORITY:
                typeString = "ERROR";
                break;
            case TYPE_EMERGENCY:
            case TYPE_EMERGENCY_TOP_PRIORITY:
                typeString = "EMERGENCY !!";
                break;
            case TYPE_EMERGENCY_CLEAR:
                typeString = "EMERGENCY_CLEAR";
                break;
            case TYPE_WARNING:
                typeString = "WARNING";
                break;
            case TYPE_DEBUG:
                typeString = "DEBUG";
                break;
            case TYPE_TRACE:
                typeString = "TRACE";
                break;

            default:
                typeString = "MSG";
                break;
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append(typeString);

        if (id != null) {
            buffer.append(" (").append(id).append(")").append(" - ");
        } else {
            buffer.append(" - ");
        }

        buffer.append(text);

        if (exception != null) {
            String newLineChar = System.getProperty("line.separator");
            // The "\n" fallback applies only to the two line breaks around the exception line.
            if (newLineChar == null || newLineChar.isEmpty()) {
                newLineChar = "\n";
            }
            buffer.append(newLineChar).append(exception).append(newLineChar).append(StringUtilities.getStackTrace(exception, 30, System.getProperty("line.separator")));
        }
        return buffer.toString();
    }

    private static void notifyLoggers(ErrorType type, String text, Throwable exception, String id, String completeMsgText) {
        System_Out_Display_Logger[] loggersToNotify;
        synchronized (loggers) {
            // Loggers are called outside the lock, so a slow logger does not block addLogger.
            loggersToNotify = loggers.toArray(new System_Out_Display_Logger[0]);
        }

        // With no registered logger, debug and trace messages are dropped and everything else goes
        // to the default logger at info level.
        if (loggersToNotify.length == 0 && type != ErrorType.TYPE_DEBUG && type != ErrorType.TYPE_TRACE) {
            DEFAULT_LOGGER.info(completeMsgText);
        } else {
            for (System_Out_Display_Logger logger : loggersToNotify) {
                // A failing logger must not stop the others; its failure is reported with the full
                // message instead.
                try {
                    logger.log(type, text, exception, id, completeMsgText);
                } catch (Throwable t) {
                    DEFAULT_LOGGER.info("Failed to log (" + logger.getLoggerName() + ") : " + completeMsgText);
                }
            }
        }
    }

    public static Calendar getLastErrorCalendar() {
        return lastError;
    }

    public static String getLastErrorString() {
        return lastErrorMsg;
    }

}
