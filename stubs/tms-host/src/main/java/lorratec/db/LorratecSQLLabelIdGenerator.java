// Stand-in for the TMS host (not rebuilt here): the label ID generator of the SQL layer.
package lorratec.db;

public class LorratecSQLLabelIdGenerator {

    public LorratecSQLLabelIdGenerator(LorratecSQL sql) {
    }
}
