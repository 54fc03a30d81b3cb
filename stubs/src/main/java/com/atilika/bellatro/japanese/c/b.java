// Stand-in for the Japanese key-phrase analyser used by the engine: only what the engine calls.
package com.atilika.bellatro.japanese.c;

import java.util.List;

/**
 * One occurrence of a key phrase.
 */
public final class b
{
    private final String text;
    private final List<String> words;

    b(String text, List<String> words)
    {
        this.text = text;
        this.words = words;
    }

    /** Returns the phrase text: its words' surfaces, concatenated without separators. */
    public String a()
    {
        return text;
    }

    /** Returns the surfaces of the phrase's words, in order. */
    public List<String> b()
    {
        return words;
    }
}
