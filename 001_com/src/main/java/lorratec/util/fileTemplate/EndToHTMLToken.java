/*
 * Closing tag of a tohtml block; treating it directly always throws as unmatched, and skip steps
 * past it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EndToHTMLToken extends AtomicToken {

    /**
     * Lowercase, since the factory compares it with the lowercased first word.
     */
    public static final String TOKEN = "endtohtml";

    public EndToHTMLToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$EndToHTMLToken$} without matching {$ToHTML$}", source, getStart());
    }
}
