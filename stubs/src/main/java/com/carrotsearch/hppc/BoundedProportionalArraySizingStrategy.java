// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * Grows a buffer by a ratio of its length, each step bounded by a minimum and a maximum
 * number of elements.
 */
public final class BoundedProportionalArraySizingStrategy implements ArraySizingStrategy
{
    private final int minGrowCount;
    private final int maxGrowCount;
    private final float growRatio;

    public BoundedProportionalArraySizingStrategy(int minGrow, int maxGrow, float ratio)
    {
        this.minGrowCount = minGrow;
        this.maxGrowCount = maxGrow;
        this.growRatio = ratio;
    }

    @Override
    public int grow(int currentLength, int elementsCount, int expectedAdditions)
    {
        long growBy = (long) (currentLength * (double) (growRatio - 1));
        growBy = Math.max(minGrowCount, Math.min(maxGrowCount, growBy));
        long newLength = Math.max((long) currentLength + growBy, (long) elementsCount + expectedAdditions);
        if (newLength > Integer.MAX_VALUE - 8)
        {
            newLength = Math.max(Integer.MAX_VALUE - 8, (long) elementsCount + expectedAdditions);
            if (newLength > Integer.MAX_VALUE - 8)
            {
                throw new OutOfMemoryError("Array too large: " + newLength);
            }
        }
        return (int) newLength;
    }
}
