package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Selects the labels: words and phrases of <code>minLabelWords</code> to
 * <code>maxLabelWords</code> words that the label filters switched on keep, plus the labels of
 * input clusters. Writes the feature indices, weights and promoted labels of {@link
 * PreprocessingContext.Labels}.
 */
@LicenseMarker
public class ScoringPipeline
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    private final OneLetterWordFilter oneLetterWordFilter = new OneLetterWordFilter();
    /** Labels shorter than 3 letters. */
    private final MinLengthFilter minLengthFilter = new MinLengthFilter(3);
    private final NumberOnlyFilter numberOnlyFilter = new NumberOnlyFilter();
    private final DashedWordsFilter dashedWordsFilter = new DashedWordsFilter();
    private final TrailingGenitiveFilter trailingGenitiveFilter = new TrailingGenitiveFilter();
    private final RepeatedWordsFilter repeatedWordsFilter = new RepeatedWordsFilter();
    private final LeftCompleteFilter leftCompleteFilter = new LeftCompleteFilter();
    private final RightCompleteFilter rightCompleteFilter = new RightCompleteFilter();
    /** Last, because it weighs only labels the filters before it left at 1. */
    private final DictionaryFilter dictionaryFilter = new DictionaryFilter();

    public void run()
    {
        final PreprocessingContext.Words words = context.words;
        final PreprocessingContext.Phrases phrases = context.phrases;
        final int wordCount = words.size();
        final int featureCount = wordCount + phrases.size();

        // Input cluster labels are kept whatever the filters say.
        final IntArrayList labels = IntArrayList.newInstance();
        final IntArrayList candidates = IntArrayList.newInstance();
        for (int f = 0; f < featureCount; f++)
        {
            final boolean inputLabel = f < wordCount
                ? (words.wordFlags[f] & PreprocessingContext.Words.PARTOF_LABEL_FLAG) != 0
                : (phrases.flags[f - wordCount] & PreprocessingContext.Phrases.WORD_FLAG_MASK) != 0;
            final int [] labelWords =
                f < wordCount ? new int [] {f} : phrases.wordIndices[f - wordCount];

            if (inputLabel && !isUnindexedWord(labelWords))
            {
                labels.add(f);
            }
            else if (!inputLabel && isCandidate(labelWords))
            {
                labels.add(f);
                candidates.add(f);
            }
        }

        final LabelScores scores = new LabelScores(context, labels.toArray());
        final ScoringStep [] steps = {
            oneLetterWordFilter, minLengthFilter, numberOnlyFilter, dashedWordsFilter,
            trailingGenitiveFilter, repeatedWordsFilter, leftCompleteFilter, rightCompleteFilter,
            dictionaryFilter
        };
        for (ScoringStep step : steps)
        {
            if (step.isEnabled())
            {
                step.apply(scores, activeLabels(scores, candidates));
            }
        }

        final int [] kept = activeLabels(scores, labels);
        final double [] weights = new double [kept.length];
        final IntOpenHashSet promoted = context.labels.promotedLabels;
        for (int i = 0; i < kept.length; i++)
        {
            weights[i] = scores.scoreOf(kept[i]);
            if (scores.highlighted.contains(kept[i]))
            {
                promoted.add(i);
            }
        }
        context.labels.featureIndices = kept;
        context.labels.weights = weights;
    }

    /**
     * A single word that is not indexed (e.g. a stop word); such a label has no documents.
     */
    private boolean isUnindexedWord(int [] labelWords)
    {
        final int [] flags = context.words.wordFlags;
        return labelWords.length == 1
            && (flags[labelWords[0]] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0;
    }

    private boolean isCandidate(int [] labelWords)
    {
        final int [] flags = context.words.wordFlags;
        if (labelWords.length < attributes.minLabelWords
            || labelWords.length > attributes.maxLabelWords
            // A label neither starts nor ends with a stop word.
            || (flags[labelWords[0]] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0
            || (flags[labelWords[labelWords.length - 1]]
                & PreprocessingContext.Words.UNINDEXED_FLAG) != 0)
        {
            return false;
        }

        for (int word : labelWords)
        {
            // Words taken from input cluster labels do not occur in the documents.
            if ((flags[word] & PreprocessingContext.Words.UNCOVERED_FLAG) != 0
                || (!attributes.allowNumbersInLabels
                    && (flags[word] & PreprocessingContext.Words.NUMERIC_FLAG) != 0))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The given labels that still have a positive score and are not deactivated.
     */
    private static int [] activeLabels(LabelScores scores, IntArrayList labels)
    {
        final IntArrayList active = IntArrayList.newInstance();
        for (int i = 0; i < labels.size(); i++)
        {
            final int label = labels.get(i);
            if (scores.scoreOf(label) > 0 && !scores.isDeactivated(label))
            {
                active.add(label);
            }
        }
        return active.toArray();
    }
}
