package com.lorratec.tms.http.core.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Conversions between the java.time dates of the REST model and the Calendar of the TMS.
 * A null input gives a null output.
 */
public final class DateUtils {

    private DateUtils() {
        // this is an utility class
    }

    public static Calendar localDateToCalendar(LocalDate date) {
        return date == null ? null : localDateTimeToCalendar(date.atStartOfDay());
    }

    public static Calendar localDateTimeToCalendar(LocalDateTime dateTime) {
        return dateTime == null ? null : GregorianCalendar.from(dateTime.atZone(ZoneId.systemDefault()));
    }

    public static LocalDate calendarToLocalDate(Calendar calendar) {
        return calendar == null ? null : calendarToLocalDateTime(calendar).toLocalDate();
    }

    public static LocalDateTime calendarToLocalDateTime(Calendar calendar) {
        return calendar == null ? null : LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
    }
}
