// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc;

import com.carrotsearch.hppc.cursors.IntCursor;

/**
 * A collection of int values that can be iterated over.
 */
public interface IntContainer extends Iterable<IntCursor>
{
    int size();
}
