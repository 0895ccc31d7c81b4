package lorratec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.lorratec.core.string.DateStringUtils;

/**
 * Date and duration helpers.
 */
public final class DateUtilities
{
    private DateUtilities()
    {
    }

    /**
     * Parses a duration property ("10 min", "30s", "2h"...: see DateStringUtils.durationStringToTemporal)
     * into milliseconds. Anything else throws NumberFormatException.
     */
    public static long parseDurationProperty(String duration)
    {
        try
        {
            return DateStringUtils.durationStringToTemporal(duration).toMillis();
        }
        catch (RuntimeException e)
        {
            throw new NumberFormatException("Invalid duration: '" + duration + "'");
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or without seconds.
     */
    public static String formatDateAndHours(Calendar calendar, boolean withSeconds)
    {
        SimpleDateFormat format = new SimpleDateFormat(withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
