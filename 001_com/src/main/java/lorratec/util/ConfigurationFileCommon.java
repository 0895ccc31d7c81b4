package lorratec.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a configuration file: one "name=value   #comment" per line. Blank lines and lines
 * starting with '#' are skipped. A '#' starts the comment only at the line start or after a
 * blank, so values like "#FF0000" stay whole. Words "@xxx" in the comment are the property's
 * annotations, e.g. "refresh=10 min   #@sync shared by all sites".
 */
public class ConfigurationFileCommon
{
    private static final Pattern ANNOTATION = Pattern.compile("(?:^|\\s)@(\\w+)");

    private final File file;
    private final BufferedReader reader;
    private final String valueDelimiter;

    public ConfigurationFileCommon(File file)
    {
        this(file, "=");
    }

    public ConfigurationFileCommon(File file, String valueDelimiter)
    {
        this.file = file;
        this.reader = null;
        this.valueDelimiter = valueDelimiter;
    }

    public ConfigurationFileCommon(BufferedReader reader)
    {
        this.file = null;
        this.reader = reader;
        this.valueDelimiter = "=";
    }

    /**
     * Hands each property to the listener in file order, until the listener returns false.
     * A line with text but no delimiter throws a ParsingException (properties before it were given).
     */
    public void load(IConfigurationFileListener listener) throws IOException, ParsingException
    {
        BufferedReader in = reader != null ? reader : new BufferedReader(new FileReader(file));
        try
        {
            String line;
            int lineNumber = 0;
            while ((line = in.readLine()) != null)
            {
                lineNumber++;
                IConfigurationFileListener.Property property = parseLine(line, lineNumber);
                if (property != null && !listener.onPropertyDefinition(property))
                    break;
            }
        }
        finally
        {
            if (reader == null)
                in.close();
        }
    }

    private IConfigurationFileListener.Property parseLine(String line, int lineNumber) throws ParsingException
    {
        String text = line.trim();
        if (text.isEmpty() || text.startsWith("#"))
            return null;
        String comment = null;
        for (int i = 1; i < text.length(); i++)
        {
            if (text.charAt(i) == '#' && Character.isWhitespace(text.charAt(i - 1)))
            {
                comment = text.substring(i + 1).trim();
                text = text.substring(0, i).trim();
                break;
            }
        }
        int delimiter = text.indexOf(valueDelimiter);
        if (delimiter <= 0)
            throw new ParsingException("Line " + lineNumber + (file != null ? " of " + file : "")
                + ": no '" + valueDelimiter + "' after a property name: " + line);
        List<String> annotations = new ArrayList<String>();
        if (comment != null)
        {
            Matcher matcher = ANNOTATION.matcher(comment);
            while (matcher.find())
                annotations.add(matcher.group(1));
        }
        return new IConfigurationFileListener.Property(text.substring(0, delimiter).trim(),
            text.substring(delimiter + valueDelimiter.length()).trim(), comment, annotations);
    }

    public interface IConfigurationFileListener
    {
        /**
         * @return false to stop reading the file
         */
        boolean onPropertyDefinition(Property property) throws ParsingException;

        public static class Property
        {
            private final String name;
            private final String value;
            private final String comment;
            private final Collection<String> annotations;

            public Property(String name, String value, String comment, Collection<String> annotations)
            {
                this.name = name;
                this.value = value;
                this.comment = comment;
                this.annotations = annotations;
            }

            public String getName()
            {
                return name;
            }

            public String getValue()
            {
                return value;
            }

            public String getComment()
            {
                return comment;
            }

            public Collection<String> getAnnotations()
            {
                return annotations;
            }
        }
    }

    public static class ParsingException extends Exception
    {
        public ParsingException(String message)
        {
            super(message);
        }
    }
}
