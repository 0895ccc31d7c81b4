package com.lorratec.core.string;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class used to manage ISO8601 date formats.
 * <p>
 * ISO8601 is quite flexible (containing WEEK, DAY of year or even milliseconds) however we try to keep it simple and
 * use ISO8601 only with reduced date/time format.
 *
 *
 */
public final class Date8601Utils {

    /** Format for DICOM TIME Date */
    private static final DateTimeFormatter FORMATTER_DICOM_TIME = DateTimeFormatter.ofPattern("HHmmss");

    /** Format for SQL DATE HOUR Date */
    private static final DateTimeFormatter FORMATTER_SQL_DATE_TIME = DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd' 'HH':'mm':'ss");

    /** Format for ISO 8601 combined DATE HOUR Date */
    private static final DateTimeFormatter FORMATTER_ISO8601_DATE_TIME = DateTimeFormatter
        .ofPattern("yyyy'-'MM'-'dd'T'HH':'mm[':'ssX]");

    /** Format for ISO 8601 DATE HOUR separator */
    private static final String DATE_TIME_SEPARATOR = "T";

    /** Default ISO 8601 time zone designator (UTC) */
    private static final String DEFAULT_TIME_ZONE = "Z";

    /**
     * Private constructor never used
     */
    private Date8601Utils() {
    }

    // Public Method(s)

    /**
     * Convert a DICOM date to ISO8601
     *
     * @param dicomDate DICOM date to convert
     * @return the corresponding ISO8601 date
     */
    public static String dicomDateToIso8601(final CharSequence dicomDate) {
        // A null input gives null, and an empty input gives an empty string.
        if (dicomDate == null) {
            return null;
        }
        if (dicomDate.length() == 0) {
            return "";
        }
        // Input must be yyyyMMdd and is returned as yyyy-MM-dd. Any other form throws
        // DateTimeParseException.
        final LocalDate intermDate = LocalDate.parse(dicomDate, DateTimeFormatter.BASIC_ISO_DATE);
        return intermDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Convert a DICOM time to ISO8601
     *
     * @param dicomTime DICOM time to convert
     * @return the corresponding ISO8601 time
     */
    public static String dicomTimeToIso8601(final CharSequence dicomTime) {
        if (dicomTime == null) {
            return null;
        }
        if (dicomTime.length() == 0) {
            return "";
        }
        // Input must be exactly HHmmss, for example "143005" becomes "14:30:05". Forms such as
        // HHmm or fractional seconds throw DateTimeParseException.
        final LocalTime intermTime = LocalTime.parse(dicomTime, FORMATTER_DICOM_TIME);
        return intermTime.format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    /**
     * Convert a ISO 8601 DATE/TIME to SQL DATE/TIME
     *
     * @param iso8601DateTime ISO 8601 date/time to convert
     * @return the corresponding SQL DATE/TIME
     */
    public static String iso8601DateTimeToSQL(final String iso8601DateTime) {
        if (iso8601DateTime == null) {
            return null;
        }
        final String result;
        if (iso8601DateTime.isEmpty()) {
            result = "";
        } else if (iso8601DateTime.length() > 10) { // ISO DATE and TIME
            final LocalDateTime intermDateTime = LocalDateTime.parse(iso8601DateTime, FORMATTER_ISO8601_DATE_TIME);
            result = intermDateTime.format(FORMATTER_SQL_DATE_TIME);
        } else { // ISO DATE only
            // Date-only input is returned unchanged and is not validated.
            result = iso8601DateTime;
        }
        return result;
    }

    /**
     * Concatenate a ISO8601 date and time into a ISO8601 date/time in UTC
     *
     * @param date ISO8601 date to concatenate
     * @param time ISO8601 time to concatenate
     * @return the corresponding ISO8601 date/time, the date alone if no time is given
     */
    public static String iso8601DateAndTimeToDateTime(final String date, final String time) {
        // A missing date gives null even when a time is present.
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        if (StringUtils.isEmpty(time)) { // Can happen but should not for a query requiring full date time to the
            // hour
            return date;
        }
        // The literal Z is appended without converting the time, so "14:30:05" becomes
        // "<date>T14:30:05Z".
        return date + DATE_TIME_SEPARATOR + time + DEFAULT_TIME_ZONE;
    }

    /**
     * Get ISO-8601 representation of current {@link LocalDateTime}
     * @param dateTime the local date time to translate
     * @return ISO-8601 representation of current {@link LocalDateTime}
     */
    public static String localDateTimeToIso8601(LocalDateTime dateTime) {
    	if(dateTime == null) {
    		return null;
    	}
        // The local value is read as UTC rather than the system zone. ISO_INSTANT prints a
        // fraction only when nanoseconds are non-zero.
        ZonedDateTime zdt = dateTime.atZone(ZoneOffset.ofHours(0));
        return zdt.format(DateTimeFormatter.ISO_INSTANT);
    }
}
