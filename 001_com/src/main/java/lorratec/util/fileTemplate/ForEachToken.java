/*
 * Repeats the template text between a foreach tag and its matching next tag once per element of a
 * list read from the context, binding the element and its neighbours to variables. The tag is
 * "foreach var in expr", optionally followed by "sort prop" or "sort_reverse prop". When sorting
 * is requested, sortValues copies the elements, orders them by the string form of a property and
 * hands back an Enumeration for the loop. Each element is rendered by a new FileTemplateCommon
 * over one child context built from the caller's, and treat returns the position past the next
 * tag.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

import lorratec.util.Condition;
import lorratec.util.FileTemplateCommon;
import lorratec.util.FileTemplateException;
import lorratec.util.VectorUtilities;
import lorratec.util.properties.EnumerationPropertiesAdapter;
import lorratec.util.properties.IPropertyObject;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;
import lorratec.util.properties.VectorPropertiesAdapter;

class ForEachToken extends IterationToken
{

  public ForEachToken(int start,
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
    int tokensCount = st.countTokens();

    // Four words give the plain form and six the sorted form; five words are rejected here.
    if ((tokensCount != 4) && (tokensCount != 6)) { throw new FileTemplateException(filename,
        "Invalid {$foreach var in object.value $} token '" + this.getText() + "'",
        source,
        this.getStart()); }

    String foreach = st.nextToken();
    String localVar = st.nextToken();
    String in = st.nextToken();
    String listVarExpr = st.nextToken();
    String sort = null;
    String sortCriteria = null;

    if (st.hasMoreTokens())
    {
      sort = st.nextToken();
      sortCriteria = st.nextToken();
    }

    if (!StringUtils.equalsIgnoreCase(foreach, "foreach") || !StringUtils.equalsIgnoreCase(in, "in")) { throw new FileTemplateException(filename,
        "Invalid {$foreach var in object.value $} token '" + this.getText() + "'",
        source,
        this.getStart()); }

    if ((sort != null) && !StringUtils.equalsIgnoreCase(sort, "sort") && !StringUtils.equalsIgnoreCase(sort, "sort_reverse")) { throw new FileTemplateException(filename,
        "Invalid {$foreach var in object.value sort property$} or {$foreach var in object.value sort_reverse property$} token '" + this.getText() + "'",
        source,
        this.getStart()); }

    if (localVar.indexOf('.') >= 0) { throw new FileTemplateException(filename,
        "variable cannot contain any '.' in {$foreach var ... $} '" + localVar + "'",
        source,
        this.getStart()); }

    try
    {
      Object valuesObject = context.getValue(listVarExpr);

      if (sort != null)
      {
        // Lets the sort property be written relative to the loop variable: with var item,
        // "item.name" becomes "name".
        if (sortCriteria.startsWith(localVar + "."))
        {
          sortCriteria = sortCriteria.substring(localVar.length() + 1);
        }

        // sortValues returns an Enumeration, so a sorted list always takes the first branch below.
        valuesObject = this.sortValues(filename,
            source,
            valuesObject,
            sortCriteria,
            StringUtils.equalsIgnoreCase(sort, "sort_reverse"));
      }

      Enumeration valuesEnum;

      // Only these list forms are accepted; anything else, null included, is an error.
      if (valuesObject instanceof Enumeration)
      {
        valuesEnum = (Enumeration) valuesObject;
      }
      else
        if (valuesObject instanceof Collection)
        {
          valuesEnum = Collections.enumeration((Collection<?>) valuesObject);
        }
        else
          if (valuesObject instanceof VectorPropertiesAdapter)
          {
            valuesEnum = Collections.enumeration(((VectorPropertiesAdapter) valuesObject).getVector());
          }
          else
            if (valuesObject instanceof EnumerationPropertiesAdapter)
            {
              valuesEnum = ((EnumerationPropertiesAdapter) valuesObject).getEnumeration();
            }
            else { throw new FileTemplateException(filename,
                "in {$foreach var ... $}, the value must be an enumeration or a vector :" + valuesObject,
                source,
                this.getStart()); }

      NextToken nextToken = this.findMatchingNextToken(filename, source);
      String iterationScope = source.substring(this.getEnd(), nextToken.getStart());
      PropertiesObjects newContext = new PropertiesObjects(context);

      // The loop keeps one element of look-ahead so that each pass knows its neighbours. The
      // hasIteration and hasNext flags, not null checks, decide when to stop, so null elements are
      // still iterated.
      Object previousObject = null;
      boolean hasIteration = valuesEnum.hasMoreElements();
      Object iterationObject = hasIteration ? valuesEnum.nextElement() : null;
      boolean hasNext = valuesEnum.hasMoreElements();
      Object nextObject = hasNext ? valuesEnum.nextElement() : null;

      while (hasIteration)
      {
        newContext.put(localVar, iterationObject);
        // For list a, b, c and variable x, the passes see (x=a, previousx="", nextx=b), then (b,
        // a, c), then (c, b, ""). A missing or null neighbour is bound as an empty string.
        newContext.put("previous" + localVar, (previousObject != null) ? previousObject : "");
        newContext.put("next" + localVar, (nextObject != null) ? nextObject : "");

        FileTemplateCommon iterationFileTemplate = new FileTemplateCommon(newContext, this.factory);

        iterationFileTemplate.generate(filename, writer, iterationScope);

        // Shifts the window one step: the current element becomes previous, the look-ahead becomes
        // current, and a new look-ahead is read.
        previousObject = iterationObject;
        iterationObject = nextObject;
        hasIteration = hasNext;
        hasNext = valuesEnum.hasMoreElements();
        nextObject = hasNext ? valuesEnum.nextElement() : null;
      }

      return nextToken.getEnd();
    }
    catch (PropertiesException e)
    {
      throw new FileTemplateException(e, filename, e.getMessage());
    }
    catch (ClassCastException e)
    {
      throw new FileTemplateException(e, filename, "Value of '" + listVarExpr + "' is not a vector");
    }
  }

  /**
   * Copies an Enumeration, a Vector or a VectorPropertiesAdapter into a new Vector, checks that
   * every element is an IPropertyObject, and sorts by the string value of the named property.
   * Other Collection types and EnumerationPropertiesAdapter are rejected here, even though the
   * unsorted loop accepts them. An Enumeration argument is used up by the copy.
   */
  private Object sortValues(String filename,
      String source,
      Object valuesObject,
      final String sortCriteria,
      final boolean reverseSort)
    throws FileTemplateException
  {
    Vector values = new Vector();

    if (valuesObject instanceof Enumeration)
    {
      Enumeration enumeration = (Enumeration) valuesObject;

      while (enumeration.hasMoreElements())
      {
        Object object = enumeration.nextElement();

        values.addElement(object);
      }
    }
    else
      if (valuesObject instanceof Vector)
      {
        values.addAll((Vector) valuesObject);

      }
      else
        if (valuesObject instanceof VectorPropertiesAdapter)
        {
          values.addAll(((VectorPropertiesAdapter) valuesObject).getVector());
        }
        else { throw new FileTemplateException(filename,
            "in {$foreach var ... $}, the value must be an enumeration or a vector :" + valuesObject,
            source,
            this.getStart()); }

    // The comparator casts both arguments to IPropertyObject, so a single element of another type
    // fails the whole sort before it starts.
    if (VectorUtilities.atLeastOne(values, new Condition()
        {
          @Override
          public boolean test(Object object)
          {
            return !(object instanceof IPropertyObject);
          }
        }))
    {
      throw new FileTemplateException(filename,
          "in {$foreach var ... $}, the values of the list must support IPropertyObject:" + valuesObject,
          source,
          this.getStart());
    }

    // compare cannot throw the checked PropertiesException, so only the first failure message is
    // kept here and the error is raised after sorting ends.
    final StringBuffer errorText = new StringBuffer();
    Comparator comparison = new Comparator()
      {
        @Override
        public int compare(Object object1,
            Object object2)
        {
          // Values compare as strings, so "10" sorts before "9". A null property value, or one
          // whose lookup failed, counts as "".
          String value1 = "";
          String value2 = "";

          try
          {
            // The property name is lowercased before each lookup.
            Object val1 = PropertiesObjects.getPropertyValue((IPropertyObject) object1, sortCriteria.toLowerCase());
            if (val1 != null)
            {
              value1 = val1.toString();
            }

            Object val2 = PropertiesObjects.getPropertyValue((IPropertyObject) object2, sortCriteria.toLowerCase());
            if (val2 != null)
            {
              value2 = val2.toString();
            }
          }
          catch (PropertiesException e)
          {
            if (errorText.length() == 0)
            {
              errorText.append(e.getMessage());
            }
          }

          // Reverse order swaps the operands rather than reversing the sorted result.
          if (reverseSort)
          {
            return value2.compareTo(value1);
          }

          return value1.compareTo(value2);
        }
      };

    Vector sortedValues = VectorUtilities.sort(values, comparison);

    if (errorText.length() != 0) { throw new FileTemplateException(filename,
        "in {$foreach var ... $}, in the sort, invalid property " + sortCriteria,
        source,
        this.getStart()); }

    return sortedValues.elements();
  }
}
