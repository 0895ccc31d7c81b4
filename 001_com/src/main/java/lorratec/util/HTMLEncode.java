package lorratec.util;

/**
 * Encodes a text so that it shows as it is in an HTML page.
 */
public final class HTMLEncode
{
    private HTMLEncode()
    {
    }

    /**
     * Escapes the HTML special characters; each line break becomes newLineReplacement.
     */
    public static String encode(String text, String newLineReplacement)
    {
        if (text == null)
            return null;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '"': result.append("&quot;"); break;
                case '\r':
                    if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
                        i++;
                    result.append(newLineReplacement);
                    break;
                case '\n': result.append(newLineReplacement); break;
                default: result.append(c);
            }
        }
        return result.toString();
    }
}
