package bellatro;

import com.carrotsearch.hppc.BitSet;

public interface ClusterScorer
{
    public double getWeight();

    /**
     * Returns one score per cluster set, in input order.
     */
    public double [] scoreClusters(BitSet [] clusterSets);
}
