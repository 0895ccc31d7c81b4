package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;

/**
 * Class with static methods to display messages to let
 * know what is the program state.
 */
@Deprecated
public final class System_Out_Display_Upgrade {

    private static final Logger DEFAULT_LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Only read here, under its own lock. While it is empty, every message goes to the default
     * logger at info level.
     */
    private static List loggers = new Vector();

    /**
     * save is false for addLog messages and true for addSaveLog ones, so loggers can skip the
     * unsaved ones.
     */
    private static void notifyLoggers(boolean save, boolean forceEmail, int type, String text, Throwable exception, String id, String completeMsgText) {
        Vector loggersToNotify = new Vector();

        synchronized (loggers) {
            VectorUtilities.addAllElements(loggersToNotify, loggers);
        }

        if (loggers.isEmpty()) {
            DEFAULT_LOGGER.info(completeMsgText);
        } else {
            for (int i = 0; i < loggersToNotify.size(); i++) {
                System_Out_Display_Logger logger = (System_Out_Display_Logger) loggersToNotify.elementAt(i);
                try {
                    logger.log(save, forceEmail, type, text, exception, id, completeMsgText);
                } catch (Throwable t) {
                    // A logger failure goes to standard output, so it is shown even when logging
                    // itself fails.
                    System.out.println("Failed to log (" + logger.getLoggerName() + ") : " + completeMsgText);
                }
            }
        }
    }

    /**
     * This interfaces describes the requirements for a logger.
     */
    @Deprecated
    public interface System_Out_Display_Logger {
        /**
         * This is the main method called by the System_Out_Display_Upgrade class to log any given message.
         *
         * @param save            : whether the log must be saved (the entry may not be required by loggers with limited capacity)
         * @param forceEmail      : whether an e-mail must be triggered by this log.
         * @param type            : message type.
         * @param text            : message text.
         * @param exception       : the exception being logged (maybe null, beware)
         * @param id              : message id for later processing
         * @param completeMsgText : a final message combining the previous id information. This allows loggers to use a common log formatter is they'd like.
         */
        void log(boolean save, boolean forceEmail, int type, String text, Throwable exception, String id, String completeMsgText);

        /**
         * @return the logger name - this is for debugging only.
         */
        String getLoggerName();
    }

    /**
     * These int codes are what loggers receive as type, so changing a value changes what every
     * logger sees.
     */
    private static final int TYPE_MESSAGE = 1;

    private static final int TYPE_ERROR = 2;

    private static final int TYPE_EMERGENCY = 3;

    private static final int TYPE_EMERGENCY_CLEAR = 4;

    private static final int TYPE_EMERGENCY_TOP_PRIORITY = 5;

    private static Integer sync_loc_disp = 0;

    private System_Out_Display_Upgrade() {
        // Empty constructor
    }

    /**
     * Add a simple message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addMsg(String text) {
        addLog(TYPE_MESSAGE, text);
    }

    /**
     * Add a simple message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveMsg(String text) {
        addSaveLog(TYPE_MESSAGE, false, text, null, null);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param text : the message
     */
    static void addError(String text) {
        addLog(TYPE_ERROR, text);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveError(String text) {
        addSaveLog(TYPE_ERROR, false, text, null, null);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param text : the message
     */
    public static void addSaveError(Throwable exception, String text) {
        addSaveLog(TYPE_ERROR, false, text, exception, null);
    }

    /**
     * Add a simple error message - no e-mail is sent.
     *
     * @param exception : the exception
     */
    public static void addSaveError(Throwable exception) {
        // exception must not be null. A null message leaves only "ERROR - null" before the stack
        // trace.
        addSaveLog(TYPE_ERROR, false, exception.getMessage(), exception, null);
    }

    /**
     * This internal method adds a message that is not saved.
     *
     * @param type : see above constants for the different types.
     * @param text : the message to be displayed.
     */
    private static void addLog(int type, String text) {
        synchronized (sync_loc_disp) {
            notifyLoggers(false, false, type, text, null, null, computeMessageText(type, text, null, null));
        }
    }

    /**
     * This internal method adds a message that is saved.
     *
     * @param type       : see above constants for the different types.
     * @param forceEmail : whether message must be sent by mail or not.
     * @param text       : the log message.
     * @param exception  : the <code>Throwable</code> where the log is from or null
     * @param id         : the message id or null
     */
    private static void addSaveLog(int type, boolean forceEmail, String text, Throwable exception, String id) {
        synchronized (sync_loc_disp) {
            // Compute final messages (for all loggers)
            String msgText = computeMessageText(type, text, exception, id);
            notifyLoggers(true, forceEmail, type, text, exception, id, msgText);
        }
    }

    /**
     * Same layout as System_Out_Display: "ERROR (id) - text", followed by the full printStackTrace
     * output after a line separator.
     */
    private static String computeMessageText(int type, String text, Throwable exception, String id) {
        String typeString;
        switch (type) {
            case TYPE_ERROR:
                typeString = "ERROR";
                break;
            case TYPE_EMERGENCY:
            case TYPE_EMERGENCY_TOP_PRIORITY:
                typeString = "EMERGENCY !!";
                break;
            case TYPE_EMERGENCY_CLEAR:
                typeString = "EMERGENCY_CLEAR";
                break;
            case TYPE_MESSAGE:
            default:
                typeString = "MSG";
                break;
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append(typeString);

        if (id != null) {
            buffer.append(" (").append(id).append(")");
        }

        buffer.append(" - ").append(text);

        if (exception != null) {
            StringWriter sw = new StringWriter();
            exception.printStackTrace(new PrintWriter(sw));

            buffer.append(FileUtilitiesCommon.lineSeparator).append(sw.toString());
        }
        return buffer.toString();
    }

    /**
     * This internal method converts a Calendar object in a string.
     *
     * @param truncation : the truncation level (0 = at first, otherwise = at last)
     * @param date       : the Calendar object
     */
    private static String getStringFromCalendar(Calendar date, int truncation) {
        // Builds "yyyy-MM-dd HH:mm:ss". Unset fields before the first set one take the current
        // time. Unset fields after it take their lowest value when truncation is 0, otherwise
        // their highest. With only YEAR set, 0 gives "yyyy-01-01 00:00:00" and any other value
        // gives "yyyy-12-31 23:59:59".
        if (date == null) {
            return null;
        }

        Calendar now = Calendar.getInstance();
        String res;

        boolean inDate = false;

        if (date.isSet(Calendar.YEAR)) {
            res = zeroPrepend(date.get(Calendar.YEAR), 4);
            inDate = true;
        } else {
            res = zeroPrepend(now.get(Calendar.YEAR), 4);
        }

        if (date.isSet(Calendar.MONTH)) {
            // Calendar months start at 0, so 1 is added to print 01 to 12.
            res = res + "-" + zeroPrepend(date.get(Calendar.MONTH) + 1, 2);
            inDate = true;
        } else if (!inDate) {
            res = res + "-" + zeroPrepend(now.get(Calendar.MONTH) + 1, 2);
        } else if (truncation == 0) {
            res = res + "-01";
        } else {
            res = res + "-12";
        }

        if (date.isSet(Calendar.DAY_OF_MONTH)) {
            res = res + "-" + zeroPrepend(date.get(Calendar.DAY_OF_MONTH), 2);
            inDate = true;
        } else if (!inDate) {
            res = res + "-" + zeroPrepend(now.get(Calendar.DAY_OF_MONTH), 2);
        } else if (truncation == 0) {
            res = res + "-01";
        } else {
            res = res + "-31";
        }

        if (date.isSet(Calendar.HOUR_OF_DAY)) {
            res = res + " " + zeroPrepend(date.get(Calendar.HOUR_OF_DAY), 2);
            inDate = true;
        } else if (!inDate) {
            res = res + " " + zeroPrepend(now.get(Calendar.HOUR_OF_DAY), 2);
        } else if (truncation == 0) {
            res = res + " 00";
        } else {
            res = res + " 23";
        }

        if (date.isSet(Calendar.MINUTE)) {
            res = res + ":" + zeroPrepend(date.get(Calendar.MINUTE), 2);
            inDate = true;
        } else if (!inDate) {
            res = res + ":" + zeroPrepend(now.get(Calendar.MINUTE), 2);
        } else if (truncation == 0) {
            res = res + ":00";
        } else {
            res = res + ":59";
        }

        // SECOND is the last field, so it no longer needs to update inDate.
        if (date.isSet(Calendar.SECOND)) {
            res = res + ":" + zeroPrepend(date.get(Calendar.SECOND), 2);
        } else if (!inDate) {
            res = res + ":" + zeroPrepend(now.get(Calendar.SECOND), 2);
        } else if (truncation == 0) {
            res = res + ":00";
        } else {
            res = res + ":59";
        }

        return res;
    }

    /**
     * This internal method prepends a number with 0s up to the given size.
     *
     * @param nb   : the number
     * @param size : the final string size
     */
    private static String zeroPrepend(int nb, int size) {
        // Fills the fixed width from the right. Digits beyond size are dropped: zeroPrepend(7, 2)
        // is "07" and zeroPrepend(123, 2) is "23".
        StringBuilder s = new StringBuilder(size);
        s.setLength(size);
        for (int i = size - 1; i >= 0; i--) {
            // Last decimal digit of nb, the same as nb % 10.
            int j = nb - (nb / 10) * 10;
            nb = nb / 10;
            s.setCharAt(i, (char) ('0' + j));
        }

        return s.toString();
    }

}
