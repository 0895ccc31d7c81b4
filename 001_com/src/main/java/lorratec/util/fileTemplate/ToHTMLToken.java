/*
 * Writes HTML-encoded output in two forms. When the token text is longer than the bare keyword,
 * the rest of the text names a context variable whose value is encoded and written, with "-" for
 * null. Otherwise the text up to the matching end token is rendered as a nested template with the
 * same context and factory, and that result is encoded. skip makes the same choice as treat, so
 * both return the same resume position.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.HTMLEncode;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class ToHTMLToken extends Token {
	public final static String TOKEN = "tohtml";
	public final static int TOKEN_LENGTH = TOKEN.length(); // sans les espaces

	public ToHTMLToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {
		if(isSingleToken()) {
			try {
				// Extrait la valeur de la variable a convertir en HTML
				String varSourceText = getText().substring(TOKEN_LENGTH);
				Object varValue = context.getValue(varSourceText);
				if(varValue != null) {
					writer.write(encodeHTML(varValue.toString()));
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
		else {
			// Genere la chaine
			EndToHTMLToken endToken = findMatchingEndToHTMLToken(filename, source);
			String valueSource = getValueString(filename, source);
			FileTemplateCommon template = new FileTemplateCommon(context, factory);
			StringWriter valueWriter = new StringWriter();
			// Rendering into a StringWriter first lets the whole block be encoded in one pass
			// before anything reaches the outer writer.
			template.generate(filename, valueWriter, valueSource);
			writer.write(encodeHTML(valueWriter.toString()));
			return endToken.getEnd();
		}
	}

	private boolean isSingleToken() {
		// Length is measured after trimming, so a text of "tohtml" followed only by spaces takes
		// the block form.
		return getText().trim().length() > TOKEN_LENGTH;
	}

	private String encodeHTML(String varValue) {
		return HTMLEncode.encode(varValue, "<br>\n");
	}

	protected EndToHTMLToken findMatchingEndToHTMLToken(String filename, String source) throws FileTemplateException {
		Token token = findMatching(filename, source, EndToHTMLToken.class);
		if(token != null) {
			return (EndToHTMLToken) token;
		}

		return null;

	}

	public int skip(String filename, String source) throws FileTemplateException {
		if(isSingleToken()) {
			return getEnd();
		}
		else {
			EndToHTMLToken endToHTMLToken = findMatchingEndToHTMLToken(filename, source);
			return endToHTMLToken.getEnd();
		}
	}

	private String getValueString(String filename, String source) throws FileTemplateException {
		EndToHTMLToken endtoHTMLToken = findMatchingEndToHTMLToken(filename, source);
		String valueSource = source.substring(getEnd(), endtoHTMLToken.getStart());
		return valueSource;
	}
}
