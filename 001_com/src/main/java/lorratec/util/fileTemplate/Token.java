package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

/**
 * <p>Basic token (base class of all tokens in file template)</p>
 */
public abstract class Token {
	/**
	 * start and end are positions of this token in source. Processing resumes from the value
	 * returned by treat or skip.
	 */
	protected int start;
	protected int end;
	protected String text;
	protected BasicTokenFactory factory;

	/**
	 * <p>Constructor for Token.</p>
	 *
	 * @param start a int.
	 * @param end a int.
	 * @param text a {@link java.lang.String} object.
	 * @param factory a {@link lorratec.util.fileTemplate.BasicTokenFactory} object.
	 */
	protected Token(int start, int end, String text, BasicTokenFactory factory) {
		this.text = text;
		this.start = start;
		this.end = end;
		this.factory = factory;
	}

	/**
	 * <p>treat.</p>
	 *
	 * @param filename a {@link java.lang.String} object.
	 * @param source a {@link java.lang.String} object.
	 * @param writer a {@link java.io.Writer} object.
	 * @param context a {@link lorratec.util.properties.PropertiesObjects} object.
	 * @return a int.
	 * @throws java.io.IOException if any.
	 * @throws lorratec.util.FileTemplateException if any.
	 */
	public abstract int treat(String filename, String source, Writer writer, PropertiesObjects context)
			throws IOException, FileTemplateException;

    /**
     * <p>getTranslationString.</p>
     *
     * @param filename a {@link java.lang.String} object.
     * @param source a {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     * @throws lorratec.util.FileTemplateException if any.
     */
    public String getTranslationString(String filename, String source) throws FileTemplateException {
		// Default: no translation string. Subclasses may override.
		return null;
	}

	/**
	 * <p>skip.</p>
	 *
	 * @param filename a {@link java.lang.String} object.
	 * @param source a {@link java.lang.String} object.
	 * @return a int.
	 * @throws lorratec.util.FileTemplateException if any.
	 */
	public abstract int skip(String filename, String source) throws FileTemplateException;

	/**
	 * <p>Getter for the field <code>start</code>.</p>
	 *
	 * @return a int.
	 */
	public int getStart() {
		return start;
	}

	/**
	 * <p>Getter for the field <code>end</code>.</p>
	 *
	 * @return a int.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * <p>Getter for the field <code>text</code>.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Walks forward from this token's end and advances by each found token's skip(). A nested
	 * block is therefore jumped over whole, and its own end token is never taken for ours. For
	 * example, an inner tohtml block is skipped so the outer one finds its own end.
	 */
	protected Token findMatching(String filename, String source, Class searchedTokenClass)
			throws FileTemplateException {
		Token token;
		for(int position = getEnd(); ((token = factory.nextToken(filename, source, position)) != null); position = token
				.skip(filename, source)) {
			if(searchedTokenClass.isInstance(token)) { return token; }
		}

		// Returns null when the factory runs out of tokens before a match.
		return null;
	}
}
