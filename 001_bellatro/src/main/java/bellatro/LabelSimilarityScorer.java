/*
 * Measures how far one cluster covers another, either through label words compared by stem index
 * or through shared documents; isSubsetOfWords is also used on its own by ClusterMerger to group
 * labels that nest.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;

@LicenseMarker
public class LabelSimilarityScorer
{
    /** Working data */
    private PreprocessingContext data;

    private BitSet scratchSet = new BitSet();

    public LabelSimilarityScorer()
    {
    }

    public double score(ClusterNode i, ClusterNode j, boolean subphraseSimilarity, boolean labelScore)
    {
        if (i == j)
        {
            return 1;
        }

        // Checks run in order: same node, input target, label containment, then document overlap,
        // so an input j scores 0 even when its label would match.
        if (j.inputCluster)
        {
            // Input clusters are not extended.
            return 0;
        }

        if (labelScore && i.index >= 0 && j.index >= 0)
        {
            if (isSubsetOfWords(i, j))
                return 1;
        }

        if (subphraseSimilarity)
        {
            BitSet setA = i.documents;
            BitSet setB = j.documents;
            // Share of j's documents found in i, so the score is one-way: 3 of j's 4 documents in
            // i gives 0.75 whatever i's size.
            return BitSet.intersectionCount(setA, setB) / (double) setB.cardinality();
        }
        else
        {
            return 0;
        }
    }

    /**
	 * Return <code>true</code> if the label words of <code>containee</code>
	 * are a subset of the label words of <code>container</code>.
	 */
    boolean isSubsetOfWords(ClusterNode containee, ClusterNode container)
    {
        // The container's stems are marked in a reused scratch set; a containee word that is -1 or
        // unmarked fails, so {data} is inside {data, mining} but not the reverse.
        scratchSet.clear();
        final int [] containeeWords = toWordIndices(data.labels.wordIndices[containee.index]);
        final int [] containerWords = toWordIndices(data.labels.wordIndices[container.index]);

        for (int i = 0; i < containerWords.length; i++)
        {
            if (containerWords[i] >= 0)
                scratchSet.set(containerWords[i]);
        }

        for (int i = 0; i < containeeWords.length; i++)
        {
            if (containeeWords[i] < 0 || !scratchSet.get(containeeWords[i]))
                return false;
        }

        return true;
    }

    private int[] toWordIndices(int[] labelWords)
    {
        int [] words = new int [labelWords.length];
        for (int i = 0; i < words.length; i++)
        {
            if (labelWords[i] >= 0)
                words[i] = data.words.stemIndices[labelWords[i]];
            else
                words[i] = -1;
        }

        return words;
    }
}
