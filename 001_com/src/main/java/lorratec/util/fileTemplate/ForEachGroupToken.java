/*
 * Repeats the template text between a foreachgroup tag and its matching next tag once for each
 * consecutive group of list elements, binding each group as a Vector to the loop variable. The tag
 * must consist of the six words "foreachgroup var of N in expr", and the list value read from the
 * context must be an Enumeration or a Vector. Every group is rendered by a new FileTemplateCommon
 * over one child context built from the caller's, so the variable is simply overwritten per group.
 * treat returns the position past the next tag.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

class ForEachGroupToken extends IterationToken
{

  public ForEachGroupToken(int start,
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
    StringTokenizer st = new StringTokenizer(this.getText());

    if (st.countTokens() != 6)
    {
      throw new FileTemplateException(filename,
          "Invalid {$foreachgroup var of x in object.value $} token '" + this.getText() + "'",
          source,
          this.getStart());
    }

    String foreach = st.nextToken();
    String localVar = st.nextToken();
    String of = st.nextToken();
    // The group size N is the fourth word of the tag.
    int size = Integer.valueOf(st.nextToken()).intValue();
    String in = st.nextToken();
    String listVarExpr = st.nextToken();

    if ((foreach.toLowerCase().compareTo("foreachgroup") != 0) || (of.toLowerCase().compareTo("of") != 0)
        || (in.toLowerCase().compareTo("in") != 0)) { throw new FileTemplateException(filename,
      "Invalid {$foreachgroup var of x in object.value $} token '" + this.getText() + "'",
      source,
      this.getStart()); }

    if (localVar.indexOf('.') >= 0) { throw new FileTemplateException(filename,
        "variable cannot contain any '.' in {$foreach var ... $} '" + localVar + "'",
        source,
        this.getStart()); }

    try
    {
      Object valuesObject = context.getValue(listVarExpr);
      Enumeration valuesEnum;

      if (valuesObject instanceof Enumeration)
      {
        valuesEnum = (Enumeration) valuesObject;
      }
      else if (valuesObject instanceof Vector)
      {
        valuesEnum = ((Vector) valuesObject).elements();
      }
      else { throw new FileTemplateException(filename,
          "in {$foreach var ... $}, the value must be an enumeration or a vector :" + valuesObject,
          source,
          this.getStart()); }

      NextToken nextToken = this.findMatchingNextToken(filename, source);
      String iterationScope = source.substring(this.getEnd(), nextToken.getStart());
      PropertiesObjects newContext = new PropertiesObjects(context);

      while (valuesEnum.hasMoreElements())
      {
        Vector tempVector = new Vector();
        int i = 0;

        // With N at zero or less the inner loop would take no elements and this loop would never
        // end, so such sizes are rejected; the check is reached only once at least one element
        // exists.
        if (size <= 0) { throw new FileTemplateException(filename,
            "Invalid {$foreachgroup var of x in object.value $} token '" + this.getText() + "'",
            source,
            this.getStart()); }

        // The last group holds the remainder: five elements with N = 2 give groups of 2, 2 and 1.
        while (i < size && valuesEnum.hasMoreElements())
        {
          tempVector.addElement(valuesEnum.nextElement());
          i++;
        }

        newContext.put(localVar, tempVector);

        FileTemplateCommon iterationFileTemplate = new FileTemplateCommon(newContext, this.factory);

        iterationFileTemplate.generate(filename, writer, iterationScope);
      }

      return nextToken.getEnd();
    }
    catch (PropertiesException e)
    {
      throw new FileTemplateException(e, filename, e.getMessage());
    }
    catch (ClassCastException e)
    {
      throw new FileTemplateException(e,
          filename,
          "Value of '" + listVarExpr + "' is not a vector");
    }
  }
}
