// Stand-in for the TMS host (not rebuilt here): the user a search runs for.
package lorratec.db;

public class UserIdentification {

    private static final UserIdentification ADMIN = new UserIdentification();

    public static UserIdentification getAdminUserIdentification() {
        return ADMIN;
    }
}
