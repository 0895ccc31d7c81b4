package lorratec.util;

/**
 * Single-method transformation from a T1 input to a T2 result.
 */
public interface Operation<T1, T2> {
    /**
     * Perform any kind of operation on the given Object.
     *
     * @param object An object to perform the operation on.
     * @return The object resulting from this operation.
     */
    T2 perform ( T1 object );
}
