// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.cursors;

/**
 * The current entry of an iteration over an int-to-int map.
 */
public final class IntIntCursor
{
    /** The current key. */
    public int key;

    /** The current value. */
    public int value;
}
