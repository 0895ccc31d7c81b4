package com.lorratec.core.utils;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Parses a period into lower and upper bounds. The getters return null until invoke() is called.
 */
public class PeriodUtils {
	private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SITE_MANAGER);

	private final static DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private final static DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

	private final String period;
	private LocalDateTime lower;
	private LocalDateTime upper;

	public PeriodUtils(String period) {
		this.period = period;
	}

	public LocalDateTime getLower() {
		return lower;
	}

	public LocalDateTime getUpper() {
		return upper;
	}

	/**
	 * Extract values for period.
	 * If only one date is present, the period covers that whole day.
	 * If date from to is set upper and lower is initialized to date ranges.
	 * If both lower and upper are null, the period is set from today to tomorrow.
	 *
	 * @return instance of PeriodUtils
	 */
	public PeriodUtils invoke() {
		if (period == null) {
			return this;
		}

		try {
			// Tokens are preserved, so "X-" gives ["X", ""] and leaves the upper bound open. Three
			// or more parts set neither bound.
			String[] split = StringUtils.splitByWholeSeparatorPreserveAllTokens(period, "-");

			if (split.length == 1) {
				lower = extractLocalDateTime(split[0]);
				// Truncates to midnight so a single value covers its whole day.
				lower = LocalDateTime.of(lower.getYear(), lower.getMonth(), lower.getDayOfMonth(), 0, 0, 0);
				upper = lower.plusDays(1);

			} else if (split.length == 2) {
				if (StringUtils.isNotEmpty(split[0])) {
					lower = extractLocalDateTime(split[0]);
				}
				if (StringUtils.isNotEmpty(split[1])) {
					upper = extractLocalDateTime(split[1]);
				}
			}
		} catch (Exception e) {
			// Bounds parsed before the failure are kept. If none were, the period falls back to
			// today.
			LOGGER.error("Impossible to deal with the period {}", period, e);
		}

		// if nothing is set at this point -> set the period from today to tomorrow
		if (lower == null && upper == null) {
			// Uses the system default time zone.
			lower = LocalDateTime.now();
			lower = LocalDateTime.of(lower.getYear(), lower.getMonth(), lower.getDayOfMonth(), 0, 0, 0);
			upper = lower.plusDays(1);
		}
		return this;
	}

	/**
	 * Tries yyyyMMddHHmmss, then yyyyMMdd at midnight. Any other text throws.
	 */
	LocalDateTime extractLocalDateTime(final String stringValue) {
		LocalDateTime localDateTime;

		try {
			localDateTime = LocalDateTime.parse(stringValue, dateTimeFormatter);
		} catch (DateTimeParseException e) {
			LocalDate date = LocalDate.parse(stringValue, dateFormatter);
			localDateTime = LocalDateTime.of(date.getYear(), date.getMonth(), date.getDayOfMonth(), 0, 0, 0);
		}

		return localDateTime;
	}
}
