// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.sorting;

/**
 * Compares two elements given by their indices.
 */
public interface IndirectComparator
{
    int compare(int indexA, int indexB);

    /**
     * Orders indices by ascending value in a <code>double</code> array.
     */
    public static class AscendingDoubleComparator implements IndirectComparator
    {
        private final double [] array;

        public AscendingDoubleComparator(double [] array)
        {
            this.array = array;
        }

        @Override
        public int compare(int indexA, int indexB)
        {
            return Double.compare(array[indexA], array[indexB]);
        }
    }

    /**
     * Orders indices by descending value in a <code>double</code> array.
     */
    public static class DescendingDoubleComparator implements IndirectComparator
    {
        private final double [] array;

        public DescendingDoubleComparator(double [] array)
        {
            this.array = array;
        }

        @Override
        public int compare(int indexA, int indexB)
        {
            return Double.compare(array[indexB], array[indexA]);
        }
    }
}
