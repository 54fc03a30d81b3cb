/*
 * Turns a per-label hook into one score per label: scoreLabels runs beforeScoring, then scoreLabel
 * for indices 0 to labelCount-1, then afterScoring, so subclasses can prepare and release working
 * data around the loop.
 */
package bellatro;

import java.util.Arrays;

public abstract class AbstractLabelScorer implements LabelScorer
{
    /**
     * @return Return name of this scorer.
     */
    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public double [] scoreLabels(int labelCount)
    {
        final double [] scores = new double [labelCount];
        // A zero weight skips all scoring hooks and returns ones, which leave a weighted product
        // unchanged.
        if (getWeight() != 0)
        {
            double maxScore = 0;
            beforeScoring();
            for (int i = 0; i < scores.length; i++)
            {
                scores[i] = scoreLabel(i);
                maxScore = Math.max(maxScore, scores[i]);
            }
            afterScoring();
    
            if (!isNormalized() && maxScore != 0)
            {
                for (int i = 0; i < scores.length; i++)
                {
                    scores[i] = scores[i] / maxScore;
                }
            }
        }
        else
        {
            Arrays.fill(scores, 1);
        }

        return scores;
    }

    protected abstract double scoreLabel(int labelIndex);

    protected abstract boolean isNormalized();

    protected void beforeScoring() {}

    protected void afterScoring() {}
}
