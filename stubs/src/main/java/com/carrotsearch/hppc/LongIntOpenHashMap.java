// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * A map from long keys (any value, including 0) to int values.
 */
public class LongIntOpenHashMap
{
    private final ObjectIntOpenHashMap<Long> map = new ObjectIntOpenHashMap<Long>();

    private LongIntOpenHashMap()
    {
    }

    /** Creates a map whose hashing does not depend on any random seed. */
    public static LongIntOpenHashMap newInstanceWithoutPerturbations()
    {
        return new LongIntOpenHashMap();
    }

    /** Puts a value; returns the previous value of the key, or 0. */
    public int put(long key, int value)
    {
        return map.put(key, value);
    }

    /**
     * Returns true if the key is present; its value can then be read with {@link #lget()}.
     */
    public boolean containsKey(long key)
    {
        return map.containsKey(key);
    }

    /** Returns the value of the key found by the last successful {@link #containsKey(long)}. */
    public int lget()
    {
        return map.lget();
    }
}
