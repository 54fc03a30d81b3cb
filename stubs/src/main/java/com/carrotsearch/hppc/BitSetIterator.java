// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * Iterates over the set bits of a {@link BitSet} in ascending order.
 */
public class BitSetIterator
{
    private final BitSet bits;
    private int next;

    BitSetIterator(BitSet bits)
    {
        this.bits = bits;
    }

    /** Returns the next set bit, or -1 when there are no more. */
    public int nextSetBit()
    {
        if (next < 0)
        {
            return -1;
        }
        final int index = bits.nextSetBit(next);
        next = (index < 0 || index == Integer.MAX_VALUE) ? -1 : index + 1;
        return index;
    }
}
