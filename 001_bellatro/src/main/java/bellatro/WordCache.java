package bellatro;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * A set of words.
 */
public final class WordCache
{
    private final Set<String> words = Sets.newHashSet();

    private WordCache()
    {
    }

    public static WordCache create()
    {
        return new WordCache();
    }

    public void add(char[] buffer, int start, int length)
    {
        words.add(new String(buffer, start, length));
    }

    public void add(char[] word)
    {
        words.add(new String(word));
    }
}
