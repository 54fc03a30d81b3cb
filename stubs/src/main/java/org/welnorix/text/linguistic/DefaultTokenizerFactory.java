// Stand-in for the host framework: default tokenizers (ICU4J BreakIterator word boundaries, by dictionary for Chinese and Thai).
package org.welnorix.text.linguistic;

import com.google.common.io.CharStreams;
import com.ibm.icu.text.BreakIterator;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;

import org.welnorix.core.LanguageCode;
import org.welnorix.text.analysis.ITokenizer;
import org.welnorix.text.util.MutableCharArray;

/**
 * Tokenizers splitting text at the word boundaries of the language's locale.
 */
public class DefaultTokenizerFactory implements ITokenizerFactory
{
    /**
     * A new tokenizer (tokenizers keep state, so each user needs its own).
     */
    public ITokenizer getTokenizer(LanguageCode language)
    {
        return new BreakIteratorTokenizer(Locale.forLanguageTag(language.getIsoCode().replace('_', '-')));
    }

    /**
     * Tokens are the segments between word boundaries that are not all white space: terms if
     * they hold a letter, numbers if they hold a digit, punctuation otherwise.
     */
    private static final class BreakIteratorTokenizer implements ITokenizer
    {
        private final BreakIterator iterator;
        private MutableCharArray termBuffer;
        private char [] text = new char [0];
        private int start;

        BreakIteratorTokenizer(Locale locale)
        {
            this.iterator = BreakIterator.getWordInstance(locale);
            this.iterator.setText("");
        }

        public void reset(Reader input) throws IOException
        {
            final String content = CharStreams.toString(input);
            text = content.toCharArray();
            iterator.setText(content);
            start = iterator.first();
        }

        public short nextToken()
        {
            for (int end = iterator.next(); end != BreakIterator.DONE; end = iterator.next())
            {
                final int from = start;
                start = end;

                boolean letter = false;
                boolean digit = false;
                boolean blank = true;
                for (int i = from; i < end; i++)
                {
                    final char c = text[i];
                    letter |= Character.isLetter(c);
                    digit |= Character.isDigit(c);
                    blank &= Character.isWhitespace(c) || Character.isSpaceChar(c);
                }
                if (blank)
                {
                    continue;
                }

                if (termBuffer != null)
                {
                    termBuffer.reset(text, from, end - from);
                }
                return letter ? TT_TERM : digit ? TT_NUMERIC : TT_PUNCTUATION;
            }
            return TT_EOF;
        }

        public void setTermBuffer(MutableCharArray array)
        {
            this.termBuffer = array;
        }
    }
}
