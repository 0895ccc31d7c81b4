package com.lorratec.core.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Various methods to manage strings with patterns or regular expressions
 *
 *
 */
public final class PatternUtils {

    /** identify all the special characters commonly used for pattern in Java */
    private static final char[] SPECIAL_CHARACTERS = { '\\', '[', ']', '(', ')', '.', '^', '?', '+', '|', '*' };

    /**This pattern is targeted to detect the generic format of the uid field of the study/series/instance
     * (this instance use the . character as separator between 3 parts, the first part match a uid field, the second contain the "dcm" part,
     * and the third refer to an extension field)
     */
    public static final String PATTERN_GENERIC_ENTITY_NAME = "(.+)\\.(.{3,})\\.(.{2,})";

    /** All character which are not Alpha-numeric */
    public static final String PATTERN_NON_ALPHANUMERIC = "[^\\w\\d]";

    /**
     * Validator for a series instance UID: groups of digits separated by a dot or a backslash
     */
    public static final String PATTERN_SERIES_INSTANCE_UID_VALIDATOR = "^[0-9]+([\\\\.][0-9]+)*$";

    /** y-m-d pattern */
    public static final String PATTERN_YYYY_MM_DD = "^(\\d{4})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])$";

    /**
     * Private constructor
     */
    private PatternUtils() {
        // prevent instantiation of this utility class
    }

    /**
     * Escape a string (pattern) to use one its special character
     *
     * @param string
     *            the string to escape
     * @return the escaped string
     * @throws IllegalArgumentException
     *             if the argument is null
     */
    public static String escapeString(String string) {
        if (string == null) {
            throw new IllegalArgumentException("string cannot be null");
        }

        String ret = string;
        // Each listed character gets a preceding backslash, so "a.b(c)" becomes "a\.b\(c\)". The
        // backslash is handled first, so escapes added by later passes are not escaped again.
        for (char c : SPECIAL_CHARACTERS) {
            ret = ret.replace(String.valueOf(c), "\\" + c);
        }
        return ret;
    }

    /**
     * Translate a simplified expression, where * matches any sequence of characters, into a Java compatible regular
     * expression (each * becomes ".*?").
     *
     * @param regex the simplified expression
     * @return the corresponding Java regular expression
     * @throws IllegalArgumentException
     *             if the argument is null or blank
     */
    public static String convertSimplifiedRegex(String regex) {
        if (StringUtils.isBlank(regex)) {
            throw new IllegalArgumentException("regex cannot be empty");
        }
        // Only * is rewritten, to a reluctant ".*?", so "img*.dcm" becomes "img.*?.dcm". Other
        // characters keep their regex meaning.
        return regex.replaceAll("\\*", ".*?");
    }

    /**
     * A regular expression evaluator that doesn't rely only on a single pattern. It will find if a particular string
     * contains another (that's different from "is equal") It is designed for simplicity
     *
     * @param expressionToEvaluate
     * @param patternToApply
     *
     * @return true if the first string contains the sub string that matches the regular expression
     *
     * @throws IllegalArgumentException
     *             if one of the argument is null (in this case, a problem occurred)
     */
    public static boolean evaluateRegularExpression(String expressionToEvaluate, String patternToApply) {
        if ((expressionToEvaluate == null) || (patternToApply == null)) {
            throw new IllegalArgumentException("arguments cannot be null");
        }
        // An invalid pattern throws PatternSyntaxException. find() accepts a match anywhere in the
        // text, so anchors are needed to test the whole string.
        Pattern pattern = Pattern.compile(patternToApply);
        Matcher matcher = pattern.matcher(expressionToEvaluate);

        // check if it contains at least one match
        return matcher.find();
    }

}
