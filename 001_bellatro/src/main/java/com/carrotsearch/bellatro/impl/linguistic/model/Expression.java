package com.carrotsearch.bellatro.impl.linguistic.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A regular expression, read from a <code>regexp</code> element.
 */
@Root(name = "regexp")
public class Expression
{
    @Text
    public String content;
}
