// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * A stack of int values on top of {@link IntArrayList}: index 0 is the bottom, pushes append.
 */
public class IntStack extends IntArrayList
{
    public IntStack()
    {
        super();
    }

    public IntStack(int initialCapacity, ArraySizingStrategy resizer)
    {
        super(initialCapacity, resizer);
    }

    public static IntStack newInstance()
    {
        return new IntStack();
    }

    public void push(int e1)
    {
        add(e1);
    }

    /** Pushes two values, in this order. */
    public void push(int e1, int e2)
    {
        add(e1, e2);
    }

    /** Pushes three values, in this order. */
    public void push(int e1, int e2, int e3)
    {
        ensureBufferSpace(3);
        buffer[elementsCount++] = e1;
        buffer[elementsCount++] = e2;
        buffer[elementsCount++] = e3;
    }

    /** Removes and returns the top value. */
    public int pop()
    {
        if (elementsCount == 0)
        {
            throw new IllegalStateException("Empty stack.");
        }
        return buffer[--elementsCount];
    }
}
