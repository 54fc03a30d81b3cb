// Stand-in for the Japanese morphological analyser used by the engine: a thin adapter over
// the Kuromoji (IPADIC) tokenizer, with only what the engine calls.
package com.atilika.bellatro.japanese.f;

import com.atilika.kuromoji.ipadic.Token;

/**
 * One token of a segmented text.
 */
public final class f
{
    /** IPADIC's value of an absent feature. */
    private static final String NONE = "*";

    private final Token token;

    f(Token token)
    {
        this.token = token;
    }

    /** Returns the surface form (the text as written). */
    public String a()
    {
        return token.getSurface();
    }

    /** Returns the base (dictionary) form, or null if it is not known. */
    public String b()
    {
        final String baseForm = token.getBaseForm();
        return (baseForm == null || NONE.equals(baseForm) ? null : baseForm);
    }

    /** Returns the underlying analyser token (part of speech and other features). */
    public Token token()
    {
        return token;
    }
}
