/*
 * Handles an {$Append name$} ... {$EndAppend$} block: the body between the two tags is rendered
 * with the same context, and the text is added to the end of the named variable, with nothing
 * written to the output. skip passes over the whole block without rendering it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class AppendToken extends Token {
    
    public AppendToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start, end, text,factory);
    }

    @Override
    public int treat(String filename, String source, Writer writer, PropertiesObjects context) throws IOException, FileTemplateException {
        try {
            // The name follows the seven characters of 'Append ', so 'Append' alone is too short.
            // Example: text 'Append total' gives the name 'total'.
            if (getText().length() < "Append ".length()) {
                throw new FileTemplateException(filename, "In {$Append varname$} token, the varname is missing", source, getEnd());
            }
            String varName = getText().substring("Append ".length()).trim();
            if (varName.indexOf('.') >=0 || varName.indexOf('$')>=0 || varName.indexOf('{') >=0 || varName.indexOf('}') >= 0) {
                throw new FileTemplateException(filename, "In {$Append varname$} token, the varname ('" + varName + "') cannot contain '$','.','{' or '}'", source, getEnd());
            }
            
            EndAppendToken endAppendToken = findMatchingEndAppendToken(filename, source);
            
            String valueSource = source.substring(getEnd(), endAppendToken.getStart());
            // The body goes to a separate writer, with its tags resolved against the shared
            // context.
            FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);
            StringWriter valueWriter = new StringWriter();
            fileTemplateCommon.generate(filename, valueWriter, valueSource);
            
            // A missing variable counts as empty. Example: a value 'a' plus body output 'b' stores
            // 'ab'.
            Object origValue = context.getValue(varName);
            if (origValue == null) {
                origValue = "";
            } else {
                origValue = origValue.toString();
            }
            
            String appendValue = valueWriter.toString();
            
            String newValue = ((String)origValue) + appendValue;
            
            context.put(varName, newValue);
            
            // The caller resumes after {$EndAppend$}.
            return endAppendToken.getEnd();
        } catch (PropertiesException e) {
            throw new FileTemplateException(e, filename, e.getMessage());
        }
    }

    protected EndAppendToken findMatchingEndAppendToken(String filename, String source) throws FileTemplateException {
        EndAppendToken token = (EndAppendToken) findMatching(filename, source, EndAppendToken.class);
        // A null result from findMatching is reported as a missing {$EndAppend$}, positioned at
        // this token's start.
        if (token != null) {
            return token;
        } else {
            throw new FileTemplateException(filename, "No {$EndAppend$} token found for '" + getText() + "'", source, getStart());
        }
    }
    
    @Override
    public int skip(String filename, String source) throws FileTemplateException {
        return findMatchingEndAppendToken(filename, source).getEnd();
    }

}
