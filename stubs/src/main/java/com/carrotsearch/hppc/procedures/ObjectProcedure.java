// Stand-in for the primitive-collections library: only what the engine calls.
package com.carrotsearch.hppc.procedures;

/**
 * A procedure applied to each object of a collection.
 */
public interface ObjectProcedure<KType>
{
    void apply(KType value);
}
