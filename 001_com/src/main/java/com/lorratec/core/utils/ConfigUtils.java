package com.lorratec.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods tu support some configuration handling with ReVISE.properties.
 */
public final class ConfigUtils {

	private ConfigUtils() {
		// this is an utility class
	}

	/**
	 * Returns a string array containing the oids that are delived from the given parameter containing oid and names.
	 * The pattern that will be scanned for OIDs is as follows:<br/>
	 * (\d+\.[\d\.]+)
	 * <p/>
	 * So might be patterns like: 1.2.276.0.7230010.3.1.4.8323329.4255.1395072837.492935,Microsoft ..., describing
	 *
	 * @param configValue the value read out of the ReVISE.properties.
	 * @return a string array containing the recognized oids.
	 */
	public static String[] configValueToListOfOid(final String configValue) {
		if (configValue != null) {
			// Needs digits, a dot, then at least one digit or dot, so "1." alone is skipped but a
			// trailing dot is kept. Any dotted number inside a name is picked up too.
			final Pattern p = Pattern.compile("\\d+\\.[\\d\\.]+");
			final Matcher m = p.matcher(configValue);
			final List<String> list = new ArrayList<>();
			while (m.find()) {
				list.add(m.group());
			}
			final String[] strings = new String[list.size()];
			return list.toArray(strings);
		} else {
			// Null input gives an empty array, never null.
			return new String[0];
		}
	}

	/**
	 * Returns a string array containing the oids that are delived from the given parameter containing an oid and an
	 * optional name of the manufacturer.<br/>
	 * The pattern that will be scanned for OIDs is as follows:<br/>
	 * (\d+\.[\d\.]+)|(\((\w|\s|-)+\))
	 * <p/>
	 * So patterns might be like: 1.2.276.0.76.3.1.15.4.6822329.27701.149633464.90641 (6-microns Siemens)<br/>
	 * Only the oid is necessary. The name may be deleted by a null value.<br/>
	 * (\d+\.[\d\.]+)|(\((\w|\s|-)+\))
	 *
	 * @param configValue       the value read out of the ReVISE.properties.
	 * @param outListOfOids     a list of strings (out parameter) containing the recognized oids.
	 * @param outListOfOptNames a list of strings (out parameter) containing the recognized optional names.
	 */
	public static void configValueToListOfOidAndName(final String configValue,
					final List<String> outListOfOids,
					final List<String> outListOfOptNames) {

		// If any argument is null the call does nothing and the out lists stay untouched.
		if (configValue != null && outListOfOids != null && outListOfOptNames != null) {

			// first we split the entry by commas because different OIDs may be stored in that attribute.
			String[] keyAndOptionalNames = configValue.split(",");

			for (String keyAndOptionalName : keyAndOptionalNames) {
				// The first match of an entry goes to the OID list whatever its kind, and the
				// second to the names. Names get one slot per entry but OIDs only when found, so
				// the lists line up by index only if every entry has an OID.
				Pattern p = Pattern.compile("(\\d+\\.[\\d\\.]+)|(\\((\\w|\\s|-)+\\))");
				Matcher m = p.matcher(keyAndOptionalName);

				if (m.find()) {
					outListOfOids.add(m.group());
				}

				if (m.find()) {
					String optName = m.group();
					// Only the outer parentheses are stripped. A second OID match is stored
					// unchanged.
					if (optName.startsWith("(")) {
						optName = optName.substring(1);
					}
					if (optName.endsWith(")")) {
						optName = optName.substring(0, optName.length() - 1);
					}
					outListOfOptNames.add(optName);
				} else {
					// A null placeholder keeps one name slot per comma-separated entry.
					outListOfOptNames.add(null);
				}
			}
		}
	}

}
