/*
 * Unchecked exception reporting a user group name that is already taken; callers need not declare
 * it.
 */
package lorratec.entity.tms.remoteService.userManagement;

public class UserGroupNameAlreadyUsedException extends RuntimeException
{

    public UserGroupNameAlreadyUsedException(String login)
    {
        super("User group name already used : " + login);
    }
}
