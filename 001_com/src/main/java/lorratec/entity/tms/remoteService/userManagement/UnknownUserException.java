/*
 * Checked exception reporting a user that cannot be found, named by login or by login and id.
 */
package lorratec.entity.tms.remoteService.userManagement;

import lorratec.generic.userPreferences.UserInstance;

public class UnknownUserException extends Exception
{
    public UnknownUserException(String login)
    {
        super("Unknown user : " + login);
    }
    
    public UnknownUserException(UserInstance userInstance)
    {
        // userInstance must not be null. For login "jdoe" and id 7 the message is "Unknown user :
        // jdoe(7)".
        super("Unknown user : " + userInstance.getLogin() + "(" + userInstance.getId() + ")");
    }
}
