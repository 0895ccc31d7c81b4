package lorratec.util.log;

/**
 * Displays logging presented in the LoggerPreferences:
 * <br>IBM Message, information, details.
 */

@Deprecated
public interface System_Out_Display_Logger
{
    /**
     * Receives the IBM message, information and details as separate strings.
     */
    void log(ErrorType errorType, String IBMMessage, Throwable t, String information, String details);
    
    String getLoggerName();
    
}
