package lorratec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and duration helpers.
 */
public final class DateUtilities
{
    /** A number followed by an optional unit, e.g. "10 min", "1.5h", "500". */
    private static final Pattern DURATION_PATTERN = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?)\\s*([a-zA-Z]*)\\s*");

    private DateUtilities()
    {
    }

    /**
     * Parses a duration property into milliseconds. Units: ms, s/sec, min, h, d (days); a plain
     * number is milliseconds. Anything else throws NumberFormatException.
     */
    public static long parseDurationProperty(String duration)
    {
        Matcher matcher = DURATION_PATTERN.matcher(duration == null ? "" : duration);
        if (!matcher.matches())
            throw new NumberFormatException("Invalid duration: '" + duration + "'");
        double value = Double.parseDouble(matcher.group(1));
        String unit = matcher.group(2).toLowerCase(Locale.ROOT);
        long factor;
        switch (unit)
        {
            case "": case "ms": factor = 1L; break;
            case "s": case "sec": case "second": case "seconds": factor = 1000L; break;
            case "m": case "min": case "mn": case "minute": case "minutes": factor = 60_000L; break;
            case "h": case "hour": case "hours": factor = 3_600_000L; break;
            case "d": case "day": case "days": factor = 86_400_000L; break;
            default: throw new NumberFormatException("Invalid duration unit: '" + duration + "'");
        }
        return Math.round(value * factor);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or without seconds.
     */
    public static String formatDateAndHours(Calendar calendar, boolean withSeconds)
    {
        return new SimpleDateFormat(withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").format(calendar.getTime());
    }
}
