package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * Turns a token read from the text into the characters that go into the lexicon.
 */
public interface TokenProcessor
{
    void process(byte type, MutableCharArray term, TokenState state);

    /**
     * The result of {@link TokenProcessor#process}: whether to skip the token, and its characters.
     */
    static class TokenState
    {
        public boolean skip;
        public char [] chars;
    }
}
