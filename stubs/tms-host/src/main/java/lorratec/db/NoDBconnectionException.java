// Stand-in for the TMS host (not rebuilt here): thrown when the database cannot be reached.
package lorratec.db;

public class NoDBconnectionException extends Exception {
    public NoDBconnectionException(String message) {
        super(message);
    }
}
