/*
 * Renders the block up to the matching end-with token with one extra variable. The text after the
 * keyword is parsed as name=expression, the expression is evaluated in the current context, and
 * the name is bound in a new context built from the current one. The block body is then generated
 * as a nested template into the same writer with that context, scoping the binding to the block.
 * Both treat and skip return the end token's end.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class WithContextToken extends Token {
	public final static String TOKEN = "withcontext";
	private final static int TOKEN_LENGTH = TOKEN.length();

	public WithContextToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {

		// Looked up before the text is parsed, so a missing end token is reported first, at this
		// token's start.
		EndWithToken endWithToken = findMatchingEndWithToken(filename, source);

		try {
			String expression = getText().substring(TOKEN_LENGTH).trim();
			int operatorPosition = expression.indexOf("=");

			if(operatorPosition < 0) {
				throw new FileTemplateException(filename, "No '=' in the {$set a=b$} token", source, getEnd());
			}

			String varName = expression.substring(0, operatorPosition).trim();
			String expression2 = expression.substring(operatorPosition + 1).trim();
			Object value = context.getExpressionValue(expression2);

			if(varName.indexOf('.') >= 0 || varName.indexOf('$') >= 0 || varName.indexOf('{') >= 0 || varName.indexOf('}')>= 0 ) {
				throw new FileTemplateException(filename, "In {$set varname=b$} token, the varname cannot contain '$','.','{' or '}'", source, getEnd());
			}

			// The scope is the raw source between the two tokens; any tokens inside it are
			// processed by the nested generation below.
			String withScope = source.substring(getEnd(), endWithToken.getStart());

			// The variable is bound in a new context instead of the caller's, unlike the set
			// token, which stores into the current context.
			PropertiesObjects newContext = new PropertiesObjects(context);
			newContext.putNew(varName, value);

			FileTemplateCommon iterationFileTemplate = new FileTemplateCommon(
					newContext, factory);
			iterationFileTemplate.generate(filename, writer, withScope);
		}
		catch(PropertiesException e) {
			throw new FileTemplateException(e, filename, e.getMessage(), source, getEnd());
		}

		return endWithToken.getEnd();
	}

	protected EndWithToken findMatchingEndWithToken(String filename, String source) throws FileTemplateException {
		Token token = findMatching(filename, source, EndWithToken.class);
		if(token != null) {
			return (EndWithToken) token;
		}

		throw new FileTemplateException(filename, "No {$EndWith$} token found for '" + getText() + "'", source, getStart());
	}

	public int skip(String filename, String source) throws FileTemplateException {
		return findMatchingEndWithToken(filename, source).getEnd();
	}
}
