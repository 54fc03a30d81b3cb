// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

/**
 * Decides the new length of an array-backed container's buffer when it must grow.
 */
public interface ArraySizingStrategy
{
    /**
     * Returns the new buffer length, at least <code>elementsCount + expectedAdditions</code>.
     */
    int grow(int currentLength, int elementsCount, int expectedAdditions);
}
