// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import java.util.Arrays;

/**
 * A growable list of byte values.
 */
public class ByteArrayList
{
    private byte [] buffer = new byte [4];
    private int elementsCount;

    private ByteArrayList()
    {
    }

    public static ByteArrayList newInstance()
    {
        return new ByteArrayList();
    }

    public void add(byte e1)
    {
        if (elementsCount == buffer.length)
        {
            buffer = Arrays.copyOf(buffer, buffer.length * 2 + 4);
        }
        buffer[elementsCount++] = e1;
    }

    public int size()
    {
        return elementsCount;
    }

    /** Returns a copy of the elements, in list order. */
    public byte [] toArray()
    {
        return Arrays.copyOf(buffer, elementsCount);
    }
}
