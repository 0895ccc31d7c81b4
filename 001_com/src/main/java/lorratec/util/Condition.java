package lorratec.util;

/**
 * A test on one object, used to select or remove elements of a collection.
 */
public interface Condition<T>
{
    boolean test(T object);
}
