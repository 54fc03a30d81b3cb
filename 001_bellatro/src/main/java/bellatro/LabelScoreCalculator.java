/*
 * Builds one combined score per label from eight label scorers and stores the scores and the
 * combined weight in the preprocessing data. It then zeroes every label but the highest-scoring
 * one of each stem, and copies the resulting scores onto the input cluster nodes when there are
 * any.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.sorting.IndirectComparator;
import com.carrotsearch.hppc.sorting.IndirectSort;

/**
 * Combines the label scores of all label scorers.
 */
@LicenseMarker
public class LabelScoreCalculator
{
    private PreprocessingContext data;

    private DictionaryWeightScorer dictionaryScorer = 
        new DictionaryWeightScorer();

    private WordCountScorer wordCountScorer = 
        new WordCountScorer();

    private TitleWordScorer titleWordScorer = 
        new TitleWordScorer();

    private CapitalizedWordScorer capitalizedWordScorer =
        new CapitalizedWordScorer();

    private UnindexedWordScorer unindexedWordScorer =
        new UnindexedWordScorer();

    private QueryWordScorer queryWordScorer =
        new QueryWordScorer();

    private RepeatedSynonymScorer repeatedSynonymScorer = 
        new RepeatedSynonymScorer();

    private OriginalTfScorer originalTfScorer = 
        new OriginalTfScorer();

    /**
     * Instance initializer that registers the scorers; it runs after the field initializers above
     * it, so every scorer already exists when it is added.
     */
    private CombinedLabelScorer combiner = new CombinedLabelScorer();
    {
        combiner.addScorer(dictionaryScorer);
        combiner.addScorer(wordCountScorer);
        combiner.addScorer(titleWordScorer);
        combiner.addScorer(capitalizedWordScorer);
        combiner.addScorer(unindexedWordScorer);
        combiner.addScorer(queryWordScorer);
        combiner.addScorer(repeatedSynonymScorer);
        combiner.addScorer(originalTfScorer);
    }

    public void computeScores()
    {
        final PreprocessingContext.Labels labels = data.labels;

        final double [] scores = combiner.scoreLabels(labels.size());
        // labels.scores refers to the same array that is zeroed below, so the per-stem
        // de-duplication shows through it.
        labels.scores = scores;
        // requestScoreWeight receives the combined weight of all scorers.
        data.requestScoreWeight = combiner.getWeight();

        /*
         * Keep only the highest-scoring label of each stem; the others get a zero score.
         */
        final BitSet cloneSet = new BitSet(data.words.size() + data.phrases.size());
        final int [] scoreIndexes = IndirectSort.mergesort(0, scores.length, new IndirectComparator.DescendingDoubleComparator(scores));
        for (int i = 0; i < scoreIndexes.length; i++)
        {
            final int label = scoreIndexes[i];
            // getAndSet reports whether the stem bit was already set, so only the first,
            // highest-scoring label of a stem keeps its score; e.g. scores 0.9 and 0.4 on one stem
            // become 0.9 and 0.
            if (cloneSet.getAndSet(labels.getStemIndex(label)))
            {
                scores[label] = 0;
            }
        }

        final PreprocessingContext.InputClusters inputClusters = data.inputClusters;
        if (inputClusters != null)
        {
            // Assign new scores to top clusters.
            for (ClusterNode node : inputClusters.allClusters)
            {
                // node.index is used as a label index, so each cluster node takes its label's
                // de-duplicated score.
                node.score = scores[node.index];
            }
        }
    }
}
