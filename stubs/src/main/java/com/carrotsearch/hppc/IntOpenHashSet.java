// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import com.carrotsearch.hppc.cursors.IntCursor;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A set of int values (any value, including 0 and negatives). Iteration order is unspecified.
 */
public class IntOpenHashSet implements IntContainer
{
    private final HashSet<Integer> set;

    public IntOpenHashSet()
    {
        this.set = new HashSet<Integer>();
    }

    public IntOpenHashSet(int initialCapacity)
    {
        this.set = new HashSet<Integer>(Math.max(0, initialCapacity));
    }

    public static IntOpenHashSet newInstance()
    {
        return new IntOpenHashSet();
    }

    public static IntOpenHashSet newInstanceWithCapacity(int expectedElements, float loadFactor)
    {
        return new IntOpenHashSet(expectedElements);
    }

    /** Creates a set holding the given values. */
    public static IntOpenHashSet from(int... elements)
    {
        final IntOpenHashSet result = new IntOpenHashSet(elements.length);
        for (int e : elements)
        {
            result.add(e);
        }
        return result;
    }

    /** Adds a value; returns true if it was not in the set yet. */
    public boolean add(int e)
    {
        return set.add(e);
    }

    /** Adds all the values of the container; returns the number of values added. */
    public int addAll(IntContainer container)
    {
        int added = 0;
        for (IntCursor c : container)
        {
            if (add(c.value))
            {
                added++;
            }
        }
        return added;
    }

    public boolean contains(int e)
    {
        return set.contains(e);
    }

    @Override
    public int size()
    {
        return set.size();
    }

    @Override
    public Iterator<IntCursor> iterator()
    {
        final Iterator<Integer> i = set.iterator();
        final IntCursor cursor = new IntCursor();
        return new Iterator<IntCursor>()
        {
            @Override
            public boolean hasNext()
            {
                return i.hasNext();
            }

            @Override
            public IntCursor next()
            {
                cursor.value = i.next();
                return cursor;
            }
        };
    }

    @Override
    public String toString()
    {
        return set.toString();
    }
}
