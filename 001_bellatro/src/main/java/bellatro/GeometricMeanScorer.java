/*
 * Scores a set of labels by the geometric mean of their aggregatedScores, which
 * LabelSorter.sortLabels fills, e.g. 0.25 and 1 give 0.5; any zero score returns 0 at once.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;

/** Calculates the geometric mean of all labels' scores. */
@LicenseMarker
public class GeometricMeanScorer extends AbstractClusterScorer
{
    private ClusterPassState context;

    @Override
    public double scoreCluster(BitSet clusterSet)
    {
        double [] scores = context.getMatrix().aggregatedScores;

        double product = 1;
        for (int i = clusterSet.nextSetBit(0); i >= 0; i = clusterSet.nextSetBit(i + 1))
        {
            if (scores[i] == 0) return 0;
            product *= scores[i];
        }

        return Math.pow(product, 1.0 / clusterSet.cardinality());
    }

    @Override
    protected boolean isNormalized()
    {
        return false;
    }
}
