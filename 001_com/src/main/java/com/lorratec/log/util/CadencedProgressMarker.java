package com.lorratec.log.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import org.slf4j.Logger;

/**
 * A class for reporting progress of a long process by logging a regular messages.
 */
public class CadencedProgressMarker {

	/**
	 * Formats a fraction as a percentage with one decimal: 0.4567 gives "45.7%".
	 */
	private static final NumberFormat NUMBER_FORMAT = new DecimalFormat("#0.0%");

	private long totalCount;

	// Milliseconds between progress log messages (correspond to the cadence).
	private long periodMilliseconds;

	// The time in milliseconds (since the standard base time) of the most recent progress log message.
	private long lastMarkerTimeMilliseconds;

	// Progress messages are made if the progress has increased by at least this.
	private double maximumProgressPercent;

	// The percent value of the most recent progress log message.
	private double lastMarkerProgressPercent;

	public CadencedProgressMarker(long totalCount) {
		// Defaults to a message every 10 seconds or every 5 percent of progress.
		this(totalCount, 10, 5);
	}

	/**
	 * Constructor for a CadencedProgressMarker.
	 *
	 * @param totalCount The total count of the process being monitored.
	 * @param periodSeconds       The number of seconds between progress log messages (the cadence).
	 * @param maximumProgressPercent    The maximum percent increase of the process since the previous log message.
	 *             For example, if the value is 5, then a log message with the percent value will occur after 5% more of the operation has completed.
	 */
	public CadencedProgressMarker(final long totalCount, final long periodSeconds, final int maximumProgressPercent) {
		this.totalCount = totalCount;
		periodMilliseconds = (periodSeconds * 1000);
		// Stored as a fraction to compare with count / totalCount: 5 becomes 0.05.
		this.maximumProgressPercent = (double) maximumProgressPercent / 100.0;
	}

	/**
	 * Determines if a progress log message should be logged and creates the message.
	 * <p>
	 *  This method does not actually write a log message.
	 *  See the logProgressPercentMessage methods. </p>
	 * <p>
	 *  This public method can be called directly if the customization of the message to match the process is needed.
	 * </p>
	 *
	 * @param count The current count of the process being monitored.
	 * @return The message text or null if no message is due now. The message is only created if it should be output (see #logProgressPercentMessage()).
	 */
	public String getProgressPercentMessage(final long count) {
		final long nowMilliseconds = (new Date()).getTime();
		// With totalCount 0 the double division gives NaN or Infinity instead of throwing.
		final double progress = (double) count / (double) totalCount;
		// Any one trigger suffices, and reaching totalCount always logs. With the defaults, a call
		// at 3% after 2 seconds logs nothing, while a call at 5% logs even if only 1 second has
		// passed.
		final boolean timeToLog = (((nowMilliseconds - lastMarkerTimeMilliseconds) >= periodMilliseconds) ||
				((progress - lastMarkerProgressPercent) >= maximumProgressPercent) || (count == totalCount));
		String message = null;
		if (timeToLog) {
			// Both markers are reset together, so the next time window and the next progress step
			// both count from this message.
			lastMarkerTimeMilliseconds = nowMilliseconds;
			lastMarkerProgressPercent = progress;
			final String percentText;
			synchronized (NUMBER_FORMAT) {
				percentText = NUMBER_FORMAT.format(progress);
			}
			message = percentText + " (" + count + " of " + totalCount + ")";
		}
		return message;
	}

	/**
	 * Logs a progress log message, but only if the criteria for having a log have  been met.
	 * <p>
	 *  The message logged is the output of the getProgressPercentMessage( &lt;count&gt; ) method. </p>
	 *
	 * @param count The current count of the process being monitored.
	 * @param logger The logger object for the caller
	 */
	public void logProgressPercentMessage(final long count, final Logger logger) {
		final String message = getProgressPercentMessage(count);
		if (message != null) {
			logger.info(message);
		}
	}

	/**
	 * Logs a progress log message, but only if criteria for having a log have  been met.
	 * <p>
	 *   The startText and the message returned by the getProgressPercentMessage( &lt;count&gt; ) method are separated by a dash.
	 * </p>
	 *
	 * @param startText Free format text that is used as the starting text of the log
	 * @param count The current count of the process being monitored.
	 * @param logger The logger object for the caller
	 */
	public void logProgressPercentMessage(final String startText, final long count, final Logger logger) {
		final String message = getProgressPercentMessage(count);
		if (message != null) {
			logger.info(startText + " - " + message);
		}
	}
}
