/*
 * Inserts another template file at the tag's position, rendering it with the current context into
 * the same writer. The file name is the single word after the keyword. It is resolved against the
 * directory of the context value _sourcefilename when that value is present, and used as given
 * otherwise; the position just past the tag is returned.
 */
package lorratec.util.fileTemplate;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.StringTokenizer;

import org.slf4j.Logger;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class IncludeToken extends AtomicToken
{

  private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();


  public IncludeToken(int start,
      int end,
      String text,
      BasicTokenFactory basicTokenFactory)
  {
    super(start, end, text, basicTokenFactory);
  }


  @Override
  public int treat(String filename,
      String source,
      Writer writer,
      PropertiesObjects context)
    throws IOException, FileTemplateException
  {

    StringTokenizer stringTokenizer = new StringTokenizer(this.getText(), " ");
    
    // Because the text is split on spaces only, the tag must be exactly the keyword and one file
    // name, so names containing spaces are rejected.
    if (stringTokenizer.countTokens() != 2) { throw new FileTemplateException(filename,
    "invalid {$ include filename $} element",
    source,
    this.getStart()); }

    stringTokenizer.nextToken();
    String includedFileName = stringTokenizer.nextToken();
    FileTemplateCommon template = new FileTemplateCommon(context, this.factory);

    File includedFile = null;

    try
    {
      Object sourceFileName = context.getValue("_sourcefilename");

      if (sourceFileName != null)
      {
        includedFile = new File(new File(sourceFileName.toString()).getParent(), includedFileName);
      }
    }
    catch (PropertiesException | IllegalArgumentException e)
    {
    }
    finally
    {
      // This fallback applies when the context has no source file name or when looking it up
      // failed.
      if (includedFile == null)
      {
        includedFile = new File(includedFileName);
      }
    }

    // A missing file is only logged here; generation from the file is still attempted.
    if (!includedFile.exists())
    {
      LOGGER.info("In '" + this.getText() + "', file not found :" + includedFile.getAbsolutePath());
    }

    template.generateFromFileToWriter(writer, includedFile);

    return this.getEnd();
  }

}
