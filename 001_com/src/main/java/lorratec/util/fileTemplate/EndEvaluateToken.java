/*
 * Closing tag of an evaluate block. Treating it directly always throws, reporting an endevaluate
 * without a matching evaluate at its start position; skip steps past it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

/**
 * fermeture du token evaluate
 */
class EndEvaluateToken extends AtomicToken {
    
    public EndEvaluateToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$endevaluate$} without matching {$evaluate$}",source, getStart());
    }

}
