/*
 * Holds one level entry: a type, a level and a mutable set of IDs, parsed from and written back to
 * a single property line. createKey gives the type_level key under which DynamicLoggerManagement
 * stores it. Equality and hashing use only type and level, so entries with different IDs compare
 * equal.
 */
package com.lorratec.log.dynamic;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.event.Level;

public class PortClientLogLevels {

    /**
     * Matches a double-quoted run of letters, digits, slash, comma, underscore, hyphen or
     * whitespace. The first match is read as the property name and the second as the ID list.
     */
    private static final String CLIENT_PORT_KEY_VALUE_PATTERN = "\"[\\p{L}\\d/,_\\-\\s]+\"";

    enum TYPE {
        CLIENT, PORT
    }

    private TYPE type;
    private Level level;
    private Set<String> values = new HashSet<>();

    private PortClientLogLevels() {

    }

    PortClientLogLevels(final TYPE type, final Level logLevel) {
        this(type, logLevel, null);
    }

    PortClientLogLevels(final TYPE type, final Level logLevel, final String... values) {
        this.type = type;
        this.level = logLevel;
        if (values != null) {
            for (final String value : values) {
                addValue(value);
            }
        }
    }

    /**
     * For <property name="client_debug" value="a, b,/"/>, the upper-cased first match gives
     * CLIENT_DEBUG, removing the prefix leaves DEBUG, and the second match gives the set {a, b}.
     * Only the name is upper-cased, so IDs keep their case. INFO, a null or empty line, or a line
     * with fewer than two matches throws IllegalArgumentException.
     */
    static PortClientLogLevels initFromXmlLine(final String xmlLine) throws IllegalArgumentException {
        if (StringUtils.isEmpty(xmlLine)) {
            throw new IllegalArgumentException("Configuration line may not be empty");
        }

        final Matcher matcher = Pattern.compile(CLIENT_PORT_KEY_VALUE_PATTERN).matcher(xmlLine);
        String firstElement = null;
        String secondElement = null;
        if (matcher.find()) {
            firstElement = matcher.group().toUpperCase().trim().replace("\"", "");
            if (matcher.find()) {
                secondElement = matcher.group().replace("\"", "");
            }
        }

        if (firstElement == null || secondElement == null) {
            throw new IllegalArgumentException("Configuration line syntax: <property name=\"CLIENT_ERROR\" value=\"comma,separated,list,of,values\"/>");
        }

        final PortClientLogLevels result = new PortClientLogLevels();

        final String levelString;
        if (firstElement.startsWith("CLIENT_")) {
            result.type = TYPE.CLIENT;
            // Skips the 7 characters of "CLIENT_"; the PORT branch below skips the 5 characters of
            // "PORT_".
            levelString = firstElement.substring(7);
        } else if (firstElement.startsWith("PORT_")) {
            result.type = TYPE.PORT;
            levelString = firstElement.substring(5);
        } else {
            throw new IllegalArgumentException("Type must be CLIENT or PORT");
        }

        switch (levelString.trim().toUpperCase()) {
        case "ERROR":
            result.level = Level.ERROR;
            break;
        case "WARN":
            result.level = Level.WARN;
            break;
        case "DEBUG":
            result.level = Level.DEBUG;
            break;
        case "TRACE":
            result.level = Level.TRACE;
            break;
        default:
            throw new IllegalArgumentException("Level must be ERROR, WARN, DEBUG, TRACE");
        }

        result.values = parseValueList(secondElement);

        return result;
    }

    TYPE getType() {
        return type;
    }

    Level getLevel() {
        return level;
    }

    Set<String> getValues() {
        return values;
    }

    /**
     * An empty set is written as "/" because the generated file warns against an empty list. IDs
     * are joined in HashSet iteration order, which is not fixed.
     */
    String getSerializedValues() {
        if (values.isEmpty()) {
            return "/";
        }

        return StringUtils.join(values, ",");
    }

    String getKey() {
        return createKey(type, level);
    }

    /**
     * Uses the enum names, for example CLIENT_TRACE, which is the same text as a property name, so
     * keys from parsed lines and generated ones match.
     */
    static String createKey(final TYPE type, final Level level) {
        return type + "_" + level;
    }

    void removeValue(final String value) {
        values.remove(value);
    }

    void addValue(final String value) {
        values.add(value);
    }

    /**
     * Splits on commas, trims each item and drops "/" items. For example, "/" gives an empty set
     * and "a, /, b" gives {a, b}. Duplicate IDs collapse into one entry in the set.
     */
    public static Set<String> parseValueList(final String configurationString) {
        final String[] split = configurationString.split(",");
        final Set<String> result = new HashSet<>();
        for (final String item : split) {
            if (!"/".equals(item.trim())) {
                result.add(item.trim());
            }
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PortClientLogLevels)) {
            return false;
        }

        final PortClientLogLevels that = (PortClientLogLevels) o;

        if (type != that.type) {
            return false;
        }
        return level == that.level;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (level != null ? level.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return type + "_" + level + getValues();
    }
}
