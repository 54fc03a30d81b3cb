/*
 * Combines cluster scorers into a weighted geometric mean per cluster set; every added scorer is
 * called, one with weight 0 adds a factor of 1, and the composite reports weight 1.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;

import java.util.ArrayList;

/**
 * A proxy for a set of cluster scorers, aggregates the individual scores.
 */
public class CompositeClusterScorer implements ClusterScorer
{
    private ArrayList<ClusterScorer> scorers = new ArrayList<ClusterScorer>();

    public void addScorer(ClusterScorer scorer)
    {
        this.scorers.add(scorer);
    }

    @Override
    public double [] scoreClusters(BitSet [] clusterSets)
    {
        final double [][] scores = new double [scorers.size()][];
        final double [] weights = new double [scorers.size()];

        double totalWeight = 0;
        for (int i = 0; i < scorers.size(); i++)
        {
            ClusterScorer scorer = scorers.get(i);
            scores[i] = scorer.scoreClusters(clusterSets);
            weights[i] = scorer.getWeight();
            totalWeight += scorer.getWeight();
        }

        double [] finalScores = new double [clusterSets.length];
        for (int i = 0; i < finalScores.length; i++)
        {
            finalScores[i] = 1;
            for (int j = 0; j < weights.length; j++)
            {
                // E.g. scores 0.4 and 0.9 with weights 1 and 1 give (0.4 · 0.9)^(1/2) = 0.6; any
                // weighted zero makes the cluster's score 0.
                finalScores[i] *= Math.pow(scores[j][i], weights[j]);
            }
            finalScores[i] = Math.pow(finalScores[i], 1.0 / totalWeight);
        }

        return finalScores;
    }

    @Override
    public double getWeight()
    {
        return 1;
    }
}
