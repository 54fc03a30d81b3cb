// Stand-in for the morphology dictionary library (built-in word database): only what the engine calls.
package morfologik.stemming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Looks up word forms in a {@link Dictionary}; iterating visits every entry.
 */
public final class DictionaryLookup implements Iterable<WordData>
{
    private final Dictionary dictionary;

    public DictionaryLookup(Dictionary dictionary)
    {
        this.dictionary = dictionary;
    }

    /**
     * Returns the entries whose word equals <code>word</code> exactly (case-sensitive), in a new
     * list; empty if there are none.
     */
    public List<WordData> lookup(CharSequence word)
    {
        final String key = new StringBuilder(word.length()).append(word).toString();
        final List<WordData> forms = dictionary.byWord.get(key);
        return forms == null ? new ArrayList<WordData>() : new ArrayList<WordData>(forms);
    }

    @Override
    public Iterator<WordData> iterator()
    {
        return dictionary.entries.iterator();
    }
}
