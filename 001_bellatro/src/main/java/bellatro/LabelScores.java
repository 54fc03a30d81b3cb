package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntOpenHashSet;

/**
 * Scores of the label candidates while {@link ScoringPipeline} runs the label filters. Labels are
 * feature indices: a word index, or the number of words plus a phrase index.
 */
public final class LabelScores
{
    public final PreprocessingContext data;

    /** Labels a filter weighed above 1 (promoted labels). */
    public final IntOpenHashSet highlighted = new IntOpenHashSet();

    private final double [] scores;
    private final BitSet deactivated = new BitSet();

    /**
     * Every given label starts with score 1, any other feature with 0.
     */
    LabelScores(PreprocessingContext data, int [] labels)
    {
        this.data = data;
        this.scores = new double [data.words.size() + data.phrases.size()];
        for (int label : labels)
        {
            scores[label] = 1;
        }
    }

    public double scoreOf(int label)
    {
        return scores[label];
    }

    public void setScore(int label, double score)
    {
        scores[label] = score;
    }

    /**
     * Word indices of the label.
     */
    public int [] wordsOf(int label)
    {
        return data.terms.isWordTerm(label)
            ? new int [] {label} : data.phrases.wordIndices[label - data.words.size()];
    }

    /**
     * Number of words in the label.
     */
    public int sizeOf(int label)
    {
        return data.terms.isWordTerm(label)
            ? 1 : data.phrases.wordIndices[label - data.words.size()].length;
    }

    /**
     * Flags of a word (not a label).
     */
    public int flagsOf(int word)
    {
        return data.words.wordFlags[word];
    }

    /**
     * Occurrences of the label in the input.
     */
    public int rootWordOf(int label)
    {
        return data.terms.isWordTerm(label)
            ? data.words.wordTf[label] : data.phrases.originalTf[label - data.words.size()];
    }

    public boolean isDeactivated(int label)
    {
        return deactivated.get(label);
    }

    public void deactivate(int label)
    {
        deactivated.set(label);
    }
}
