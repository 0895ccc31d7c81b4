/*
 * Checked exception with a message that ObjectMatrix throws for invalid sizes, shapes and indexes.
 */
package lorratec.util;

public class ObjectMatrixException extends Exception {

    public ObjectMatrixException(String message) {
        super(message);
    }
}
