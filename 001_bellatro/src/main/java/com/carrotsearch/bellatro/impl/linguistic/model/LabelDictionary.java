package com.carrotsearch.bellatro.impl.linguistic.model;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Label dictionary: entries matching cluster labels, each with a weight. A weight of 0 (the
 * default) rejects the label, any other weight becomes the label's score.
 */
@Root(name = "label-dictionary")
public class LabelDictionary implements HasIncludeClauses
{
    /**
     * Empty or <code>null</code> means any language.
     */
    @Attribute(required = false)
    public String language;

    @ElementList(inline = true, entry = "include", required = false)
    public List<IncludeClause> includes = Lists.newArrayList();

    @ElementList(inline = true, entry = "entry", required = false)
    public List<Entry> entries = Lists.newArrayList();

    @Override
    public List<IncludeClause> getIncludeClauses()
    {
        return includes;
    }

    /**
     * A single entry: a word sequence or a regular expression.
     */
    @Root(name = "entry")
    public static class Entry
    {
        @Element(name = "seq", required = false)
        public Sequence sequence;

        @Element(name = "regexp", required = false)
        public Expression expression;

        @Attribute(required = false)
        public double weight;
    }
}
