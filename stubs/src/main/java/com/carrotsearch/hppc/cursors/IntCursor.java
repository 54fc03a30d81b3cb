// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.cursors;

/**
 * The current element of an iteration over int values.
 */
public final class IntCursor
{
    /** The current value. */
    public int value;
}
