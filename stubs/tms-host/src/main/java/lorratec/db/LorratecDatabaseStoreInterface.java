// Stand-in for the TMS host (not rebuilt here): a document store.
package lorratec.db;

public interface LorratecDatabaseStoreInterface {
}
