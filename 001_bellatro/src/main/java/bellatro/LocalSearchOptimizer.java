/*
 * Hill-climbs over sets of selected labels. It starts from the selector's top clusters, scores the
 * current set together with its neighbors, and moves to the best one. It stops when the current
 * set stays best or the iteration limit runs out.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Sets;

import java.util.HashSet;

/**
 * Local search over cluster sets: moves to the best-scoring neighbor until no
 * neighbor improves the score.
 */
@LicenseMarker
public class LocalSearchOptimizer
{
    private BellaTroAttributes attributes;
    private TopClusterSelector selector;
    private NeighborhoodGenerator generator;
    private ClusterScorer scorer;

    public LocalSearchOptimizer(final TopClusterSelector selector, 
        final NeighborhoodGenerator generator,
        final ClusterScorer scorer)
    {   
        this.selector = selector;
        this.generator = generator;
        this.scorer = scorer;
    }

    public BitSet optimize()
    {
        // List of already calculated cluster configurations.
        final HashSet visited = Sets.newHashSet();
        
        final int iterationLimit = attributes.maxImprovementIterations;
        int iterationCount = iterationLimit;

        BitSet top = selector.selectTopClusters();
        // An empty start set is returned as is, with no search.
        if (top.cardinality() == 0)
        {
            return top;
        }

        /*
         * Repeat until no neighbor improves the score or the maximum number of
         * iterations is reached. 
         */
        while (iterationCount-- > 0)
        {
            // The generator adds each neighbor it offers to the shared visited set, so a set
            // offered in an earlier iteration is not offered again.
            BitSet [] clusterConfigurations = generator.generateNeighbors(top, visited);
            double [] neighborhoodScores = this.scorer.scoreClusters(clusterConfigurations);

            // Index 0 holds the current set, which the generator puts first, so it is the baseline
            // that a neighbor must strictly beat.
            double max = neighborhoodScores[0];
            int maxIndex = 0;
            BitSet maxClusterSet = clusterConfigurations[maxIndex];

            for (int clusterIndex = 1; clusterIndex < neighborhoodScores.length; clusterIndex++)
            {
                if (neighborhoodScores[clusterIndex] > max)
                {
                    max = neighborhoodScores[clusterIndex];
                    maxIndex = clusterIndex;
                    maxClusterSet = clusterConfigurations[maxIndex];
                }
            }

            top = maxClusterSet;
            // If no neighbor scored strictly higher than the current set, a local maximum has been
            // reached.
            if (maxIndex == 0) break;
        }
        return top;
    }
}
