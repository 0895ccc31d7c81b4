/*
 * Tags whose first word starts with '!' are comments: they write nothing, change no variable, and
 * processing resumes right after the tag.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class CommentToken extends AtomicToken {

    public CommentToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        return getEnd();
    }

}
