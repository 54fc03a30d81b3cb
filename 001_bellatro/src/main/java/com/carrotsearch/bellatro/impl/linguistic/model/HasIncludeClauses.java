package com.carrotsearch.bellatro.impl.linguistic.model;

import java.util.List;

/**
 * A lexical resource that may include other resources of the same kind.
 */
public interface HasIncludeClauses
{
    /**
     * Never <code>null</code>.
     */
    public List<IncludeClause> getIncludeClauses();
}
