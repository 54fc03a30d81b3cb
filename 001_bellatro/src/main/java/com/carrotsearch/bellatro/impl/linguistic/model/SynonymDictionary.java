package com.carrotsearch.bellatro.impl.linguistic.model;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Synonym dictionary: groups of word sequences that are synonyms of each other.
 */
@Root(name = "synonym-dictionary")
public class SynonymDictionary implements HasIncludeClauses
{
    /**
     * Empty or <code>null</code> means any language.
     */
    @Attribute(required = false)
    public String language;

    @ElementList(inline = true, entry = "include", required = false)
    public List<IncludeClause> includes = Lists.newArrayList();

    @ElementList(inline = true, entry = "synonyms", required = false)
    public List<Group> groups = Lists.newArrayList();

    @Override
    public List<IncludeClause> getIncludeClauses()
    {
        return includes;
    }

    /**
     * One group of synonyms; each {@link Sequence} is one variant.
     */
    @Root(name = "synonyms")
    public static class Group
    {
        @ElementList(inline = true, entry = "seq")
        public List<Sequence> variants = Lists.newArrayList();
    }
}
