/*
 * Carries a login and password to be checked, plus a boolean result, as a remote service message.
 * The constructor rejects null credentials and the result starts as false. setResult and the other
 * setters let the same object hold an answer. writeData writes login, password and result in that
 * order, and readData reads them back in that order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;

public class VerifyUserPasswordMessage extends AbstractRemoteServiceMessage
{

    private static final long serialVersionUID = 123456L;

    private String            login;
    private String            password;
    private boolean           result;

    public VerifyUserPasswordMessage(String login, String password)
    {
        // Only the constructor checks for null; setLogin and setPassword accept null, and
        // writeData would then write it.
        if (login == null)
            throw new NullPointerException("login cannot be null");
        if (password == null)
            throw new NullPointerException("password cannot be null");
        this.login = login;
        this.password = password;
    }

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        login = (String) TMSerialiser.getNextObject(ois, serialTag);
        password = (String) TMSerialiser.getNextObject(ois, serialTag);
        // The result is unboxed, so a null in this slot would throw NullPointerException.
        // writeData always writes a non-null Boolean.
        result = ((Boolean) TMSerialiser.getNextObject(ois, serialTag)).booleanValue();
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(login);
        oos.writeObject(password);
        oos.writeObject(Boolean.valueOf(result));
    }

    public String getLogin()
    {
        return login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public boolean getResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }
}
