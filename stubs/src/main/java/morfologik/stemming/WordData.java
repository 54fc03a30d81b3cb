// Stand-in for the morphology dictionary library (built-in word database): only what the engine calls.
package morfologik.stemming;

/**
 * One entry of a {@link Dictionary}: a word form, its stem and its tag.
 */
public final class WordData
{
    private final String word;
    private final String stem;
    private final String tag;

    WordData(String word, String stem, String tag)
    {
        this.word = word;
        this.stem = stem;
        this.tag = tag;
    }

    public CharSequence getWord()
    {
        return word;
    }

    /** Returns the stem, or null if the entry has none. */
    public CharSequence getStem()
    {
        return stem;
    }

    /** Returns the tag; empty if the entry has none, never null. */
    public CharSequence getTag()
    {
        return tag;
    }
}
