package lorratec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Calendar to text in the DICOM forms.
 */
public final class CalendarUtilities
{
    private CalendarUtilities()
    {
    }

    /**
     * The date part "yyyyMMdd", moved by dayOffset days.
     */
    public static String getStringFromDateCalendar(Calendar calendar, int dayOffset)
    {
        return format(calendar, dayOffset, "yyyyMMdd");
    }

    /**
     * The date and time "yyyyMMdd HHmmss", moved by dayOffset days.
     */
    public static String getStringFromCalendar(Calendar calendar, int dayOffset)
    {
        return format(calendar, dayOffset, "yyyyMMdd HHmmss");
    }

    private static String format(Calendar calendar, int dayOffset, String pattern)
    {
        Calendar moved = (Calendar) calendar.clone();
        moved.add(Calendar.DAY_OF_MONTH, dayOffset);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(moved.getTime());
    }
}
