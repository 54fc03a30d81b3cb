/*
 * Holds one pattern read from a `seq` XML element: either free text or a list of word and
 * part-of-speech elements, plus a match mode. Reading goes through the converter registered by
 * `@Convert`, while writing always throws. Input with an empty `w` tag, an unknown tag name, or a
 * mix of text and tags yields the shared empty sequence instead of a parsed one.
 */
package com.carrotsearch.bellatro.impl.linguistic.model;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A sequence of {@link SequenceElement}'s or free text, read from a {@code seq} element.
 */
@Root(name = "seq")
@Convert(Sequence.SequenceConverter.class)
public class Sequence
{
    private static final Logger logger = LoggerFactory.getLogger(Sequence.class);
    /**
     * Child tag names accepted as part-of-speech elements.
     */
    private static final Set<String> posTags = ImmutableSet.of("n", "verb", "noun", "adj", "adv", "fnc", "name", "geo", "unknown");
    /**
     * One instance returned for every rejected rule, so a change to its fields would show in all
     * of them.
     */
    private static final Sequence emptySequence = new Sequence();

    /**
     * Default mode, replaced only when the `match` attribute is present and non-blank.
     */
    public String match = "e";

    /**
     * After reading, either this list or `text` carries the content, never both.
     */
    public ArrayList<SequenceElement> elements = Lists.newArrayList();

    public String text;
    
    public static class SequenceElement
    {
        public static class PosTag extends SequenceElement
        {
            public String pos;

            private PosTag(String pos)
            {
                this.pos = pos;
            }
        }

        public static class Word extends SequenceElement
        {
            public String content;

            private Word(String content)
            {
                this.content = content;
            }
        }
        
    }

    public final static class SequenceConverter implements Converter<Sequence>
    {
        @Override
        @SuppressWarnings("unchecked")
        public Sequence read(InputNode node) throws Exception
        {
            // A blank `match` attribute is treated as absent, leaving the default in place.
            InputNode attribute = node.getAttribute("match");
            String match = null;
            if (attribute != null && StringUtils.isNotBlank(attribute.getValue()))
            {
                match = attribute.getValue();
            }
            
            StringBuilder entireMessage = new StringBuilder(Objects.firstNonNull(node.getValue(), ""));
            ArrayList elements = Lists.newArrayList();
            // Children are visited in document order until `getNext` returns null.
            for (InputNode child = node.getNext(); child != null; child = node.getNext())
            {
                entireMessage.append(Objects.firstNonNull(node.getValue(), ""));
                final String name = child.getName();
                final String value = child.getValue();

                entireMessage.append(Objects.firstNonNull(node.getValue(), ""));
                if (name != null)
                {
                    if ("w".equals(name))
                    {
                        // A null or blank word rejects the whole rule rather than skipping the
                        // tag.
                        if (!StringUtils.isNotBlank(value))
                        {
                            logger.warn("Omitting rule with an empty <w></w> tag.");
                            return emptySequence;
                        }
                        else
                        {
                            elements.add(new SequenceElement.Word(value));
                        }
                    }
                    else if (posTags.contains(name))
                    {
                        // Only the tag name is kept; any content inside a part-of-speech tag is
                        // ignored.
                        elements.add(new SequenceElement.PosTag(name));
                    }
                    else
                    {
                        logger.warn("Unknown part of speech: " + name + ". Supported values are: " + posTags);
                        return emptySequence;
                    }
                }
            }

            Sequence seq = new Sequence();
            if (match != null)
            {
                seq.match = match;
            }

            // Any non-blank text makes this a free-text rule. For example, a `seq` with body "new
            // york" gives text "new york" and no elements, while a `noun` tag followed by a `w`
            // tag holding "york" gives two elements and null text.
            if (StringUtils.isNotBlank(entireMessage.toString()))
            {
                if (!elements.isEmpty())
                {
                    logger.warn("Rule contains mixed <w> sequence tokens and free text, it will be omitted.");
                    return emptySequence;
                }
                seq.text = entireMessage.toString().trim();
            }
            else
            {
                seq.elements = elements;
            }

            return seq;
        }
        
        @Override
        public void write(OutputNode node, Sequence value) 
        {
            // Sequences can only be read, so every attempt to serialize one throws.
            throw new RuntimeException("Serialization of sequences not supported yet.");
        }
    }
}
