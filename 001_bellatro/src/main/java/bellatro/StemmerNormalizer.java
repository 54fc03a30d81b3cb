package bellatro;

import java.util.Locale;

import org.welnorix.text.linguistic.IStemmer;
import org.welnorix.text.util.MutableCharArray;

/**
 * A {@link Stemmer} that lowercases a word and stems it with an {@link IStemmer}. A word the
 * delegate gives no stem for is normalized to its lowercased form.
 */
public final class StemmerNormalizer extends StemmerBase
{
    private final IStemmer delegate;

    public StemmerNormalizer(IStemmer delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void stem(MutableCharArray word, MutableCharArray stem)
    {
        final char[] chars = normalize(word);
        stem.reset(chars, 0, chars.length);
    }

    @Override
    public char[][] stemAll(char[][] words)
    {
        final char[][] result = new char[words.length][];
        for (int i = 0; i < words.length; i++)
            result[i] = normalize(new String(words[i]));
        return result;
    }

    private char[] normalize(CharSequence word)
    {
        final String lowercased = word.toString().toLowerCase(Locale.ROOT);
        final CharSequence stem = delegate.stem(lowercased);
        return (stem == null ? lowercased : stem.toString()).toCharArray();
    }

    /**
     * Normalizers over stemmers of the same class are equal, so compiled resources cached under
     * a normalizer are reused by later requests.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof StemmerNormalizer
            && ((StemmerNormalizer) obj).delegate.getClass().equals(delegate.getClass());
    }

    @Override
    public int hashCode()
    {
        return delegate.getClass().hashCode();
    }
}
