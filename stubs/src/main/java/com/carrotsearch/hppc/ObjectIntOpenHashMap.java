// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import com.carrotsearch.hppc.procedures.ObjectIntProcedure;

import java.util.HashMap;
import java.util.Map;

/**
 * A map from objects (compared with <code>equals</code>/<code>hashCode</code>) to int values.
 * An absent key reads as 0.
 */
public class ObjectIntOpenHashMap<KType>
{
    /** The entries; the int-keyed maps of this package read it too. */
    final HashMap<KType, Integer> map = new HashMap<KType, Integer>();

    /** Value of the key found by the last successful {@link #containsKey(Object)}. */
    private int lastValue;

    public static <KType> ObjectIntOpenHashMap<KType> newInstance()
    {
        return new ObjectIntOpenHashMap<KType>();
    }

    /** Puts a value; returns the previous value of the key, or 0. */
    public int put(KType key, int value)
    {
        final Integer previous = map.put(key, value);
        return previous == null ? 0 : previous;
    }

    /** Returns the value of the key, or 0 if the key is absent. */
    public int get(KType key)
    {
        final Integer value = map.get(key);
        return value == null ? 0 : value;
    }

    /**
     * Returns true if the key is present; its value can then be read with {@link #lget()}.
     */
    public boolean containsKey(KType key)
    {
        final Integer value = map.get(key);
        if (value == null)
        {
            return false;
        }
        lastValue = value;
        return true;
    }

    /** Returns the value of the key found by the last successful {@link #containsKey(Object)}. */
    public int lget()
    {
        return lastValue;
    }

    /** Applies the procedure to every (key, value) pair, in no particular order. */
    public void forEach(ObjectIntProcedure<? super KType> procedure)
    {
        for (Map.Entry<KType, Integer> e : map.entrySet())
        {
            procedure.apply(e.getKey(), e.getValue());
        }
    }
}
