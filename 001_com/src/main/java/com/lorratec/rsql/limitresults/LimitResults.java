/*
 * Holds a query's offset and maximum result count, either set through a constructor or parsed from
 * text such as "20" or "10,20". parse overwrites only the fields the text supplies, toString
 * writes the same format back, and equals and hashCode compare both numbers.
 */
package com.lorratec.rsql.limitresults;

import com.lorratec.rsql.exceptions.InvalidLimitResultsException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that stores the maximum number of results and the offset for a query
 */
public class LimitResults {

    /**
     * Accepts one number or two separated by a comma with optional spaces; group 2 is the whole
     * optional ", n" part, not just the digits.
     */
    private static final Pattern LIMIT_PATTERN = Pattern.compile("(\\d+)(\\s*,\\s*(\\d+))?");

    private int offset;
    private int maxNumberOfResults;

    /**
     * Leaves both values at zero.
     */
    public LimitResults() {
        
    }
    
    public LimitResults(int maxNumberOfResults) {
        this.maxNumberOfResults = maxNumberOfResults;
    }

    public LimitResults(int offset, int maxNumberOfResults) {
        this(maxNumberOfResults);
        this.offset = offset;
    }

    /**
     * Null or empty input leaves the object as it was; otherwise the trimmed text must match the
     * whole pattern, so "10;20" or "-5" throws.
     */
    public void parse(String str) throws InvalidLimitResultsException {
        if (StringUtils.isNotEmpty(str)) {
            Matcher matcher = LIMIT_PATTERN.matcher(str.trim());
            if (!matcher.matches()) {
                throw new InvalidLimitResultsException("Invalid number format in string \"" + str + "\"");
            }

            String firstElement = matcher.group(1);
            String secondElement = null;
            if (matcher.groupCount() == 3) {
                // groupCount counts the pattern's groups, so it is 3 here, and group(2) comes back
                // null when the comma part is absent, which selects the single-number case.
                secondElement = matcher.group(2);
            }

            // Digits too large for an int, such as "99999999999", pass the pattern but fail
            // parseInt and are rethrown below.
            try {
                if (secondElement == null) {
                    // A single number sets only the maximum, so an offset from an earlier parse or
                    // constructor is kept.
                    maxNumberOfResults = Integer.parseInt(firstElement.trim());
                } else {
                    offset = Integer.parseInt(firstElement.trim());
                    // Group 2 still starts with the comma: " , 20" trims to ", 20", loses the
                    // comma and trims to "20".
                    maxNumberOfResults = Integer.parseInt(secondElement.trim().substring(1).trim());
                }
            } catch (NumberFormatException e) {
                throw new InvalidLimitResultsException("Invalid number format in string \"" + str + "\"", e);
            }
        }
    }

    public static LimitResults create(String str) throws InvalidLimitResultsException {
        LimitResults limitResults = new LimitResults();
        limitResults.parse(str);
        return limitResults;
    }

    public int getOffset() {
        return offset;
    }

    public int getMaxNumberOfResults() {
        return maxNumberOfResults;
    }

    @Override
    public String toString() {
        // A zero offset is omitted, so (0,20) prints "20" and (10,20) prints "10,20", and both
        // parse back to equal objects.
        return (offset != 0 ? (offset + ",") : "") + maxNumberOfResults;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LimitResults)) {
            return false;
        }

        LimitResults that = (LimitResults) o;

        if (offset != that.offset) {
            return false;
        }
        return maxNumberOfResults == that.maxNumberOfResults;
    }

    @Override
    public int hashCode() {
        int result = offset;
        result = 31 * result + maxNumberOfResults;
        return result;
    }
}
