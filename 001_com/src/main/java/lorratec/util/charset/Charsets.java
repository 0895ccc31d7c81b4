/*
 * Names the UTF-8 and ISO-8859-1 charsets as constants and looks up any other charset by name.
 */
package lorratec.util.charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the application names.
 */
public final class Charsets
{
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;

    private Charsets()
    {
    }

    public static Charset getCharset(String name)
    {
        // An unsupported name throws UnsupportedCharsetException, and a malformed one throws
        // IllegalCharsetNameException.
        return Charset.forName(name);
    }
}
