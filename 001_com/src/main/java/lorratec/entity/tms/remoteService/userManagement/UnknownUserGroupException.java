/*
 * Checked exception reporting a user group name that cannot be found.
 */
package lorratec.entity.tms.remoteService.userManagement;

public class UnknownUserGroupException extends Exception
{

    public UnknownUserGroupException(String name)
    {
        super("Unknown user group : " + name);
    }
}
