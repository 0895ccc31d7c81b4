/*
 * Renders the template text between an escape tag and its matching end-escape tag through a nested
 * FileTemplateCommon. It then replaces each character listed after the tag keyword with a
 * backslash followed by that character, and writes the result. treat and skip both find the end
 * tag through findMatchingEndToHTMLToken, and both return the position just past it, so the caller
 * resumes after the whole block.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.StringUtilities;
import lorratec.util.properties.PropertiesObjects;

class EscapeToken extends Token
{

  public static final String TOKEN = "escape";

  /**
   * Used to cut the keyword off the tag text, which leaves the list of characters to escape.
   */
  public static final int TOKEN_LENGTH = EscapeToken.TOKEN.length();


  public EscapeToken(int start,
      int end,
      String text,
      BasicTokenFactory factory)
  {
    super(start, end, text, factory);
  }


  @Override
  public int treat(String filename,
      String source,
      Writer writer,
      PropertiesObjects context)
    throws IOException, FileTemplateException
  {
    EndEscapeToken endToken = findMatchingEndToHTMLToken(filename, source);
    String valueSource = source.substring(this.getEnd(), endToken.getStart());
    FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);
    StringWriter valueWriter = new StringWriter();
    fileTemplateCommon.generate(filename, valueWriter, valueSource);
    String stringToEscape = valueWriter.toString();

    // For tag text "escape '\"" this yields the two characters ' and ".
    String charsToEscape = this.getText().substring(TOKEN_LENGTH).trim();

    if (charsToEscape.isEmpty()) { throw new FileTemplateException(filename,
        "No character to escape found for {$" + TOKEN + " <chars to escape>$} in " + this.getText(),
        source,
        this.getStart()); }

    String result = stringToEscape;

    // Characters are processed in the order listed, so a backslash listed after other characters
    // also doubles the backslashes added before it: with chars "'\", the text a'b becomes a\'b and
    // then a\\'b.
    for (char aChar : charsToEscape.toCharArray())
    {
      String charToEscape = Character.valueOf(aChar).toString();
      result = StringUtilities.replace(result, charToEscape, "\\" + charToEscape);
    }

    writer.write(result);

    return endToken.getEnd();
  }

  @Override
  public int skip(String filename,
      String source)
    throws FileTemplateException
  {
    EndEscapeToken endToHTMLToken = findMatchingEndToHTMLToken(filename, source);

    if (endToHTMLToken == null)
    {
      return this.getEnd();
    }

    return endToHTMLToken.getEnd();
  }

  protected EndEscapeToken findMatchingEndToHTMLToken(String filename,
      String source)
    throws FileTemplateException
  {
    EndEscapeToken token = (EndEscapeToken) this.findMatching(filename,
        source,
        EndEscapeToken.class);

    if (token != null)
    {
      return token;
    }

    throw new FileTemplateException(filename,
        "No {$endescape$} token found for '" + this.getText() + "'",
        source,
        this.getStart());
  }
}
