/*
 * Checked exception whose message prefixes the given login name.
 */
package lorratec.entity.tms.remoteService.userManagement;

public class InvalidUserLoginException extends Exception
{
	public InvalidUserLoginException(String name)
	{
		super("Invalid user login : " + name);
	}
}
