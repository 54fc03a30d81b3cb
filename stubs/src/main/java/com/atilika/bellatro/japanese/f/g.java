// Stand-in for the Japanese morphological analyser used by the engine: a thin adapter over
// the Kuromoji (IPADIC) tokenizer, with only what the engine calls.
package com.atilika.bellatro.japanese.f;

import com.atilika.kuromoji.TokenizerBase;
import com.atilika.kuromoji.ipadic.Token;
import com.atilika.kuromoji.ipadic.Tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Japanese tokenizer (segmenter). Thread-safe.
 */
public final class g
{
    /** Segmentation mode. */
    public enum b
    {
        /** Normal segmentation. */
        a(TokenizerBase.Mode.NORMAL);

        final TokenizerBase.Mode mode;

        private b(TokenizerBase.Mode mode)
        {
            this.mode = mode;
        }
    }

    /** Builder of a {@link g}. */
    public static final class Builder
    {
        private final Tokenizer.Builder builder = new Tokenizer.Builder();

        private Builder()
        {
        }

        /** Sets the segmentation mode. */
        public Builder a(b mode)
        {
            builder.mode(mode.mode);
            return this;
        }

        /** Builds the tokenizer. */
        public g a()
        {
            return new g(builder.build());
        }
    }

    private final Tokenizer tokenizer;

    private g(Tokenizer tokenizer)
    {
        this.tokenizer = tokenizer;
    }

    /** Returns a new builder. */
    public static Builder a()
    {
        return new Builder();
    }

    /** Splits the text into tokens, in text order. */
    public List<f> a(String text)
    {
        final List<Token> tokens = tokenizer.tokenize(text);
        final List<f> result = new ArrayList<f>(tokens.size());
        for (Token token : tokens)
        {
            result.add(new f(token));
        }
        return result;
    }
}
