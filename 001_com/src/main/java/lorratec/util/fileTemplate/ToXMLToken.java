/*
 * Writes the XML 1.0-escaped value of a context variable, writing "-" when the value is null. The
 * variable's name is the raw text between this token and its matching end token. Both treat and
 * skip return the end token's end, so that enclosed name is consumed rather than copied to the
 * output.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang3.StringEscapeUtils;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class ToXMLToken extends Token {
	public final static String TOKEN = "toxml";

	public ToXMLToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {
		EndToXMLToken endToken = findMatchingEndToXMLToken(filename, source);
		// The name is not trimmed, so whitespace around it reaches getValue as written.
		String valueSource = getValueString(filename, source);
		try {
			Object varValue = context.getValue(valueSource);
			if(varValue != null) {
				// Commons Lang escapeXml10 escapes the five XML entities and removes characters
				// that XML 1.0 does not allow.
				writer.write(StringEscapeUtils.escapeXml10(varValue.toString()));
			}
			else {
				writer.write("-");
			}
		}
		catch(PropertiesException e) {
			throw new FileTemplateException(e, filename, e.getMessage());
		}

		return endToken.getEnd();
	}

	protected EndToXMLToken findMatchingEndToXMLToken(String filename, String source) throws FileTemplateException {
		Token token = findMatching(filename, source, EndToXMLToken.class);
		if(token != null) {
			return (EndToXMLToken) token;
		}

		return null;

	}

	public int skip(String filename, String source) throws FileTemplateException {
		EndToXMLToken endToken = findMatchingEndToXMLToken(filename, source);
		return endToken.getEnd();
	}

	private String getValueString(String filename, String source) throws FileTemplateException {
		EndToXMLToken endToXMLToken = findMatchingEndToXMLToken(filename, source);
		String valueSource = source.substring(getEnd(), endToXMLToken.getStart());
		return valueSource;
	}
}
