/*
 * Deprecated set of log entry kinds, from plain messages through four emergency constants.
 */
package lorratec.util.log;

@Deprecated
public enum ErrorType
{
	TYPE_MESSAGE, // Message
    TYPE_ERROR, // Error
    TYPE_WARNING, // Warning
    TYPE_DEBUG, // Debug
    TYPE_TRACE, // Trace
    TYPE_EMERGENCY_LOW_PRIORITY,
    TYPE_EMERGENCY,
    TYPE_EMERGENCY_CLEAR,
    TYPE_EMERGENCY_TOP_PRIORITY
}
