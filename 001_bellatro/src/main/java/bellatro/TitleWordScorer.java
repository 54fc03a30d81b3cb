/*
 * Scores a label as one plus the square root of how many of its words carry the title word flag in
 * the preprocessing word flags.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Title word scorer used by {@link LabelScoreCalculator}.
 */
@LicenseMarker
public class TitleWordScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final int [][] labels = data.labels.wordIndices;
        final int [] flags = data.words.wordFlags;

        int [] words = labels[labelIndex];
        int tCount = 0;
        for (int i = 0; i < words.length; i++)
        {
            if ((flags[words[i]] & PreprocessingContext.Words.TITLE_WORD_FLAG) != 0)
                tCount++;
        }

        // A label with no title words scores 1, and counts 1 and 4 give 2 and 3, so each extra
        // title word adds less.
        return 1 + Math.sqrt(tCount);
    }

    @Override
    public String getName()
    {
        return "Title word";
    }

    @Override
    public boolean isNormalized()
    {
        return false;
    }

    @Override
    public double getWeight()
    {
        return attributes.titleWordLabelScorerWeight;
    }
}
