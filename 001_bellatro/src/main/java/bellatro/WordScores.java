package bellatro;

import com.carrotsearch.hppc.BitSet;

/**
 * Candidate labels of one clustering run (one tree node), a row each, with their documents,
 * frequencies and the scores the passes compute for them.
 */
public class WordScores
{
    /** Label index (in the context's labels) of each row. */
    public final int [] labelIndexes;

    /** Documents of each row's label within the node's documents. */
    public final BitSet [] documentSets;

    /** Term frequency of each row's label within the node's documents. */
    public final int [] termFrequencies;

    /** Request-level score of each row's label. */
    public final double [] requestScores;

    /** Scores computed once per run. */
    public double [] levelScores;

    /** Scores computed in each pass. */
    public double [] passScores;

    /** Pass, level and request scores combined. */
    public double [] aggregatedScores;

    /** Rows in ascending order of aggregated scores. */
    public int [] aggregatedScoreOrders;

    WordScores(int [] labelIndexes, BitSet [] documentSets, int [] termFrequencies, double [] requestScores)
    {
        this.labelIndexes = labelIndexes;
        this.documentSets = documentSets;
        this.termFrequencies = termFrequencies;
        this.requestScores = requestScores;
    }

    /** Returns the number of rows. */
    public int size()
    {
        return labelIndexes.length;
    }

    /**
     * Rows for all labels of the context, over all documents.
     */
    public static WordScores create(PreprocessingContext context)
    {
        final PreprocessingContext.Labels labels = context.labels;
        final int [] labelIndexes = new int [labels.size()];
        for (int i = 0; i < labelIndexes.length; i++)
        {
            labelIndexes[i] = i;
        }

        return new WordScores(labelIndexes, labels.documentSets, labels.termFrequencies, labels.scores);
    }
}
