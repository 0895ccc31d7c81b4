/*
 * Closing tag of a withcontext block. Treating it directly always throws at its start as an
 * EndWith without WithContext; skip only steps past it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EndWithToken extends AtomicToken {

    public EndWithToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$EndWith$} without matching {$WithContext$}", source, getStart());
    }
}
