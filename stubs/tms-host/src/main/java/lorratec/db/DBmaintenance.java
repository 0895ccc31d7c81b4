// Stand-in for the TMS host (not rebuilt here): the database access point.
package lorratec.db;

public class DBmaintenance {

    private static final DBmaintenance INSTANCE = new DBmaintenance();
    private final LorratecSQL sql = new LorratecSQL();

    public static DBmaintenance getInstance() {
        return INSTANCE;
    }

    public LorratecSQL getLorratecSQL() {
        return sql;
    }
}
