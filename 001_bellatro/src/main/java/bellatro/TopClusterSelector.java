/*
 * Picks the starting cluster set for the search: up to clusterCountBase labels chosen by
 * aggregated score from the current pass matrix, returned as set bits in a label-indexed BitSet.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Selects up to a specified number of top clusters based on their aggregate scores.
 */
@LicenseMarker
public class TopClusterSelector
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;
    private ClusterPassState context;

    public BitSet selectTopClusters()
    {
        final PreprocessingContext.Labels labels = data.labels;
        final int [] labelOrder = context.getMatrix().aggregatedScoreOrders;
        final double [] aggregateScores = context.getMatrix().aggregatedScores;
        if (labelOrder.length == 0)
        {
            return new BitSet();
        }

        BitSet selected = new BitSet (labels.size());

        int top = Math.min(attributes.clusterCountBase, labelOrder.length);
        for (int i = 0; i < top; i++)
        {
            // Reads labelOrder from its last entry backwards and stops at the first zero
            // aggregated score, so fewer than clusterCountBase labels may be chosen.
            int cluster = labelOrder[labelOrder.length - i - 1];
            if (aggregateScores[cluster] == 0) break;
            selected.set(cluster);
        }

        return selected;
    }
}
