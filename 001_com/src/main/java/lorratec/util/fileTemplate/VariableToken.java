/*
 * Writes the value of the context variable named by the whole token text, printing "-" when the
 * value is null. It returns the token's end so output continues after it.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

/**
 * <p>Writes the value of a context variable</p>
 *
 */
class VariableToken extends AtomicToken {
	public VariableToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {

		try {
			Object varValue = context.getValue(getText());
			if(varValue != null) {
				writer.write(varValue.toString()); 
			}
			else {
				writer.write("-");
			}
		}
		catch(PropertiesException e) {
			throw new FileTemplateException(e, filename, e.getMessage());
		}

		return getEnd();
	}
}
