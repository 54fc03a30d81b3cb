package bellatro;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Arrays;

import org.welnorix.text.util.MutableCharArray;

/**
 * Tokenizer for languages that separate words with spaces. A token with a letter is a word, or a
 * symbol if it holds <code>&amp; @ _</code>; one with digits only (and joining characters) is a
 * number; anything else is punctuation.
 */
public class DefaultTokenizer extends Tokenizer
{
    @Override
    public void setText(MutableCharArray text)
    {
        final char [] chars = Arrays.copyOfRange(text.getBuffer(), text.getStart(), text.getStart() + text.length());
        reset(chars, chars.length);
    }

    @Override
    public void setInput(Reader input)
    {
        final char [] chars;
        try
        {
            chars = CharStreams.toString(input).toCharArray();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        reset(chars, chars.length);
    }

    @Override
    public byte getTokenType()
    {
        if (!isWordChar(Character.codePointAt(text, tokenStart, tokenEnd)))
        {
            return TokenKind.PUNCTUATION.code;
        }

        boolean letters = false;
        boolean symbols = false;
        for (int i = tokenStart; i < tokenEnd;)
        {
            final int codePoint = Character.codePointAt(text, i, tokenEnd);
            if (Character.isLetter(codePoint))
            {
                letters = true;
            }
            else if (codePoint == '&' || codePoint == '@' || codePoint == '_')
            {
                symbols = true;
            }
            i += Character.charCount(codePoint);
        }

        if (!letters)
        {
            return TokenKind.NUMBER.code;
        }
        return symbols ? TokenKind.SYMBOL.code : TokenKind.WORD.code;
    }
}
