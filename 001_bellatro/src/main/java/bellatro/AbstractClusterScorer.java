package bellatro;

import com.carrotsearch.hppc.BitSet;

/**
 * Abstract cluster scorer implementation that applies the scoring function to
 * each clusters separately and the scales its output to <code>[0,1]</code> if
 * {@link #isNormalized()} is set to <code>true</code>.
 */
public abstract class AbstractClusterScorer implements ClusterScorer
{
    @Override
    public double getWeight()
    {
        // Default weight used as an exponent in CompositeClusterScorer's weighted geometric mean.
        return 1;
    }

    protected abstract double scoreCluster(BitSet clusterSet);
    
    @Override
    public double [] scoreClusters(BitSet [] clusterSets)
    {
        final double [] scores = new double [clusterSets.length];

        // maxScore starts at 0, so all-zero or all-negative scores are left unscaled. Otherwise,
        // e.g. 2 and 4 become 0.5 and 1.
        double maxScore = 0;
        for (int i = 0; i < scores.length; i++)
        {
            scores[i] = scoreCluster(clusterSets[i]);
            maxScore = Math.max(maxScore, scores[i]);
        }

        if (isNormalized() && maxScore != 0)
        {
            for (int i = 0; i < scores.length; i++)
            {
                scores[i] = scores[i] / maxScore;
            }
        }
        
        return scores;
    }

    /**
     * This method controls whether the scores returned by {@link #scoreCluster(BitSet)}
     * are divided by the maximum score, which brings them into the <code>[0,1]</code> range.
     */
    protected abstract boolean isNormalized();
}
