package bellatro;

import com.carrotsearch.hppc.IntObjectOpenHashMap;

import java.util.Arrays;

/**
 * The result of a {@link SynonymMarker}: terms with equal ids are synonyms.
 */
public final class SynonymMarks
{
    /** Synonym group of each term, <code>-1</code> for none. */
    public final int [] ids;

    /** Preferred form of the groups that have one, by group. */
    public final IntObjectOpenHashMap synonyms;

    public SynonymMarks(int [] ids, IntObjectOpenHashMap synonyms)
    {
        this.ids = ids;
        this.synonyms = synonyms;
    }

    /**
     * Marks for <code>n</code> terms, none of them in a group.
     */
    public static SynonymMarks create(int n)
    {
        final int [] ids = new int [n];
        Arrays.fill(ids, -1);
        return new SynonymMarks(ids, new IntObjectOpenHashMap());
    }
}
