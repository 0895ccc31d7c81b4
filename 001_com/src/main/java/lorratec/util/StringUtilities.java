package lorratec.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers of the application.
 */
public final class StringUtilities
{
    /** An option or key naming a password, then its value (kept in group 1 / masked in group 2). */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile(
        "(?i)((?:^|[\\s\"'])[-/]{0,2}(?:password|passwd|pwd|pw|pass)(?:\\s*[=:]\\s*|\\s+))(\"[^\"]*\"|'[^']*'|\\S+)");

    private static final String PASSWORD_MASK = "********";

    private StringUtilities()
    {
    }

    /**
     * Replaces every occurrence of oldString by newString (no regular expression).
     */
    public static String replace(String source, String oldString, String newString)
    {
        if (source == null || oldString == null || oldString.isEmpty() || newString == null)
            return source;
        return source.replace(oldString, newString);
    }

    /**
     * Splits the text like a StringTokenizer on the characters of separators.
     */
    public static String[] getTokens(String text, String separators, boolean returnDelimiters)
    {
        return getTokensList(text, separators, returnDelimiters).toArray(new String[0]);
    }

    public static List<String> getTokensList(String text, String separators, boolean returnDelimiters)
    {
        List<String> result = new ArrayList<String>();
        if (text == null)
            return result;
        StringTokenizer tokenizer = new StringTokenizer(text, separators, returnDelimiters);
        while (tokenizer.hasMoreTokens())
            result.add(tokenizer.nextToken());
        return result;
    }

    /**
     * Reads an array written as "[a;b;c]" (the brackets are optional). The text is split on the
     * separator outside of nested brackets, so "[[1,2];[3,4]]" with ";" gives "[1,2]" and "[3,4]".
     * Each item is trimmed.
     */
    public static List<String> getArrayFromString(String text, String separator)
    {
        List<String> result = new ArrayList<String>();
        if (text == null)
            return result;
        String content = text.trim();
        if (content.startsWith("[") && content.endsWith("]"))
            content = content.substring(1, content.length() - 1);
        if (content.trim().isEmpty())
            return result;
        int depth = 0;
        int start = 0;
        for (int i = 0; i < content.length(); i++)
        {
            char c = content.charAt(i);
            if (c == '[')
                depth++;
            else if (c == ']')
                depth--;
            else if (depth == 0 && content.startsWith(separator, i))
            {
                result.add(content.substring(start, i).trim());
                start = i + separator.length();
                i = start - 1;
            }
        }
        result.add(content.substring(start).trim());
        return result;
    }

    public static String concatenateStrings(List<String> strings, String separator)
    {
        return String.join(separator, strings);
    }

    /**
     * Null-safe comparison ignoring case: two nulls are equal.
     */
    public static boolean equalsIgnoreCase(String s1, String s2)
    {
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    /**
     * The first maxLines lines of the stack trace (causes included), joined by endOfLine.
     */
    public static String getStackTrace(Throwable throwable, int maxLines, String endOfLine)
    {
        StringBuilder result = new StringBuilder();
        int lines = 0;
        for (Throwable t = throwable; t != null && lines < maxLines; t = t.getCause())
        {
            if (t != throwable)
            {
                result.append("Caused by: ").append(t).append(endOfLine);
                lines++;
            }
            for (StackTraceElement element : t.getStackTrace())
            {
                if (lines++ >= maxLines)
                    break;
                result.append("\tat ").append(element).append(endOfLine);
            }
        }
        return result.toString();
    }

    /**
     * Hides the value that follows a password option or key, e.g. "-password secret",
     * "--pwd=secret" or "password: secret", so the text can be logged.
     */
    public static String maskPasswordForLogging(String text)
    {
        if (text == null)
            return null;
        Matcher matcher = PASSWORD_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find())
            matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group(1) + PASSWORD_MASK));
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Reads a vector written as "[a,b,c]" (brackets optional).
     */
    public static double[] parse1DMatrix(String text)
    {
        List<String> items = getArrayFromString(text, ",");
        double[] result = new double[items.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = Double.parseDouble(items.get(i));
        return result;
    }

    /**
     * Reads a matrix written row by row as "[[a,b];[c,d]]" (rows may also be separated by ',').
     */
    public static double[][] parse2DMatrix(String text)
    {
        String separator = text != null && text.contains(";") ? ";" : ",";
        List<String> rows = getArrayFromString(text, separator);
        double[][] result = new double[rows.size()][];
        for (int i = 0; i < result.length; i++)
            result[i] = parse1DMatrix(rows.get(i));
        return result;
    }
}
