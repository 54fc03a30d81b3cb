/*
 * Adapts an ITokenizer to this package's Tokenizer: input goes to the host tokenizer through
 * reset, and each next() call pulls one host token, points the inherited text, tokenStart and
 * tokenEnd at the shared term buffer and returns the mapped TokenKind code.
 */
package bellatro;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import org.welnorix.text.analysis.ITokenizer;
import org.welnorix.text.util.MutableCharArray;

/**
 * Reads tokens from a host tokenizer and maps its token types to {@link TokenKind} codes.
 */
public class CarrotTokenizerAdapter extends Tokenizer
{
    private final ITokenizer tokenizer;

    /** The host tokenizer points this at each token. */
    private final MutableCharArray term = new MutableCharArray();

    /** Host type of the current token. */
    private short type = ITokenizer.TT_EOF;

    public CarrotTokenizerAdapter(ITokenizer tokenizer)
    {
        this.tokenizer = tokenizer;
        // The host tokenizer fills this one buffer for every token, so the range set by next()
        // describes only the current token.
        this.tokenizer.setTermBuffer(term);
    }

    @Override
    public void setText(MutableCharArray text)
    {
        // Only the visible range of the buffer is read, through a reader handed on to setInput.
        setInput(new CharArrayReader(text.getBuffer(), text.getStart(), text.length()));
    }

    @Override
    public void setInput(Reader input)
    {
        try
        {
            tokenizer.reset(input);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public byte next()
    {
        try
        {
            type = tokenizer.nextToken();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }

        // -1 is the end marker callers loop on; the token fields keep the last token.
        if (type == ITokenizer.TT_EOF)
        {
            return -1;
        }

        text = term.getBuffer();
        tokenStart = term.getStart();
        tokenEnd = tokenStart + term.length();
        return getTokenType();
    }

    @Override
    public byte getTokenType()
    {
        // Host term types become WORD, numeric types NUMBER, and every other type, TT_EOF
        // included, PUNCTUATION.
        switch (type)
        {
            case ITokenizer.TT_TERM:
                return TokenKind.WORD.code;
            case ITokenizer.TT_NUMERIC:
                return TokenKind.NUMBER.code;
            default:
                return TokenKind.PUNCTUATION.code;
        }
    }
}
