package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Label scorer based on the share of a label's documents that lie outside the
 * excluded document set.
 */
@LicenseMarker
public class ClusterSetOverlapScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;

    /**
     * Our input is the proportion of the label's documents outside the excluded set. 
     */
    private final static SigmoidFunction sigmoid = new SigmoidFunction(1, .030, .400, false, true);

    @Override
    protected double scoreLabel(int labelIndex)
    {
        final BitSet [] labelDocuments = context.getMatrix().documentSets;
        final BitSet chosenCandidates = context.getChosenCandidates();
        
        if (chosenCandidates.get(labelIndex))
        {
            return 0;
        }
        else
        {
            // The denominator is the label's whole document count. An empty set returns 0 rather
            // than dividing 0 by 0.
            int labelDocumentCount = (int) labelDocuments[labelIndex].cardinality();
            if (labelDocumentCount == 0)
                return 0;

            // Share of the label's documents outside the excluded set. For example, 10 documents
            // with 3 excluded give 0.7, which the sigmoid then maps to the score.
            double percentOverlap = 
                ((double) BitSet.andNotCount(labelDocuments[labelIndex], context.getExcluded()))
                / labelDocumentCount;
            
            return sigmoid.value(percentOverlap);
        }
    }
    
    @Override
    public String getName()
    {
        return "Cluster set document overlap";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.clusterSetDocumentOverlapLabelScorerWeight;
    }
}
