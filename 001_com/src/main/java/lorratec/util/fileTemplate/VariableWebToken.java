/*
 * Writes the value of the context variable named by the token text, URL-encoded as UTF-8. The text
 * "No information" is written instead when the value or its string form is null, and the token's
 * end is returned.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

/**
 * <p>Writes the URL-encoded value of a context variable</p>
 *
 */
class VariableWebToken extends AtomicToken {
	public VariableWebToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {

		try {
			Object varValue = context.getValue(getText());
			if (varValue != null && varValue.toString() != null) {
				writer.write(
						URLEncoder.encode(varValue.toString(), "UTF-8").replace("+", "%20"));
			} else {
				writer.write("No information");
			}
		} catch (PropertiesException e) {
			throw new FileTemplateException(e, filename, e.getMessage());
		}

		return getEnd();
	}
}
