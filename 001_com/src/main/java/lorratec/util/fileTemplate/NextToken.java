/*
 * Closing tag of foreach loops. A loop returns the position past its matching next tag, so a next
 * tag that reaches treat has no opening loop and is reported as an error.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class NextToken extends AtomicToken
{

  public NextToken(int start,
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
    throw new FileTemplateException(filename, "{$next$} without matching {$for...$}", source, this.getStart());
  }
}
