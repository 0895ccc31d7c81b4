/*
 * Writes the context value named by the tag text. The value is masked as ten asterisks when the
 * context flag passwordProperty is true, and a dash is written when the value is null.
 */
package lorratec.util.fileTemplate;

import java.io.IOException;
import java.io.Writer;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

public class PasswordToken extends AtomicToken
{
  public static final String SESSION_USER_PASSWORD = "session.userPassword";

  public static final String CLIENT_SESSION_USER_PASSWORD = "clientSession.userPassword";

  /**
   * This is the same key that treat reads for the masking flag.
   */
  public static final String PASSWORD_PROPERTY = "passwordProperty";


  public PasswordToken(int start,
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
      Object varValue = context.getValue(this.getText());

      if (varValue != null)
      {
        // The flag, when set, must resolve to a Boolean in the context.
        Object passwordFlag = context.getValue("passwordProperty");
        // A missing flag means no masking.
        boolean passwordProperty = passwordFlag != null && (Boolean) passwordFlag;

        if (passwordProperty)
        {
          writer.write("**********");
        }
        else
        {
          writer.write(varValue.toString());
        }
      }
      else
      {
        // A null value prints as a single dash, whether or not masking is on.
        writer.write("-");
      }
    }
    catch (PropertiesException e)
    {
      // Lookup errors are wrapped together with the file name.
      throw new FileTemplateException(e, filename, e.getMessage());
    }

    return this.getEnd();
  }
}
