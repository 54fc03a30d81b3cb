/*
 * Combines label scorers into a weighted geometric mean of their score arrays, e.g. weights 1 and
 * 3 with scores 0.5 and 1 give (0.5^1 · 1^3)^(1/4) ≈ 0.84. Scorers are called in the order they
 * were added.
 */
package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CombinedLabelScorer implements LabelScorer
{
    private List<LabelScorer> scorers = Lists.newArrayList();

    /**
     * Set on each scoreLabels call and returned by getWeight, so getWeight reports the last sum of
     * weights and is 0 before any scoring.
     */
    private double totalWeight;

    public void addScorer(LabelScorer scorer)
    {
        this.scorers.add(scorer);
    }

    @Override
    public double [] scoreLabels(int labelCount)
    {
        // Sum up weights of all scorers. If the cumulated weight is zero,
        // just add ones and return.
        totalWeight = 0;
        for (Iterator<LabelScorer> i = scorers.iterator(); i.hasNext();)
        {
            LabelScorer scorer = i.next();
            totalWeight += scorer.getWeight();
        }

        // If totalWeight is zero, return equal scores.
        if (totalWeight == 0)
        {
            // All weights zero: every label gets 1, a neutral factor for callers that multiply
            // weighted scores.
            double [] finalScores = new double [labelCount];
            Arrays.fill(finalScores, 1);
            return finalScores;
        }
        
        // Collect scorers with non-zero weights.
        IntArrayList scorerIndices = new IntArrayList();
        // Scorers with zero weight are not called at all.
        for (int i = 0; i < scorers.size(); i++)
        {
            if (scorers.get(i).getWeight() != 0)
                scorerIndices.add(i);
        }

        final double [][] allScores = new double [scorerIndices.size()][];
        final double [] weights = new double [scorerIndices.size()];
        for (int i = 0; i < scorerIndices.size(); i++)
        {
            LabelScorer scorer = scorers.get(scorerIndices.get(i));
            allScores[i] = scorer.scoreLabels(labelCount);
            weights[i] = scorer.getWeight();
        }

        double [] finalScores = new double [labelCount];
        for (int i = 0; i < finalScores.length; i++)
        {
            finalScores[i] = 1;
            for (int j = 0; j < weights.length; j++)
            {
                finalScores[i] *= Math.pow(allScores[j][i], weights[j]);
            }
            // A zero score from any weighted scorer forces the label's final score to 0.
            finalScores[i] = Math.pow(finalScores[i], 1.0 / totalWeight);
        }

        return finalScores;
    }

    @Override
    public String getName()
    {
        return "Combined";
    }

    @Override
    public double getWeight()
    {
        return totalWeight;
    }
    
    public boolean isNormalized()
    {
        return true;
    }
}
