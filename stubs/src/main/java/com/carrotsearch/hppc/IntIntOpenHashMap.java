// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import com.carrotsearch.hppc.cursors.IntIntCursor;

import java.util.Iterator;
import java.util.Map;

/**
 * A map from int keys (any value, including 0 and negatives) to int values. An absent key
 * reads as 0. Iteration order is unspecified.
 */
public class IntIntOpenHashMap implements Iterable<IntIntCursor>
{
    private final ObjectIntOpenHashMap<Integer> map = new ObjectIntOpenHashMap<Integer>();

    public static IntIntOpenHashMap newInstance()
    {
        return new IntIntOpenHashMap();
    }

    /** Puts a value; returns the previous value of the key, or 0. */
    public int put(int key, int value)
    {
        return map.put(key, value);
    }

    /** Returns the value of the key, or 0 if the key is absent. */
    public int get(int key)
    {
        return map.get(key);
    }

    /**
     * Puts <code>putValue</code> if the key is absent, otherwise adds <code>additionValue</code>
     * to its value; returns the new value.
     */
    public int putOrAdd(int key, int putValue, int additionValue)
    {
        final Integer previous = map.map.get(key);
        final int value = (previous == null ? putValue : previous + additionValue);
        map.put(key, value);
        return value;
    }

    /** Puts the value only if the key is absent; returns true if it was put. */
    public boolean putIfAbsent(int key, int value)
    {
        return map.map.putIfAbsent(key, value) == null;
    }

    /**
     * Returns true if the key is present; its value can then be read with {@link #lget()}.
     */
    public boolean containsKey(int key)
    {
        return map.containsKey(key);
    }

    /** Returns the value of the key found by the last successful {@link #containsKey(int)}. */
    public int lget()
    {
        return map.lget();
    }

    public int size()
    {
        return map.map.size();
    }

    @Override
    public Iterator<IntIntCursor> iterator()
    {
        final Iterator<Map.Entry<Integer, Integer>> i = map.map.entrySet().iterator();
        final IntIntCursor cursor = new IntIntCursor();
        return new Iterator<IntIntCursor>()
        {
            @Override
            public boolean hasNext()
            {
                return i.hasNext();
            }

            @Override
            public IntIntCursor next()
            {
                final Map.Entry<Integer, Integer> e = i.next();
                cursor.key = e.getKey();
                cursor.value = e.getValue();
                return cursor;
            }
        };
    }
}
