package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * A normalized scorer delegate used by {@link LabelScoreCalculator}.
 */
@LicenseMarker
public class WordCountScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final int [][] labels = data.labels.wordIndices;
        final int labelLength = labels[labelIndex].length; 

        // Disallow too short or too long labels.
        if (labelLength < attributes.minLabelWords
            || labelLength > attributes.maxLabelWords)
            return 0;
                        
        if (labelLength == 1)
            return attributes.singleWordLabelWeight;
        else if (attributes.preferredLabelLengthDeviation < .5)
        {
            final long pref = Math.round(attributes.preferredLabelLength);
            if (attributes.preferredLabelLengthDeviation == 0)
            {
                if (pref - attributes.preferredLabelLength == .5)
                {
                    // If we have the preferred length exactly in between integers, return 1 for both of them. 
                    return (labelLength == pref || labelLength == pref - 1) ? 1 : 0;
                }
                else
                {
                    return (labelLength == pref ? 1 : 0);
                }
            }
            else
            {
                return gauss(labelLength, pref, attributes.preferredLabelLengthDeviation);
            }
        }
        else
        {
            return gauss(labelLength, attributes.preferredLabelLength, attributes.preferredLabelLengthDeviation);
        }
    }

    /**
     * Returns the gaussian profile value at <code>x</code>,
     * with maximum at value <code>a</code> and shape parameter <code>c</code>
     * @param a Position of the maximum value.
     * @param c The <i>standard deviation</i> (sigma) of the profile,
     * defining the shape of the profile.
     */
    private static double gauss(int x, double a, double c)
    {
        return Math.exp(-Math.pow( x - a, 2 ) / (2 * Math.pow(c, 2)));
    }

    @Override
    public String getName()
    {
        return "Word count";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.wordCountLabelScorerWeight;
    }
}
