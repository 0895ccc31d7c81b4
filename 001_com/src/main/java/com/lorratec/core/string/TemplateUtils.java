package com.lorratec.core.string;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Various methods to manage strings with patterns or regular expressions.
 * <p>
 * Safe because all patterns are generated with Pattern.compile() and protected against null pointer.
 *
 *
 */
public final class TemplateUtils {

    /**
     * Private constructor
     */
    private TemplateUtils() {
    }

    /* BASIC PATTERN(S) */

    /** Base pattern for template extraction */
    final static Pattern PATTERN_EXTRACT_TEMPLATE_VARS = Pattern.compile(".*?\\$\\{(.+?)\\}.*?");

    // METHOD(S)

    /**
     * Helper method to fill a text template with all matching variable values extracted from a context and a basic
     * pattern.
     * Basic syntax for the template is ${<VAR NAME>} with VAR NAME being fully case INSENSITIVE - this pattern needs to
     * be provided to evaluate ${VAR} expressions.
     *
     * @param context Context reference for the values to set in the template
     * @param str String template to insert values into
     *
     * @return String intermediate template with values inserted. May still contain unresolved variable(s)
     */
    public static String fillTemplateTextFromContext(final Map<String, String> context, final String str) {
        // The default prefix and suffix are "${" and "}", escaped for use in a regex.
        return fillTemplateTextFromContext(PATTERN_EXTRACT_TEMPLATE_VARS, "\\$\\{", "\\}", context, str);
    }

    /**
     * Helper method to fill a text template with all matching variable values extracted from a context and a pattern.
     * Basic syntax for the template is ${<VAR NAME>} with VAR NAME being fully case INSENSITIVE - this pattern needs to
     * be provided to evaluate ${VAR} expressions.
     *
     * @param pattern Pattern to extract variable(s) in template
     * @param varPrefix Prefix (string) to put in front of the variable name to be escaped as expected by the String replaceAll(); regex)
     * @param varSuffix Suffix (string) to put after the variable name to be escaped as expected by the String replaceAll(); regex)
     * @param context Context for the values to set in the template
     * @param str String template to insert values into
     *
     * @return String intermediate template with values inserted. May still contain unresolved variable(s)
     */
    public static String fillTemplateTextFromContext(final Pattern pattern, final String varPrefix, final String varSuffix, final Map<String, String> context, final String str) {
        // The pattern must capture the variable name in group 1.
        if (pattern == null) {
            throw new IllegalArgumentException("The provided pattern cannot be null");
        }
        String result = null;
        // A null template gives null. A null or empty context returns the template unchanged.
        if (str != null) {
            result = str;
            if ((context != null) && (!context.isEmpty())) {
                Matcher matcher = pattern.matcher(str);
                while (matcher.find()) {
                    // We didn't find any way to keep this replaceAll(), even with the replaceFirst() which doesn't
                    // scale any better, so when replacing, we'll get the name of the variable in group 1
                    String var = matcher.group(1); // 0 is the full match (even the blank blocks) and 1 is the first
                    // group (and the one we're focusing on)
                    String varLowerCase = var != null ? var.trim().toLowerCase() : var;
                    // Names are trimmed and lowercased before lookup, so "${ Name }" reads the key
                    // "name". Context keys must be lowercase to be found.
                    String value = context.get(varLowerCase);
                    // Variables with no value in the context stay in the text as written.
                    if (value != null) {
                        // the variable name is matched literally, not as a regular expression
                        result = result.replaceAll(varPrefix + Pattern.quote(var) + varSuffix, Matcher.quoteReplacement(value));
                    }
                }
            }
        }
        return result;
    }
}
