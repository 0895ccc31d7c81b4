/*
 * Handles a set token by splitting its text into a name and an expression at the first '=',
 * evaluating the expression against the context and storing the result under that name in the same
 * context, so later tokens see it; nothing is written and processing resumes at this token's end.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

/**
 * <p>Use set varName=expression to declare a new variable in the context or modify an already declared
 * one.</p>
 */
class SetToken extends AtomicToken {
	public SetToken(int start, int end, String text, BasicTokenFactory factory) {
		super(start, end, text, factory);
	}

	public int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException {
		try {
			// Drops the first four characters, so the text "set x = a.b" leaves "x = a.b".
			String expression = getText().substring(4).trim();
			int operatorPosition = expression.indexOf("=");

			if(operatorPosition < 0) {
				throw new FileTemplateException(filename, "No '=' in the {$set a=b$} token", source, getEnd());
			}

			String varName = expression.substring(0, operatorPosition).trim();
			// Only the first '=' splits, so "x = a==b" gives the name "x" and the expression
			// "a==b".
			String expression2 = expression.substring(operatorPosition + 1).trim();
			Object value = context.getExpressionValue(expression2);

			// The expression is evaluated before the name is checked, so an evaluation error is
			// reported even when the name is also rejected.
			if(varName.indexOf('.') >= 0 || varName.indexOf('$') >= 0 || varName.indexOf('{') >= 0 || varName.indexOf('}')>= 0 ) {
				throw new FileTemplateException(filename, "In {$set varname=b$} token, the varname cannot contain '$','.','{' or '}'", source, getEnd());
			}

			context.put(varName, value);
		}
		catch(PropertiesException e) {
			throw new FileTemplateException(e, filename, e.getMessage(), source, getEnd());
		}

		return getEnd();
	}
}
