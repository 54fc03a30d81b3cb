// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * A growable set of bits over {@link java.util.BitSet}: equality and hash code are by content,
 * {@link #clone()} gives a deep copy of this class.
 */
public class BitSet extends java.util.BitSet
{
    private static final long serialVersionUID = 1L;

    public BitSet()
    {
        super();
    }

    /** Creates a set sized for <code>numBits</code> bits; it grows as needed. */
    public BitSet(long numBits)
    {
        super((int) Math.min(Math.max(numBits, 0), Integer.MAX_VALUE));
    }

    /** Sets the bit and returns its previous value. */
    public boolean getAndSet(int index)
    {
        final boolean previous = get(index);
        set(index);
        return previous;
    }

    /** Keeps only the bits also set in <code>other</code> (the same as {@link #and}). */
    public void intersect(BitSet other)
    {
        and(other);
    }

    /** Returns an iterator over the set bits, in ascending order. */
    public BitSetIterator iterator()
    {
        return new BitSetIterator(this);
    }

    /** Returns the set bits, in ascending order, as an int container. */
    public IntContainer asIntLookupContainer()
    {
        final IntArrayList indices = new IntArrayList(cardinality());
        for (int i = nextSetBit(0); i >= 0; i = nextSetBit(i + 1))
        {
            indices.add(i);
        }
        return indices;
    }

    /** Returns the number of bits set in both <code>a</code> and <code>b</code>. */
    public static long intersectionCount(BitSet a, BitSet b)
    {
        final java.util.BitSet tmp = (java.util.BitSet) a.clone();
        tmp.and(b);
        return tmp.cardinality();
    }

    /** Returns the number of bits set in <code>a</code> but not in <code>b</code>. */
    public static long andNotCount(BitSet a, BitSet b)
    {
        final java.util.BitSet tmp = (java.util.BitSet) a.clone();
        tmp.andNot(b);
        return tmp.cardinality();
    }
}
