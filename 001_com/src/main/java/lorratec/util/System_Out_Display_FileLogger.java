/*
 * Receives each preformatted message from System_Out_Display and writes it to the default logger,
 * choosing levels by ErrorType. Some emergency types also go to a separate emergency-category
 * logger. Nothing is written while thisLorratecApplicationCommon reports a read-only file system.
 * One message can be written several times, for example an error at info and again at error.
 */
package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import org.slf4j.Logger;

import lorratec.util.log.ErrorType;
import lorratec.util.log.System_Out_Display_Logger;

/**
 * To file logger used in old System_Out_Display
 *
 */
@Deprecated
public class System_Out_Display_FileLogger implements System_Out_Display_Logger {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * Receives only TYPE_EMERGENCY, TYPE_EMERGENCY_CLEAR and TYPE_EMERGENCY_TOP_PRIORITY, never
     * the low-priority emergency.
     */
    private static final Logger EMERGENCY_LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_EMERGENCY);

    @Override
    public void log(ErrorType type, String text, Throwable exception, String id, String msgText) {

        if (!thisLorratecApplicationCommon.isReadOnlyFileSystem()) {
            // Everything except trace, and debug only when debug is enabled
            if (type != ErrorType.TYPE_TRACE && type != ErrorType.TYPE_DEBUG || type == ErrorType.TYPE_DEBUG && LOGGER.isDebugEnabled()) {
                // With debug enabled, a debug message is written here at info and again below at
                // debug.
                LOGGER.info(msgText);
            }

            // Errors and emergencies
            if (type == ErrorType.TYPE_EMERGENCY || type == ErrorType.TYPE_EMERGENCY_CLEAR || type == ErrorType.TYPE_ERROR || type == ErrorType.TYPE_EMERGENCY_TOP_PRIORITY || type == ErrorType.TYPE_EMERGENCY_LOW_PRIORITY) {
                // Low-priority emergencies are written only here and at info, never to the
                // emergency logger.
                LOGGER.error(msgText);
            }

            // Only logged if debug is enabled
            if (type == ErrorType.TYPE_DEBUG && LOGGER.isDebugEnabled()) {
                LOGGER.debug(msgText);
            }

            // Only logged if trace is enabled
            if (type == ErrorType.TYPE_TRACE && LOGGER.isTraceEnabled()) {
                LOGGER.trace(msgText);
            }

            // For any emergency
            if (type == ErrorType.TYPE_EMERGENCY || type == ErrorType.TYPE_EMERGENCY_CLEAR || type == ErrorType.TYPE_EMERGENCY_TOP_PRIORITY) {
                EMERGENCY_LOGGER.info(msgText);
            }
        }
    }

    @Override
    public String getLoggerName() {
        return "FileLogger";
    }

}
