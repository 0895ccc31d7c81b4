package com.lorratec.core;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version "major[.minor[.patch]][-qualifier]", for instance 2.64.06, 211.4 or 4.8.0-GA-HOTFIX01.
 * The text form is written with as many numbers as were given, so it parses back to an equal
 * version (it is used in URL paths). Missing numbers count as 0 when comparing. Between equal
 * numbers a version without qualifier is the newer one; qualifiers compare as text.
 */
public class Version implements Serializable, Comparable<Version> {

    private static final long serialVersionUID = 1L;

    private static final Pattern PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(?:-(.+))?");

    private int major;
    private int minor;
    private int patch;
    /** How many numbers the text form shows (1 to 3). */
    private int numberCount;
    private String qualifier;

    /** For the field-based JSON mapping. */
    private Version() {
        this(0, 0, 0, 3, null);
    }

    public Version(int major, int minor, int patch) {
        this(major, minor, patch, 3, null);
    }

    public Version(Version version) {
        this(version.major, version.minor, version.patch, version.numberCount, version.qualifier);
    }

    private Version(int major, int minor, int patch, int numberCount, String qualifier) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.numberCount = numberCount;
        this.qualifier = qualifier;
    }

    /**
     * @param version the text form
     * @return the version
     * @throws IllegalArgumentException if the text is not a version
     */
    public static Version valueOf(String version) {
        Matcher matcher = PATTERN.matcher(version == null ? "" : version.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid version [" + version + "], expected major[.minor[.patch]][-qualifier]");
        }
        int count = matcher.group(3) != null ? 3 : (matcher.group(2) != null ? 2 : 1);
        return new Version(Integer.parseInt(matcher.group(1)),
                matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : 0,
                matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 0,
                count, matcher.group(4));
    }

    public String getQualifier() {
        return qualifier;
    }

    /**
     * @param qualifier the new qualifier; null or empty removes it
     */
    public void setQualifier(String qualifier) {
        this.qualifier = (qualifier == null || qualifier.isEmpty()) ? null : qualifier;
    }

    /**
     * @return a copy of this version without its qualifier
     */
    public Version createVersionWithoutQualifier() {
        return new Version(major, minor, patch, numberCount, null);
    }

    @Override
    public int compareTo(Version other) {
        int result = Integer.compare(major, other.major);
        if (result == 0) {
            result = Integer.compare(minor, other.minor);
        }
        if (result == 0) {
            result = Integer.compare(patch, other.patch);
        }
        if (result == 0 && !Objects.equals(qualifier, other.qualifier)) {
            if (qualifier == null) {
                result = 1;
            } else if (other.qualifier == null) {
                result = -1;
            } else {
                result = qualifier.compareTo(other.qualifier);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch, qualifier);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(major);
        if (numberCount > 1) {
            sb.append('.').append(minor);
        }
        if (numberCount > 2) {
            sb.append('.').append(patch);
        }
        if (qualifier != null) {
            sb.append('-').append(qualifier);
        }
        return sb.toString();
    }
}
