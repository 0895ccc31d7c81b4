/*
 * Sends one user role plus a site scope as a remote service message. writeData writes the role and
 * then the site, and readData must read them in that order.
 */
package lorratec.entity.tms.remoteService.userManagement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorratec.db.TMSerialiser;
import lorratec.generic.userPreferences.UserPreferences;
import lorratec.generic.userPreferences.UserRole;

public class SaveUserRoleMessage extends AbstractRemoteServiceMessage
{

    private static final long serialVersionUID = 123456L;

    private UserRole          userRole;
    private String            site;

    public SaveUserRoleMessage(UserRole userRole)
    {
        this.userRole = userRole;
        // Defaults the scope to SITE_ALL, and setSite can narrow it before sending.
        this.site = UserPreferences.SITE_ALL;
    }

    /**
     * Fields stay null here until readData sets them.
     */
    private SaveUserRoleMessage()
    {
    }

    private void readObject(ObjectInputStream ois) throws Exception
    {
        super.readObjectHelper(ois);
    }

    private void writeObject(ObjectOutputStream oos) throws Exception
    {
        super.writeObjectHelper(oos);
    }

    public UserRole getUserRole()
    {
        return userRole;
    }

    public String getSite()
    {
        return this.site;
    }
    
    public void setSite(String site)
    {
        this.site = site;
    }

    protected void readData(ObjectInputStream ois, String serialTag) throws TMSerialiser.EndTAGException, Exception
    {
        this.userRole = (UserRole)TMSerialiser.getNextObject(ois, serialTag);
        // Site is read second because writeData writes it after the role, and swapping either side
        // would break the casts.
        this.site = (String)TMSerialiser.getNextObject(ois, serialTag);
    }

    protected void writeData(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(this.userRole);
        oos.writeObject(this.site);
    }
}
