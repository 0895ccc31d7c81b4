/*
 * Converts between java.time amounts and short unit strings built from the UCUM-style suffixes
 * defined below. Formatting keeps only the largest non-zero unit of a Period (years, months,
 * weeks, days) or of other amounts (hours, minutes, seconds, milliseconds), so the output is a
 * single term rounded down. Parsing accepts one integer followed by one unit and always returns a
 * Duration, with years and months turned into fixed day counts. Both directions throw
 * IllegalArgumentException when no term can be produced.
 */
package com.lorratec.core.string;

import java.time.Duration;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAmount;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class used to manipulate {@link TemporalAmount} and readable string representation.
 *
 *
 */
public final class DateStringUtils {

    /** Year UCUM unit */
    private static final String UCUM_UNIT_YEAR = "a";

    /** Month UCUM unit */
    private static final String UCUM_UNIT_MONTH = "mo";

    /** Week UCUM unit */
    private static final String UCUM_UNIT_WEEK = "wk";

    /** Day UCUM unit */
    private static final String UCUM_UNIT_DAY = "d";

    /** Hour UCUM unit */
    private static final String UCUM_UNIT_HOUR = "h";

    /** Minute UCUM unit */
    private static final String UCUM_UNIT_MINUTE = "min";

    /** Second UCUM unit */
    private static final String UCUM_UNIT_SECOND = "s";

    /** Millisecond UCUM unit */
    private static final String UCUM_UNIT_MILLISECOND = "ms";

    /** Regular expression fo a UCUM duration */
    private static final String UCUM_DURATION_REGEXP = "([0-9]+)(" + UCUM_UNIT_YEAR + "|" + UCUM_UNIT_MONTH + "|"
        + UCUM_UNIT_WEEK + "|" + UCUM_UNIT_DAY + "|" + UCUM_UNIT_HOUR + "|" + UCUM_UNIT_MINUTE + "|" + UCUM_UNIT_SECOND
        + "|" + UCUM_UNIT_MILLISECOND + ")";

    /** Pattern for a UCUM duration */
    private static final Pattern UCUM_DURATION_PATTERN = Pattern.compile(UCUM_DURATION_REGEXP);

    /**
     * Private constructor never used
     */
    private DateStringUtils() {
        // NOP
    }

    /**
     * Convert a {@link TemporalAmount} into a readable string
     *
     * @param temporal duration to convert
     *
     * @return readable formated string for the given tempor
     */
    public static String temporalToReadableString(TemporalAmount temporal) {
        // Stays null for a null temporal or for a Period with no positive year, month or day
        // field, which leads to the exception at the end.
        String result = null;

        if (temporal != null) {
            if (temporal instanceof Period) {
                if (temporal.get(ChronoUnit.YEARS) > 0) {
                    result = temporal.get(ChronoUnit.YEARS) + UCUM_UNIT_YEAR;
                } else if (temporal.get(ChronoUnit.MONTHS) > 0) {
                    result = temporal.get(ChronoUnit.MONTHS) + UCUM_UNIT_MONTH;
                } else if (temporal.get(ChronoUnit.DAYS) > 6) {
                    // Days above six are reported in whole weeks by integer division, so 10 days
                    // gives "1wk"; a Period of 1 year 6 months gives "1a" because only the first
                    // positive field is used.
                    result = (temporal.get(ChronoUnit.DAYS) / 7) + UCUM_UNIT_WEEK;
                } else if (temporal.get(ChronoUnit.DAYS) > 0) {
                    result = temporal.get(ChronoUnit.DAYS) + UCUM_UNIT_DAY;
                }
            } else {
                // Any non-Period amount is read as seconds, and then as its nanosecond part; for a
                // Duration of 5400 seconds toHours gives 1, so the result is "1h", while 90
                // seconds gives "1min".
                long duration = temporal.get(ChronoUnit.SECONDS);
                if (TimeUnit.SECONDS.toHours(duration) > 0) {
                    result = TimeUnit.SECONDS.toHours(duration) + UCUM_UNIT_HOUR;
                } else if (TimeUnit.SECONDS.toMinutes(duration) > 0) {
                    result = TimeUnit.SECONDS.toMinutes(duration) + UCUM_UNIT_MINUTE;
                } else if (TimeUnit.SECONDS.toSeconds(duration) > 0) {
                    result = TimeUnit.SECONDS.toSeconds(duration) + UCUM_UNIT_SECOND;
                } else {
                    // Reached when the whole seconds are not positive; a Duration of 250 ms has
                    // 250,000,000 nanos, which divides to "250ms".
                    long durationInNanos = temporal.get(ChronoUnit.NANOS);
                    result = durationInNanos / 1_000_000 + UCUM_UNIT_MILLISECOND;
                }
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("Cannot get string representaion of Temporal '" + temporal);
        }
    }

    /**
     * Convert a UCUM duration into a corresponding {@link Duration}
     *
     * @param duration UCUM representation
     *
     * @return corresponding {@link Duration}
     */
    public static Duration durationStringToTemporal(String duration) {
        if (duration == null) {
            return null;
        }
        Duration result = null;
        // Whitespace is stripped and the text lowercased before matching, so " 3 WK " becomes
        // "3wk" and yields 21 days.
        Matcher matcher = UCUM_DURATION_PATTERN.matcher(duration.replaceAll("\\s", "").toLowerCase());

        if (matcher.matches() || (matcher.groupCount() == 3)) {
            // matches() needs the whole string to be one term, so "5m" or "1h30min" do not match
            // and reach the exception; the digits must fit an int or Integer.valueOf throws
            // NumberFormatException.
            int value = Integer.valueOf(matcher.group(1));
            String unit = matcher.group(2);
            switch (unit) {
                case UCUM_UNIT_YEAR:
                    // Years and months are fixed lengths of 365 and 30 days, so "2mo" gives 60
                    // days regardless of the calendar.
                    result = Duration.ofDays(365L * value);
                    break;
                case UCUM_UNIT_MONTH:
                    result = Duration.ofDays(30L * value);
                    break;
                case UCUM_UNIT_WEEK:
                    result = Duration.ofDays(7L * value);
                    break;
                case UCUM_UNIT_DAY:
                    result = Duration.ofDays(value);
                    break;
                case UCUM_UNIT_HOUR:
                    result = Duration.ofHours(value);
                    break;
                case UCUM_UNIT_MINUTE:
                    result = Duration.ofMinutes(value);
                    break;
                case UCUM_UNIT_SECOND:
                    result = Duration.ofSeconds(value);
                    break;
                case UCUM_UNIT_MILLISECOND:
                    result = Duration.ofMillis(value);
                    break;
                default:
                    result = null;
                    break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException("Duration string '" + duration + "' is not supported");
        }
    }
}
