/*
 * Turns a template holding placeholders such as {$name$} into a regular expression that checks
 * strings against the template and extracts the text standing in each placeholder. The constructor
 * collects the placeholder names in template order. The regex is built lazily on the first call to
 * getTemplatePattern, matches or parse, and is then reused. Placeholders named DROP match any text
 * but capture nothing.
 */
package lorratec.util;

import com.lorratec.core.string.PatternUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyString {

    public static class PropertyStringFormatException extends Exception {
        private static final long serialVersionUID = 1L;

        public PropertyStringFormatException(String msg) {
            super(msg);
        }
    }

    /**
     * Regex that finds a placeholder, with group 1 holding its name; buildTemplatePropertyName
     * expects the name group to run from the format's first '(' to its last ')'.
     */
    final static String DEFAULT_PROPERTY_FORMAT = "\\{\\$((.*?))\\$\\}";
    final static String DEFAULT_PROPERTY_VALUE_PATTERN = "(.*?)";
    /**
     * This pattern is non-capturing, so DROP placeholders add no group and the capture numbers
     * stay aligned with propertyNameList.
     */
    final static String DROP_PATTERN = "(?:.*?)";
    public static final String DROP_VAR = "DROP";

    String template;
    List<String> propertyNameList;
    Pattern templatePattern;
    boolean doNotEscapte = false;
    String propertyFormat;
    String defaultPropertyValuePattern;
    /**
     * Per-name value patterns; any name missing from this map uses defaultPropertyValuePattern.
     */
    Map<String, String> propertyValuePatternMap = new HashMap<>();
    boolean initialized = false;


    public PropertyString(String template) throws PropertyStringFormatException {
        this(template, null, null);
    }

    public PropertyString(String template, String propertyFormat, String defaultPropertyValuePattern) throws PropertyStringFormatException {
        this.template = template;

        if (propertyFormat == null) {
            propertyFormat = DEFAULT_PROPERTY_FORMAT;
        }
        this.propertyFormat = propertyFormat;

        if (defaultPropertyValuePattern == null) {
            defaultPropertyValuePattern = DEFAULT_PROPERTY_VALUE_PATTERN;
        }
        this.defaultPropertyValuePattern = defaultPropertyValuePattern;

        Pattern propertyPattern = Pattern.compile(propertyFormat);
        propertyNameList = getPropertyList(template, propertyPattern);

    }

    /**
     * Returns the names in template order, which parse relies on to pair capture group i + 1 with
     * name i. A repeated name other than DROP is rejected with PropertyStringFormatException.
     */
    private static List<String> getPropertyList(String template, Pattern propertyPattern) throws PropertyStringFormatException {
        List<String> paramList = new ArrayList<>();
        Matcher matcher = null;
        matcher = propertyPattern.matcher(template);
        while (matcher.find()) {
            String prop = matcher.group(1);
            if (!DROP_VAR.equals(prop)) {
                if (paramList.contains(prop)) {
                    throw new PropertyStringFormatException("Bad template: property '" + prop + "' is defined multiple times in '" + template + "'");
                }
                paramList.add(prop);
            }
        }
        return paramList;
    }


    private void initPattern() {
        if( !initialized ) {
            // The escaped template is processed in order: DROP placeholders are replaced first,
            // then each named placeholder is replaced with its value pattern, and the result is
            // compiled case-insensitive.
            String regexp = doNotEscapte ? template : PatternUtils.escapeString(template);
            String templateProperty = buildTemplatePropertyName(DROP_VAR);
            regexp = regexp.replaceAll(templateProperty, DROP_PATTERN);

            for (String propertyName : propertyNameList) {
                templateProperty = buildTemplatePropertyName(propertyName);
                regexp = regexp.replaceAll(templateProperty, getPropertyValuePattern(propertyName));
            }

            templatePattern = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);
            initialized = true;
        }
    }

    /**
     * Builds the placeholder regex for one name by cutting the name group out of propertyFormat.
     * With the default format, start is the first '(' and end falls just past the last ')', so the
     * name id gives \{\$id\$\}, which matches the literal text {$id$}.
     */
    private String buildTemplatePropertyName(String propertyName) {
        int start = propertyFormat.indexOf('(');
        int end = propertyFormat.lastIndexOf(')');
        if (start < 0)
            start = 0;
        if (end < 0) {
            end = propertyFormat.length();
        } else {
            end += 1;
        }
        String templatePropertyName = propertyFormat.substring(0, start) + propertyName + propertyFormat.substring(end);
        return templatePropertyName;
    }

    private String getPropertyValuePattern(String propertyName) {
        String pattern = propertyValuePatternMap.get(propertyName);
        if (pattern == null) {
            pattern = defaultPropertyValuePattern;
        }
        return pattern;
    }

    public Pattern getTemplatePattern() {
        initPattern();
        return templatePattern;
    }

    public List<String> getPropertyNameList() {
        return propertyNameList;
    }

    public boolean matches(String string) {
        initPattern();
        return templatePattern.matcher(string).matches();
    }

    /**
     * Returns an empty map when the string does not match. Otherwise group i + 1 is stored under
     * the i-th name, and the loop stops when either the groups or the names run out.
     */
    public Map<String, String> parse(String string) {
        initPattern();
        Map<String, String> propertyMap = new HashMap<>();
        Matcher matcher = templatePattern.matcher(string);
        if (matcher.matches()) {
            for (int i = 0; i < matcher.groupCount() && i < propertyNameList.size(); i++) {
                propertyMap.put(propertyNameList.get(i), matcher.group(i + 1));
            }
        }
        return propertyMap;
    }

}
