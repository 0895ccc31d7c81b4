/*
 * Checked exception reporting a user login that is already taken by another user.
 */
package lorratec.entity.tms.remoteService.userManagement;

public class UserLoginAlreadyUsedException extends Exception
{

    public UserLoginAlreadyUsedException(String name)
    {
        super("User login already used : " + name);
    }
}
