package de.mivarex.resolvingdienste.urnadministration.restapi.marshaller;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Marshals {@link Instant}s as ISO-8601 UTC text with milliseconds, e.g. "2024-01-02T03:04:05.000Z".
 */
public class InstantAdapter extends XmlAdapter<String, Instant> {

	/**
	 * Always three fraction digits, so the text has one fixed form.
	 */
	private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder().appendInstant(3).toFormatter();

	@Override
	public Instant unmarshal(final String value) {
		return value == null ? null : Instant.parse(value);
	}

	@Override
	public String marshal(final Instant value) {
		return value == null ? null : FORMATTER.format(value);
	}
}
