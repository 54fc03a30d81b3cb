package com.carrotsearch.bellatro.impl.linguistic.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * An <code>include</code> element: either a literal resource <code>name</code> or a
 * <code>base-name</code> that is expanded to <code>base-name.[lang].xml</code>.
 */
@Root(name = "include")
public class IncludeClause
{
    @Attribute(required = false)
    public String name;

    @Attribute(name = "base-name", required = false)
    public String baseName;

    /**
     * A missing required resource is an error; a missing optional one is skipped.
     */
    @Attribute(required = false)
    public boolean required = true;
}
