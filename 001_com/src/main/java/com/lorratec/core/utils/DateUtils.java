package com.lorratec.core.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility methods tu support date handling.
 */
public final class DateUtils {

	/**
	 * DateTimeFormatter is immutable and thread-safe, so shared static instances are fine.
	 */
	private static final DateTimeFormatter FORMATTER_DICOM_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final DateTimeFormatter FORMATTER_DASHED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter FORMATTER_DASHED_DATE_COLON_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private DateUtils() {
		// this is an utility class
	}

	/**
	 * Checks whether at least two of the given dates fall in the same year.
	 *
	 * @param localDateTimes List of dates that will be checked for duplicated years.
	 * @return true if there are two dates contains the same year in their representation
	 */
	public static boolean containsDatesFromSameYear(List<LocalDateTime> localDateTimes) {

		// Null throws, an empty list returns false, and a null element throws a
		// NullPointerException.
		if (localDateTimes == null) {
			throw new IllegalArgumentException("The list cannot be null");
		}

		Set<Integer> years = new HashSet<>();
		for (LocalDateTime localDateTime : localDateTimes) {
			int year = localDateTime.getYear();
			// Returns at the first repeat. The set holds only the years seen so far.
			if (years.contains(year)) {
				return true;
			}
			years.add(year);
		}

		return false;
	}

	/**
	 * Checks whether at least two of the given dates fall in the same month of the same year.
	 *
	 * @param localDateTimes List of dates that will be checked for duplicated months.
	 * @return true if there are two dates contains the same year and month in their representation
	 */
	public static boolean containsDatesFromSameMonthAndYear(List<LocalDateTime> localDateTimes) {

		if (localDateTimes == null) {
			throw new IllegalArgumentException("The list cannot be null");
		}

		Set<String> yearsAndMonths = new HashSet<>();
		for (LocalDateTime localDateTime : localDateTimes) {
			// The key holds year and month, so the same month in different years does not match.
			// The space keeps year 202 month 11 ("202 11") apart from year 2021 month 1 ("2021
			// 1").
			String yearAndMonth = localDateTime.getYear() + " " + localDateTime.getMonthValue();
			if (yearsAndMonths.contains(yearAndMonth)) {
				return true;
			}
			yearsAndMonths.add(yearAndMonth);
		}

		return false;
	}

	/**
	 * Returns a LocalDate for a date String in format yyyyMMdd
	 *
	 * @param dicomDate The date in format yyyyMMdd
	 * @return A LocalDate corresponding to the passed in String
	 */
	public static LocalDate dicomDateToLocalDate(String dicomDate) {

		// Null or empty gives null. Any other text not in yyyyMMdd form throws
		// DateTimeParseException.
		if (StringUtils.isEmpty(dicomDate)) {
			return null;
		}

		return LocalDate.parse(dicomDate, FORMATTER_DICOM_DATE);
	}

	/**
	 * Null in, null out.
	 */
	public static String localDateToDicomDate(LocalDate localDate) {
		if (localDate == null) {
			return null;
		}
		return localDate.format(FORMATTER_DICOM_DATE);
	}

	/**
	 * Expects the dashed yyyy-MM-dd form despite the parameter name. Null or empty gives null.
	 */
	public static LocalDate dashedDateToLocalDate(String dicomdate) {

		if (StringUtils.isEmpty(dicomdate)) {
			return null;
		}

		return LocalDate.parse(dicomdate, FORMATTER_DASHED_DATE);
	}

	public static String localDateTimeToDashDateColonTime(LocalDateTime localDateTime) {
		if (localDateTime == null) {
			return null;
		}

		// Seconds are kept and fractions of a second are dropped.
		return localDateTime.format(FORMATTER_DASHED_DATE_COLON_TIME);
	}

	/**
	 * Needs both date and time parts. Null or empty gives null.
	 */
	public static LocalDateTime dashedDateColonTimeToLocalDate(String dateTimeStr) {
		if (StringUtils.isEmpty(dateTimeStr)) {
			return null;
		}

		return LocalDateTime.parse(dateTimeStr, FORMATTER_DASHED_DATE_COLON_TIME);
	}
}
