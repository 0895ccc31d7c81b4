/*
 * Evaluates the boolean expression after "if" in the context. It renders either the text up to the
 * matching else (or endif), or the text between the else and the endif, each through a nested
 * FileTemplateCommon. An else-if is handled by rebuilding the remaining text into a new if ...
 * endif block and rendering that, so the chain is evaluated one link at a time. treat and skip
 * both resume past the matching endif; property errors are logged and rethrown as
 * FileTemplateException.
 */
package lorratec.util.fileTemplate;

import com.lorratec.log.factory.LoggerFactory;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class IfToken extends Token
{

  private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();


  public IfToken(int start,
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
    try
    {
      // Tag text shorter than "if " cannot hold an expression.
      if (this.getText().length() < "if ".length())
      {
        throw new FileTemplateException(filename, "In {$if expression$} token, the expression is missing", source, this.getStart());
      }
      String varExpression = this.getText().substring("if ".length()).trim();
      boolean isConditionSatisfied = context.getBooleanExpressionValue(varExpression);

      ElseToken elseToken = this.findMatchingElseToken(filename, source);
      EndifToken endifToken = this.findMatchingEndifToken(filename, source);
      // Without an else, the then-branch runs up to the endif; the else is optional while the
      // endif is required.
      int thenEnd = (elseToken != null) ? elseToken.getStart() : endifToken.getStart();
      String thenSource = source.substring(this.getEnd(), thenEnd);
      String elseSource = null;

      if (elseToken != null)
      {
        elseSource = source.substring(elseToken.getEnd(), endifToken.getStart());
      }

      if (isConditionSatisfied)
      {
        FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);
        fileTemplateCommon.generate(filename, writer, thenSource);
      }
      else
      {
        if (elseSource != null)
        {
          if (elseToken.isElseIf())
          {
            // The text after "else" becomes a fresh if tag: for tag text "elseif a", the rebuilt
            // source is "{$if a$}" followed by the else body and "{$endif$}", so the rest of the
            // chain is parsed and evaluated as its own if block.
            String completeElseSource = "{$"
                + elseToken.getText().substring("else".length())
                + "$}"
                + elseSource
                + "{$"
                + "endif$}";

            FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);

            fileTemplateCommon.generate(filename, writer, completeElseSource);
          }
          else
          {
            FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);

            fileTemplateCommon.generate(filename, writer, elseSource);
          }
        }
      }

      return endifToken.getEnd();
    }
    catch (PropertiesException e)
    {
      LOGGER.error(e.getMessage(), e);
      throw new FileTemplateException(e, filename, e.getMessage());
    }
  }

  protected EndifToken findMatchingEndifToken(String filename,
      String source)
    throws FileTemplateException
  {
    EndifToken token = (EndifToken) this.findMatching(filename, source, EndifToken.class);

    if (token != null)
    {
      return token;
    }

    throw new FileTemplateException(filename,
        "No {$endif$} token found for '" + this.getText() + "'",
        source,
        this.getStart());
  }

  /**
   * Unlike the endif lookup, a missing else returns null rather than raising an error.
   */
  protected ElseToken findMatchingElseToken(String filename,
      String source)
    throws FileTemplateException
  {
    ElseToken token = (ElseToken) this.findMatching(filename, source, ElseToken.class);

    return token;
  }

  @Override
  public int skip(String filename,
      String source)
    throws FileTemplateException
  {
    return this.findMatchingEndifToken(filename, source).getEnd();
  }
}
