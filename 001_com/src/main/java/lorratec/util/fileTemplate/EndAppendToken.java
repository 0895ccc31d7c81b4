/*
 * Marks the end of an Append block. AppendToken looks it up and resumes after it, so treating it
 * directly means no Append opened it, and it always throws.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EndAppendToken extends AtomicToken {
    
    public EndAppendToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$EndAppend$} without matching {$append$}", source, getStart());
    }

}
