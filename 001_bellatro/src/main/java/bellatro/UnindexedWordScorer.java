/*
 * Scores a label by the share of its words that lack the unindexed flag, from 0 when every word is
 * flagged to 1 when none is.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Scores labels by the share of their words without the unindexed flag.
 */
@LicenseMarker
public class UnindexedWordScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final int [][] labels = data.labels.wordIndices;
        final int [] flags = data.words.wordFlags;

        int iCount = 0;
        int [] words = labels[labelIndex];
        for (int i = 0; i < words.length; i++)
        {
            if ((flags[words[i]] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0)
                iCount++;
        }
                    
        // The double cast keeps the fraction: three words with one flagged give 2/3 rather than
        // the integer 0.
        return ((double) words.length - iCount) / words.length;
    }

    @Override
    public String getName()
    {
        return "Unindexed word";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.unindexedWordLabelScorerWeight;
    }
}
