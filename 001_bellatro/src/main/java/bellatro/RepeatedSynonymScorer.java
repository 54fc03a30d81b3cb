/*
 * Gives 0 to a label whose words have two stems in the same synonym group, and 1 to every other
 * label. beforeScoring maps each group's synonym stems, plus the stems of its single-word labels,
 * to the group index. scoreLabel marks each group it meets with the current label index. A second
 * meeting within one label is therefore detected without any state being cleared between labels.
 */
package bellatro;

import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.cursors.IntCursor;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Gives a zero score to labels with more than one word from the same synonym group.
 */
@LicenseMarker
public class RepeatedSynonymScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    /**
     * Maps a stem index to its synonym group index; it is built in beforeScoring and dropped in
     * afterScoring.
     */
    private IntIntOpenHashMap groupByStem;
    /**
     * Holds, for each synonym group, the last label index that reached it, or -1 before any label.
     */
    private int [] lastLabel;

    @Override
    public double scoreLabel(int labelIndex)
    {
        assert labelIndex != -1;

        int [] labelWords = data.labels.wordIndices[labelIndex];

        /*
         * Labels with fewer than two words can't repeat a synonym.
         */
        if (labelWords.length < 2)
        {
            return 1;
        }

        final int [] wordRootsIndexes = data.words.stemIndices;
        for (int wordIndex : labelWords)
        {
            int rootsIndex = wordRootsIndexes[wordIndex];
            // lget returns the value found by this containsKey lookup, so the two calls must stay
            // adjacent.
            if (groupByStem.containsKey(rootsIndex))
            {
                int group = groupByStem.lget();
                // A group already marked with this label index was reached by an earlier word of
                // the same label; e.g. if both words of a two-word label fall in group 3, the
                // first word sets lastLabel[3] and the second returns 0.
                if (lastLabel[group] == labelIndex)
                    return 0;
                lastLabel[group] = labelIndex;
            }
        }
        
        return 1;
    }

    @Override
    protected void beforeScoring()
    {
        final IntIntOpenHashMap groupByStem = IntIntOpenHashMap.newInstance();
        int synonymGroups = data.synonyms.size();
        for (int group = 0; group < synonymGroups; group++)
        {
            Iterator<IntCursor> i = data.synonyms.nonLabelStemSets[group].iterator();
            while (i.hasNext())
            {
                int synonym = i.next().value;
                assert !groupByStem.containsKey(synonym) || groupByStem.get(synonym) == group;
                groupByStem.put(synonym, group);
            }

            // Also add the stems of single-word labels from the group.
            final IntOpenHashSet uses = data.synonyms.labelSets[group];
            int [][] labels = data.labels.wordIndices;
            int [] wordRoots = data.words.stemIndices;
            i = uses.iterator();
            while (i.hasNext())
            {
                final int [] words = labels[i.next().value];
                if (words.length == 1)
                {
                    final int stemIndex = wordRoots[words[0]];
                    assert !groupByStem.containsKey(stemIndex) || groupByStem.get(stemIndex) == group;
                    groupByStem.put(stemIndex, group);                    
                }
            }
        }

        this.groupByStem = groupByStem;
        this.lastLabel = new int [data.synonyms.size()];
        Arrays.fill(lastLabel, -1);
    }

    @Override
    protected void afterScoring()
    {
        this.groupByStem = null;
    }

    @Override
    public String getName()
    {
        return "Repeated synonyms";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.removeRepeatedSynonymsFromLabels ? 1 : 0;
    }
}
