package lorratec.util;

/**
 * Helps to build hash codes field by field.
 */
public final class HashCodeUtil
{
    private static final int ODD_PRIME_NUMBER = 37;

    private HashCodeUtil()
    {
    }

    public static int hash(int seed, int value)
    {
        return ODD_PRIME_NUMBER * seed + value;
    }
}
