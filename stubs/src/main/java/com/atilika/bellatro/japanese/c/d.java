// Stand-in for the Japanese key-phrase analyser used by the engine: only what the engine calls.
package com.atilika.bellatro.japanese.c;

import com.atilika.bellatro.japanese.f.g;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Configuration of the key-phrase analyser {@link a}: the tokenizer and the words that must not
 * appear in key phrases.
 */
public final class d
{
    g tokenizer;
    Set<String> excludedWords = Collections.emptySet();

    /**
     * Takes a setting string; this stand-in has no use for it (the engine passes an empty one).
     */
    public void a(String setting)
    {
    }

    /** Sets the tokenizer. */
    public void a(g tokenizer)
    {
        this.tokenizer = tokenizer;
    }

    /** Sets the words that must not appear in key phrases (a copy is kept). */
    public void a(Set<String> words)
    {
        this.excludedWords = Collections.unmodifiableSet(new HashSet<String>(words));
    }
}
