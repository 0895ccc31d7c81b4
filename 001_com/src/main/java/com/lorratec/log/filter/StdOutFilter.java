/*
 * Passes or rejects logging events for standard output by comparing each event's level with a
 * threshold taken from the system property tm.logger.level.stdout, which defaults to ERROR. Events
 * at or above the threshold get NEUTRAL, so later filters and the appender still decide. All
 * others get DENY.
 */
package com.lorratec.log.filter;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.AbstractMatcherFilter;
import ch.qos.logback.core.spi.FilterReply;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Filter out log to the standard output depending on the system property tm.logger.level.stdout
 * By default it has the value ERROR.
 * TRACE will keep the lower level possible.
 */
public class StdOutFilter extends AbstractMatcherFilter {

	public StdOutFilter() {
	}

	@Override
	public FilterReply decide(Object event) {
		// Before start() has run, every event is let through unchanged.
		if (!isStarted()) {
			return FilterReply.NEUTRAL;
		}
		ILoggingEvent loggingEvent = (ILoggingEvent) event;
		// The property is read on every call, so changing it at runtime applies from the next
		// event on.
		String levelAsString = System.getProperty("tm.logger.level.stdout", "ERROR");
		List<Level> eventsToKeep;
		switch (levelAsString) {
			case "TRACE":
				eventsToKeep = Arrays.asList(Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR);
				break;

			case "DEBUG":
				eventsToKeep = Arrays.asList(Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR);
				break;

			case "INFO":
				eventsToKeep = Arrays.asList(Level.INFO, Level.WARN, Level.ERROR);
				break;

			case "WARN":
				eventsToKeep = Arrays.asList(Level.WARN, Level.ERROR);
				break;

			case "ERROR":
				eventsToKeep = Collections.singletonList(Level.ERROR);
				break;

			// The string switch is case-sensitive, so a value such as "warn" or "OFF" gives an
			// empty list and every event is denied.
			default:
				eventsToKeep = Collections.emptyList();
				break;

		}
		if (eventsToKeep.contains(loggingEvent.getLevel())) {
			return FilterReply.NEUTRAL;
		} else {
			return FilterReply.DENY;
		}
	}
}
