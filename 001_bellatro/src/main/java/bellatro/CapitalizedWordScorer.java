/*
 * Scores a label as one plus the square root of how many of its words have a capitalized stem, so
 * a label with no such words scores 1.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Capitalized word scorer used by {@link LabelScoreCalculator}.
 */
@LicenseMarker
public class CapitalizedWordScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        int [] words = data.labels.wordIndices[labelIndex];
        int capsCount = 0;
        for (int i = 0; i < words.length; i++)
        {
            if (CaseUtils.isCapitalized(data.words.getStem(words[i])))
                capsCount++;
        }

        // Each extra capitalized word adds less than the one before: counts 1, 2 and 4 give 2,
        // about 2.41 and 3.
        return 1 + Math.sqrt(capsCount);
    }

    @Override
    public String getName()
    {
        return "Capitalized word";
    }

    @Override
    public boolean isNormalized()
    {
        return false;
    }

    @Override
    public double getWeight()
    {
        return attributes.capitalizedWordLabelScorerWeight;
    }
}
