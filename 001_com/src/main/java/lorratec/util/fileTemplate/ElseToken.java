/*
 * Treating an else tag directly always fails as an else with no if; isElseIf tells whether the tag
 * goes on with an if test.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class ElseToken extends AtomicToken {

    public ElseToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text, factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        throw new FileTemplateException(filename, "{$else$} without matching {$if...$}", source, getStart());
    }
    
    /**
     * Example: 'else if x' drops 'else', trims to 'if x' and answers true.
     */
    public boolean isElseIf() {
        return getText().substring("else".length()).trim().toLowerCase().startsWith("if");
    }
}
