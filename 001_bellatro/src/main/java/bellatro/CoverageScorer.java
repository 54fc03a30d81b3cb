package bellatro;

import com.carrotsearch.hppc.BitSet;

/** Score cluster by its coverage (how many documents match the candidate as a fraction of the current cluster's documents). */
@LicenseMarker
public class CoverageScorer extends AbstractClusterScorer
{
    private ClusterPassState context;

    private final static SigmoidFunction scoreFunction = new SigmoidFunction(1.0, 0.1, 0.6, false, true);

    public CoverageScorer()
    {
    }

    @Override
    public double scoreCluster(BitSet clusterSet)
    {
        // clusterSet holds label indices, not documents. Coverage is the union of those labels'
        // documents over the current cluster's size, e.g. 6 of 10 gives 0.6 before the sigmoid.
        final long expectedDocSize = context.getCluster().documents.cardinality();
        final BitSet expectedDocs = new BitSet(expectedDocSize);
        
        for (int i = clusterSet.nextSetBit(0); i >= 0; i = clusterSet.nextSetBit(i + 1))
        {
            expectedDocs.or(context.getMatrix().documentSets[i]);
        }

        return scoreFunction.value((double) expectedDocs.cardinality() / expectedDocSize);
    }

    @Override
    protected boolean isNormalized()
    {
        return false;
    }
}
