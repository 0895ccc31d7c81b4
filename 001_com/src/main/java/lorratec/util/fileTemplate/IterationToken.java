/*
 * Shared base for the foreach tags. Both variants close with a next tag, so the lookup of that tag
 * lives here. skip returns the position past the matching next tag, the same place where treat
 * resumes.
 */
package lorratec.util.fileTemplate;

import lorratec.util.FileTemplateException;

abstract class IterationToken extends Token
{

  IterationToken(int start,
      int end,
      String text,
      BasicTokenFactory factory)
  {
    super(start, end, text, factory);
  }


  protected NextToken findMatchingNextToken(String filename,
      String source)
    throws FileTemplateException
  {
    NextToken token = (NextToken) this.findMatching(filename, source, NextToken.class);

    if (token != null)
    {
      return token;
    }

    throw new FileTemplateException(filename,
        "No {$next$} token found for '" + this.getText() + "'",
        source,
        this.getStart());
  }

  @Override
  public int skip(String filename,
      String source)
    throws FileTemplateException
  {
    // A missing next tag raises an error rather than returning a position.
    NextToken nextToken = this.findMatchingNextToken(filename, source);

    return nextToken.getEnd();
  }
}
