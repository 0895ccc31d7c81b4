/*
 * Base for tokens without a body or closing tag: skipping one resumes right after its own end.
 */
package lorratec.util.fileTemplate;

import lorratec.util.FileTemplateException;

public abstract class AtomicToken extends Token {

    protected AtomicToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int skip(String filename, String source) throws FileTemplateException {
        return getEnd();
    }
    
}
