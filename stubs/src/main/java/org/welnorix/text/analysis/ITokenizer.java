// Stand-in for the host framework: tokenizer returned by ITokenizerFactory.
package org.welnorix.text.analysis;

import java.io.IOException;
import java.io.Reader;

import org.welnorix.text.util.MutableCharArray;

/**
 * Splits text into tokens. After {@link #reset(Reader)}, each {@link #nextToken()} returns the
 * next token's type (or {@link #TT_EOF}) and points the term buffer given to
 * {@link #setTermBuffer(MutableCharArray)} at the token's characters.
 */
public interface ITokenizer
{
    short TT_EOF = -1;
    short TT_TERM = 0;
    short TT_NUMERIC = 1;
    short TT_PUNCTUATION = 2;

    void reset(Reader input) throws IOException;

    short nextToken() throws IOException;

    void setTermBuffer(MutableCharArray array);
}
