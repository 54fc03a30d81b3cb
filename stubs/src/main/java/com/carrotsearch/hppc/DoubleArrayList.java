// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.Arrays;

/**
 * A growable list of double values.
 */
public class DoubleArrayList
{
    private double [] buffer = new double [4];
    private int elementsCount;

    public void add(double e1)
    {
        if (elementsCount == buffer.length)
        {
            buffer = Arrays.copyOf(buffer, buffer.length * 2 + 4);
        }
        buffer[elementsCount++] = e1;
    }

    public double get(int index)
    {
        checkIndex(index);
        return buffer[index];
    }

    /** Removes the value at position <code>index</code> and returns it. */
    public double remove(int index)
    {
        checkIndex(index);
        final double removed = buffer[index];
        System.arraycopy(buffer, index + 1, buffer, index, elementsCount - index - 1);
        elementsCount--;
        return removed;
    }

    public int size()
    {
        return elementsCount;
    }

    private void checkIndex(int index)
    {
        if (index < 0 || index >= elementsCount)
        {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds [0, " + elementsCount + ")");
        }
    }
}
