// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import com.carrotsearch.hppc.cursors.IntCursor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A growable list of int values. The buffer and the element count are public; the list's
 * size is always {@link #elementsCount} and its capacity is always <code>buffer.length</code>.
 */
public class IntArrayList implements IntContainer
{
    /** Elements of the list; only the first {@link #elementsCount} are in use. */
    public int [] buffer;

    /** Number of elements in the list. */
    public int elementsCount;

    /** Growth strategy, or null to double the buffer. */
    private final ArraySizingStrategy resizer;

    public IntArrayList()
    {
        this(4);
    }

    public IntArrayList(int initialCapacity)
    {
        this(initialCapacity, null);
    }

    IntArrayList(int initialCapacity, ArraySizingStrategy resizer)
    {
        this.buffer = new int [Math.max(0, initialCapacity)];
        this.resizer = resizer;
    }

    public static IntArrayList newInstance()
    {
        return new IntArrayList();
    }

    /**
     * Makes room for <code>expectedAdditions</code> more elements.
     */
    final void ensureBufferSpace(int expectedAdditions)
    {
        final int required = elementsCount + expectedAdditions;
        if (required > buffer.length)
        {
            final int newLength = (resizer != null
                ? resizer.grow(buffer.length, elementsCount, expectedAdditions)
                : Math.max(required, buffer.length * 2 + 4));
            buffer = Arrays.copyOf(buffer, newLength);
        }
    }

    public void add(int e1)
    {
        ensureBufferSpace(1);
        buffer[elementsCount++] = e1;
    }

    /** Appends two values, in this order. */
    public void add(int e1, int e2)
    {
        ensureBufferSpace(2);
        buffer[elementsCount++] = e1;
        buffer[elementsCount++] = e2;
    }

    /** Appends all the given values, in order. */
    public void add(int [] elements)
    {
        ensureBufferSpace(elements.length);
        System.arraycopy(elements, 0, buffer, elementsCount, elements.length);
        elementsCount += elements.length;
    }

    public int get(int index)
    {
        checkIndex(index);
        return buffer[index];
    }

    /** Replaces the value at <code>index</code> and returns the previous one. */
    public int set(int index, int e1)
    {
        checkIndex(index);
        final int previous = buffer[index];
        buffer[index] = e1;
        return previous;
    }

    /** Removes the value at position <code>index</code> and returns it. */
    public int remove(int index)
    {
        checkIndex(index);
        final int removed = buffer[index];
        System.arraycopy(buffer, index + 1, buffer, index, elementsCount - index - 1);
        elementsCount--;
        return removed;
    }

    /** Returns the first position of <code>e1</code>, or -1. */
    public int indexOf(int e1)
    {
        for (int i = 0; i < elementsCount; i++)
        {
            if (buffer[i] == e1)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size()
    {
        return elementsCount;
    }

    public void clear()
    {
        elementsCount = 0;
    }

    /** Returns a copy of the elements, in list order. */
    public int [] toArray()
    {
        return Arrays.copyOf(buffer, elementsCount);
    }

    @Override
    public Iterator<IntCursor> iterator()
    {
        return new Iterator<IntCursor>()
        {
            private final IntCursor cursor = new IntCursor();
            private int next = 0;

            @Override
            public boolean hasNext()
            {
                return next < elementsCount;
            }

            @Override
            public IntCursor next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }
                cursor.value = buffer[next++];
                return cursor;
            }
        };
    }

    private void checkIndex(int index)
    {
        if (index < 0 || index >= elementsCount)
        {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds [0, " + elementsCount + ")");
        }
    }
}
