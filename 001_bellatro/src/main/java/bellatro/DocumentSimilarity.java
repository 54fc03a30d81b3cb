package bellatro;

import com.carrotsearch.hppc.BitSet;

public class DocumentSimilarity
{
    /**
     * Computes similarity between nodes as a ratio of their intersection size and the size of the
     * larger cluster.
     */
    public double computeSimilarity(ClusterNode a, ClusterNode b)
    {
        if (a == b) return 1.0;

        final BitSet setA = a.documents;
        final BitSet setB = b.documents;

        final int common;
        final int largerSize;
        // The intersection is counted from the smaller set, and the ratio uses the larger size,
        // e.g. 3 shared documents with sizes 4 and 10 give 0.3. Two empty sets give NaN.
        if (setA.cardinality() < setB.cardinality())
        {
            common = (int) BitSet.intersectionCount(setA, setB);
            largerSize = (int) setB.cardinality();
        }
        else
        {
            common = (int) BitSet.intersectionCount(setB, setA);
            largerSize = (int) setA.cardinality();
        }

        return common / (double) largerSize;
    }
}
