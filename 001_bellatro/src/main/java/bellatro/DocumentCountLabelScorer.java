/*
 * Scores a label by how many of the current cluster's documents it covers, favouring smaller
 * shares: labels below minClusterSize, or single-document labels when those are not allowed, score
 * 0.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

@LicenseMarker
public class DocumentCountLabelScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;

    private SampledFunction scoreFunction =
        new SampledFunction(new double [] {1, 1, 1, 1, 0.9, 0.6, 0.3, 0, 0, 0, 0}, 0, 1);

    @Override
    public double scoreLabel(int labelIndex)
    {
        BitSet [] clusterSets = context.getMatrix().documentSets;
        long expectedDocSize = context.getCluster().documents.cardinality();

        int count = (int) clusterSets[labelIndex].cardinality();

        if (count == 0)
            return 0;

        if ((double) count / expectedDocSize < attributes.minClusterSize ||
            (!attributes.allowOneDocumentClusters && count <= 1))
        {
            return 0;
        }

        // Relative size maps the maxClusterSize share to 0.5 of the sampled range, e.g.
        // maxClusterSize 0.4 and 20 of 100 documents give 0.2 · 1.25 = 0.25.
        double relativeSize = ((double) count / expectedDocSize) * (0.5 / attributes.maxClusterSize);
        return scoreFunction.value(relativeSize);
    }

    @Override
    public String getName()
    {
        return "Document count";
    }

    @Override
    public boolean isNormalized()
    {
        return true;    
    }

    @Override
    public double getWeight()
    {
        return attributes.documentCountLabelScorerWeight;
    }
}
