/*
 * Packages a user instance, an optional password, flags to generate or delete keys, and a site
 * scope into a remote service message. The private writeObject and readObject hooks, which Java
 * serialization calls, hand off to inherited helpers. writeData writes the five fields in a fixed
 * order and readData reads them back in that same order, so any field added or moved must change
 * in both.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserPreferences;

public class SaveUserInfoMessage extends AbstractRemoteServiceMessage
{

    private static final long   serialVersionUID = 123456L;
    private UserInstance        userInstance;
    private String              password;
    private boolean             generateKeys;
    private boolean             deleteKeys;
    private String              site;

    public SaveUserInfoMessage(UserInstance userInstance, String password, boolean generateKeys, boolean deleteKeys)
    {
        // Deleting keys needs a password, but generating keys alone accepts a null password.
        if (deleteKeys && password == null)
            throw new IllegalArgumentException("A password must be specified when the keys are deleted");
        this.userInstance = userInstance;
        this.password = password;
        this.generateKeys = generateKeys;
        this.deleteKeys = deleteKeys;
        // Site starts as SITE_ALL for every constructed message, and setSite can narrow it before
        // sending.
        site = UserPreferences.SITE_ALL;
    }

    /**
     * Leaves every field at its default, so site stays null here until readData fills it.
     */
    private SaveUserInfoMessage()
    {
    }

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }

    public UserInstance getUserInstance()
    {
        return userInstance;
    }

    public String getPassword()
    {
        return password;
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        userInstance = (UserInstance) TMSerialiser.getNextObject(ois, serialTag);
        password = (String) TMSerialiser.getNextObject(ois, serialTag);
        // A null read here would throw NullPointerException on unboxing, but writeData always
        // writes a non-null Boolean.
        generateKeys = ((Boolean) TMSerialiser.getNextObject(ois, serialTag)).booleanValue();
        deleteKeys = ((Boolean) TMSerialiser.getNextObject(ois, serialTag)).booleanValue();
        site = (String) TMSerialiser.getNextObject(ois, serialTag);
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(userInstance);
        oos.writeObject(password);
        oos.writeObject(Boolean.valueOf(generateKeys));
        oos.writeObject(Boolean.valueOf(deleteKeys));
        oos.writeObject(site);
    }

    public boolean isGenerateKeys()
    {
        return generateKeys;
    }

    public boolean isDeleteKeys()
    {
        return deleteKeys;
    }

    public String getSite()
    {
        return site;
    }

    public void setSite(String site)
    {
        this.site = site;
    }
}
