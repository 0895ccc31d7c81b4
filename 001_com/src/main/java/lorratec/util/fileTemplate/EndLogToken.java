/*
 * Closing tag of a log block. Treating it directly always throws at its start position as
 * unmatched; the inherited skip only steps past it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EndLogToken extends AtomicToken {

    public EndLogToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$endlog$} without matching {$log$}", source, getStart());
    }

}
