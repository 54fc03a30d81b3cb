// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.Arrays;

/**
 * A stack of objects with a public buffer. The buffer only grows; popping never shrinks it.
 */
public class ObjectStack<KType>
{
    /** Elements of the stack, bottom first; only the first {@link #elementsCount} are in use. */
    public Object [] buffer;

    /** Number of elements on the stack. */
    public int elementsCount;

    private ObjectStack(int initialCapacity)
    {
        this.buffer = new Object [Math.max(0, initialCapacity)];
    }

    /** Creates a stack whose buffer holds at least <code>initialCapacity</code> elements. */
    public static <KType> ObjectStack<KType> newInstanceWithCapacity(int initialCapacity)
    {
        return new ObjectStack<KType>(initialCapacity);
    }

    public void push(KType e1)
    {
        add(e1);
    }

    /** Appends an element (pushes it on top). */
    public void add(KType e1)
    {
        if (elementsCount == buffer.length)
        {
            buffer = Arrays.copyOf(buffer, buffer.length * 2 + 4);
        }
        buffer[elementsCount++] = e1;
    }

    /** Removes and returns the top element. */
    @SuppressWarnings("unchecked")
    public KType pop()
    {
        if (elementsCount == 0)
        {
            throw new IllegalStateException("Empty stack.");
        }
        final KType top = (KType) buffer[--elementsCount];
        buffer[elementsCount] = null;
        return top;
    }

    public int size()
    {
        return elementsCount;
    }
}
