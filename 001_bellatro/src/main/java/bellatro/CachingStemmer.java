package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * A {@link Stemmer} wrapper that adds every stem produced by its delegate to a
 * word cache.
 */
public final class CachingStemmer extends StemmerBase
{
    /**
     * Cache for stemmed characters.
     */
    private final WordCache cache;

    /**
     * A reference to the delegate {@link Stemmer} which actually stems.
     */
    final Stemmer delegate;

    /**
     * Creates a {@link CachingStemmer} around the given delegate.
     */
    public CachingStemmer(Stemmer delegate)
    {
        // Each wrapper owns its own cache.
        this.cache = WordCache.create();
        assert delegate != null;
        this.delegate = delegate;
    }

    @Override
    public void stem(MutableCharArray wordArray, MutableCharArray stemArray)
    {
        this.delegate.stem(wordArray, stemArray);
        // Must follow the delegate call, because stemArray holds the stem only after the delegate
        // has filled it.
        this.cache.add(stemArray.getBuffer(), stemArray.getStart(), stemArray.length());
    }

    @Override
    public char[][] stemAll(char [][] words)
    {
        // Every stem the delegate returns is added to the cache.
        char [][] result = delegate.stemAll(words);
        for (int i = 0; i < result.length; i++)
            cache.add(result[i]);

        return result;
    }

    /**
     * Equality and the hash code depend only on the delegate. Wrappers around equal delegates
     * compare equal whatever their caches hold.
     */
    @Override
    public boolean equals(Object obj)
    {
        /*
         * Equal class and equal delegate.
         */
        return obj != null 
            && this.getClass().isInstance(obj)
            && this.getClass().cast(obj).delegate.equals(delegate);
    }

    @Override
    public int hashCode()
    {
        return delegate.hashCode();
    }
}
