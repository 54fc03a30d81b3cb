// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.procedures;

/**
 * A procedure applied to each (object, int) pair of a collection.
 */
public interface ObjectIntProcedure<KType>
{
    void apply(KType key, int value);
}
