/*
 * Scores a label as its term frequency divided by the number of documents in its document set in
 * the current pass matrix, or 0 when that set is empty; e.g. tf 6 over 3 documents scores 2.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

@LicenseMarker
public class TfDfRatioScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final BitSet [] labelDocuments = context.getMatrix().documentSets;
        final int [] tf = context.getMatrix().termFrequencies;
        
        // The check avoids a division by zero documents.
        if (labelDocuments[labelIndex].cardinality() != 0)
            return ((double) tf[labelIndex]) / labelDocuments[labelIndex].cardinality();
        else
            return 0;
    }

    @Override
    public String getName()
    {
        return "Ratio Df-Tf";
    }

    @Override
    public boolean isNormalized()
    {
        return false;
    }

    @Override
    public double getWeight()
    {
        return attributes.tfDfRatioLabelScorerWeight;
    }
}
