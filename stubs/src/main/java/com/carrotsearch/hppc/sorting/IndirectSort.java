// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.sorting;

/**
 * Sorts indices by a comparator of the elements they point to.
 */
public final class IndirectSort
{
    private IndirectSort()
    {
    }

    /**
     * Returns the indices <code>start .. start + length - 1</code> ordered by the comparator.
     * The sort is stable: indices of equal elements keep their ascending order.
     */
    public static int [] mergesort(int start, int length, IndirectComparator comparator)
    {
        final int [] order = new int [length];
        for (int i = 0; i < length; i++)
        {
            order[i] = start + i;
        }
        mergesort(order, new int [length], 0, length, comparator);
        return order;
    }

    /*
     * Sorts order[from, to) using tmp as scratch space.
     */
    private static void mergesort(int [] order, int [] tmp, int from, int to, IndirectComparator comparator)
    {
        if (to - from < 2)
        {
            return;
        }
        final int mid = (from + to) >>> 1;
        mergesort(order, tmp, from, mid, comparator);
        mergesort(order, tmp, mid, to, comparator);

        int i = from, j = mid, k = from;
        while (i < mid && j < to)
        {
            // Take from the left run on ties, which keeps the sort stable.
            if (comparator.compare(order[j], order[i]) < 0)
            {
                tmp[k++] = order[j++];
            }
            else
            {
                tmp[k++] = order[i++];
            }
        }
        while (i < mid)
        {
            tmp[k++] = order[i++];
        }
        while (j < to)
        {
            tmp[k++] = order[j++];
        }
        System.arraycopy(tmp, from, order, from, to - from);
    }
}
