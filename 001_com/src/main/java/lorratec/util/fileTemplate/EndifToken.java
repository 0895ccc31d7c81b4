/*
 * Closing tag of an if block. Treating it directly always throws at its start as an endif without
 * an if; skip only steps past it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EndifToken extends AtomicToken {

    public EndifToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$endif$} without matching {$if...$}", source, getStart());
    }

}
