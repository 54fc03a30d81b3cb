package bellatro;

import java.io.Reader;

import org.welnorix.text.util.MutableCharArray;

/**
 * A stream of typed tokens read from text.
 */
public interface CharStreamReader
{
    /**
     * Start reading tokens from the input.
     */
    void setInput(Reader input);

    /**
     * Advance to the next token and return its type (a {@link TokenKind} code), -1 at the end.
     */
    byte next();

    /**
     * Copy the characters of the current token into output.
     */
    void readToken(MutableCharArray output);

    /**
     * Token types and their codes.
     */
    enum TokenKind
    {
        WORD(0),
        NUMBER(2),
        PUNCTUATION(4),
        SYMBOL(9);

        public final byte code;

        TokenKind(int code)
        {
            this.code = (byte) code;
        }

        public static TokenKind kindOf(byte code)
        {
            for (TokenKind kind : values())
            {
                if (kind.code == code)
                {
                    return kind;
                }
            }
            throw new IllegalArgumentException("No such token kind: " + code);
        }
    }
}
