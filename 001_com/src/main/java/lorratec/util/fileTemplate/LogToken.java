/*
 * Renders the text between a log tag and its matching end tag through a nested FileTemplateCommon
 * and sends the result to the default logger at info level instead of the output writer. Both
 * treat and skip resume past the end tag, so the body never appears in the generated output.
 */
package lorratec.util.fileTemplate;

import com.lorratec.log.factory.LoggerFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.slf4j.Logger;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class LogToken extends Token
{

  private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();


  public LogToken(int start,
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
    EndLogToken endLogToken = findMatchingEndLogToken(filename, source);
    String valueSource = source.substring(this.getEnd(), endLogToken.getStart());
    FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);
    StringWriter valueWriter = new StringWriter();
    // The body is rendered into its own StringWriter, so template tags inside it are expanded in
    // the log message while the caller's writer is untouched.
    fileTemplateCommon.generate(filename, valueWriter, valueSource);
    String logText = valueWriter.toString();

    LOGGER.info("** FileTemplateLog :" + logText);

    return endLogToken.getEnd();
  }

  protected EndLogToken findMatchingEndLogToken(String filename,
      String source)
    throws FileTemplateException
  {
    EndLogToken token = (EndLogToken) this.findMatching(filename,
        source,
        EndLogToken.class);

    if (token != null)
    {
      return token;
    }

    throw new FileTemplateException(filename,
        "No {$EndlogToken$} token found for '" + this.getText() + "'",
        source,
        this.getStart());
  }

  @Override
  public int skip(String filename,
      String source)
    throws FileTemplateException
  {
    return findMatchingEndLogToken(filename, source).getEnd();
  }
}
