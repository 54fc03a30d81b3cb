/*
 * Scores a label by the natural log of one plus its term frequency from the current pass matrix.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

@LicenseMarker
public class TfScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final WordScores scores = context.getMatrix();
        // Adding 1 keeps the log defined for a zero tf: tf 0 gives 0, and tf 9 gives about 2.30.
        final int [] tf = scores.termFrequencies;

        // Note how we use logarithm to compress large tfs if present.
        return Math.log(tf[labelIndex] + 1);
    }

    @Override
    public String getName()
    {
        return "Tf";
    }

    @Override
    public boolean isNormalized()
    {
        return false;
    }

    @Override
    public double getWeight()
    {
        return attributes.tfLabelScorerWeight;
    }
}
