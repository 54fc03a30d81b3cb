package bellatro;

import java.io.Reader;

import org.welnorix.text.util.MutableCharArray;

/**
 * Base of the tokenizers. A subclass supplies the text and the type of each token. {@link #next()}
 * splits the text at white space into runs of letters and digits, which keep inner joining
 * characters (<code>- ' . / &amp; @ _</code>, and a comma between digits), and single other
 * characters.
 */
public abstract class Tokenizer implements CharStreamReader
{
    /** The text is <code>text[0, textEnd)</code>. */
    protected char [] text = new char [0];
    protected int textEnd;

    /** The current token is <code>text[tokenStart, tokenEnd)</code>. */
    protected int tokenStart;
    protected int tokenEnd;

    /**
     * Start reading tokens from the given characters.
     */
    public abstract void setText(MutableCharArray text);

    @Override
    public abstract void setInput(Reader input);

    /**
     * Return the type of the current token.
     */
    public abstract byte getTokenType();

    /**
     * Set the text to tokenize; the array is used, not copied.
     */
    protected void reset(char [] chars, int length)
    {
        this.text = chars;
        this.textEnd = length;
        this.tokenStart = 0;
        this.tokenEnd = 0;
    }

    @Override
    public byte next()
    {
        int i = tokenEnd;
        while (i < textEnd && (Character.isWhitespace(text[i]) || Character.isSpaceChar(text[i])))
        {
            i++;
        }

        tokenStart = i;
        if (i >= textEnd)
        {
            tokenEnd = i;
            return -1;
        }

        final int first = Character.codePointAt(text, i, textEnd);
        i += Character.charCount(first);
        if (isWordChar(first))
        {
            while (i < textEnd)
            {
                final int codePoint = Character.codePointAt(text, i, textEnd);
                if (isWordChar(codePoint))
                {
                    i += Character.charCount(codePoint);
                }
                else if (i + 1 < textEnd && joins(text[i - 1], text[i], Character.codePointAt(text, i + 1, textEnd)))
                {
                    i++;
                }
                else
                {
                    break;
                }
            }
        }

        tokenEnd = i;
        return getTokenType();
    }

    @Override
    public void readToken(MutableCharArray output)
    {
        final int length = tokenEnd - tokenStart;
        char [] buffer = output.getBuffer();
        if (buffer.length < length)
        {
            buffer = new char [length];
        }
        System.arraycopy(text, tokenStart, buffer, 0, length);
        output.reset(buffer, 0, length);
    }

    /**
     * Letters, digits and combining marks.
     */
    protected static boolean isWordChar(int codePoint)
    {
        if (Character.isLetterOrDigit(codePoint))
        {
            return true;
        }
        final int type = Character.getType(codePoint);
        return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
    }

    /**
     * Whether c joins the word chars before and after it into one token.
     */
    private static boolean joins(char before, char c, int after)
    {
        if (!isWordChar(after))
        {
            return false;
        }
        switch (c)
        {
            case '-':
            case '\'':
            case '\u2019':
            case '.':
            case '/':
            case '&':
            case '@':
            case '_':
                return true;
            case ',':
                return Character.isDigit(before) && Character.isDigit(after);
            default:
                return false;
        }
    }
}
