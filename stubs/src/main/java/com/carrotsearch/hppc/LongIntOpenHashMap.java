// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.HashMap;

/**
 * A map from long keys (any value, including 0) to int values.
 */
public class LongIntOpenHashMap
{
    private final HashMap<Long, Integer> map = new HashMap<Long, Integer>();

    /** Value of the key found by the last successful {@link #containsKey(long)}. */
    private int lastValue;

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
        final Integer previous = map.put(key, value);
        return previous == null ? 0 : previous;
    }

    /**
     * Returns true if the key is present; its value can then be read with {@link #lget()}.
     */
    public boolean containsKey(long key)
    {
        final Integer value = map.get(key);
        if (value == null)
        {
            return false;
        }
        lastValue = value;
        return true;
    }

    /** Returns the value of the key found by the last successful {@link #containsKey(long)}. */
    public int lget()
    {
        return lastValue;
    }
}
