// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.HashMap;

/**
 * A map from int keys (any value, including 0 and negatives) to objects. An absent key reads
 * as null.
 */
public class IntObjectOpenHashMap<VType>
{
    private final HashMap<Integer, VType> map;

    /** Value of the key found by the last successful {@link #containsKey(int)}. */
    private VType lastValue;

    public IntObjectOpenHashMap()
    {
        this.map = new HashMap<Integer, VType>();
    }

    public IntObjectOpenHashMap(int initialCapacity)
    {
        this.map = new HashMap<Integer, VType>(Math.max(0, initialCapacity));
    }

    public static <VType> IntObjectOpenHashMap<VType> newInstance()
    {
        return new IntObjectOpenHashMap<VType>();
    }

    /** Puts a value; returns the previous value of the key, or null. */
    public VType put(int key, VType value)
    {
        return map.put(key, value);
    }

    /** Returns the value of the key, or null if the key is absent. */
    public VType get(int key)
    {
        return map.get(key);
    }

    /**
     * Returns true if the key is present; its value can then be read with {@link #lget()}.
     */
    public boolean containsKey(int key)
    {
        if (!map.containsKey(key))
        {
            return false;
        }
        lastValue = map.get(key);
        return true;
    }

    /** Returns the value of the key found by the last successful {@link #containsKey(int)}. */
    public VType lget()
    {
        return lastValue;
    }
}
