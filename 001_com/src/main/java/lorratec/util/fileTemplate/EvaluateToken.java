/*
 * Renders the body between an evaluate tag and its matching end tag as a nested template,
 * evaluates the resulting text as an arithmetic expression with ExprEval, and writes the number.
 * Evaluation failures raised as IllegalArgumentException are rethrown as FileTemplateException.
 * treat and skip both resume just past the end tag.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;

import lorratec.util.ExprEval;
import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesObjects;

class EvaluateToken extends Token
{

  public EvaluateToken(int start,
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
    EndEvaluateToken endEvaluateToken = findMatchingEndEvaluateToken(filename, source);
    String valueSource = source.substring(this.getEnd(), endEvaluateToken.getStart());
    FileTemplateCommon fileTemplateCommon = new FileTemplateCommon(context, this.factory);
    StringWriter valueWriter = new StringWriter();
    fileTemplateCommon.generate(filename, valueWriter, valueSource);
    String appendValue = valueWriter.toString();

    ExprEval eval = new ExprEval();
    String result;

    try
    {
      eval.exceptionOnError = true;

      double res = eval.evaluate(appendValue);

      // Whole results are printed through BigInteger, so 4.0 is written as "4" and 1e10 as
      // "10000000000" rather than "1.0E10". A value of 2.5 takes the other branch and prints as
      // "2.5". Infinity and NaN make this difference NaN, so they also take the other branch and
      // never reach new BigDecimal, which rejects them.
      if (Math.floor(res) - res == 0.0)
      {
        result = "" + new BigDecimal(res).toBigInteger();
      }
      else
      {
        result = "" + eval.evaluate(appendValue);
      }
    }
    catch (IllegalArgumentException e)
    {
      throw new FileTemplateException(e, filename, e.getMessage());
    }

    writer.write(result);

    return endEvaluateToken.getEnd();
  }

  protected EndEvaluateToken findMatchingEndEvaluateToken(String filename,
      String source)
    throws FileTemplateException
  {
    EndEvaluateToken token = (EndEvaluateToken) this.findMatching(filename,
        source,
        EndEvaluateToken.class);

    if (token != null)
    {
      return token;
    }

    throw new FileTemplateException(filename,
        "No {EndEvaluateToken$} token found for '" + this.getText() + "'",
        source,
        this.getStart());
  }

  @Override
  public int skip(String filename,
      String source)
    throws FileTemplateException
  {
    return findMatchingEndEvaluateToken(filename, source).getEnd();
  }
}
