/*
 * Binds a word-dictionary XML document, via Simple XML, to an optional language, include clauses
 * and tagged words, exposing the includes through getIncludeClauses.
 */
package com.carrotsearch.bellatro.impl.linguistic.model;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Word dictionary: words with their part of speech tag letters (<code>f</code> for function
 * words).
 */
@Root(name = "word-dictionary")
public class WordDictionary implements HasIncludeClauses
{
    /**
     * Empty or <code>null</code> means any language.
     */
    @Attribute(required = false)
    public String language;

    @ElementList(inline = true, entry = "include", required = false)
    public List<IncludeClause> includes = Lists.newArrayList();

    @ElementList(inline = true, entry = "word", required = false)
    public List<Word> words = Lists.newArrayList();

    @Override
    public List<IncludeClause> getIncludeClauses()
    {
        return includes;
    }

    @Root(name = "word")
    public static class Word
    {
        /**
         * The only required attribute here, so a word element without a tag fails to read; the
         * tests map tag f to the function-word flag, n to noun and v to verb.
         */
        @Attribute
        public String tag;

        @Text
        public String text;
    }
}
