// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.ArrayDeque;

/**
 * A double-ended queue of int values.
 */
public class IntArrayDeque
{
    private final ArrayDeque<Integer> deque;

    public IntArrayDeque(int initialCapacity)
    {
        this.deque = new ArrayDeque<Integer>(Math.max(1, initialCapacity));
    }

    public void addLast(int e1)
    {
        deque.addLast(e1);
    }

    /** Removes and returns the first value. */
    public int removeFirst()
    {
        return deque.removeFirst();
    }

    public boolean isEmpty()
    {
        return deque.isEmpty();
    }
}
