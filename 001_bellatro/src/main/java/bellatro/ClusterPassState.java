package bellatro;

import com.carrotsearch.hppc.BitSet;

public class ClusterPassState
{
    private ClusterNode cluster;

    /**
     * Holds the current pass number, which advancePass sets.
     */
    private int depth = 0;

    /**
     * Holds the tree depth that this run belongs to.
     */
    private int iteration = 0;

    /**
     * Its bits are positions in the matrix's documentSets and labelIndexes chosen so far, not
     * document numbers.
     */
    private BitSet documents;

    /**
     * The union of the document sets of all candidates chosen before the current pass.
     */
    private BitSet excluded;

    private WordScores matrix;

    private BitSet cloneSet;

    public double levelScoreWeight;
    public double passScoreWeight;

    public ClusterPassState(PreprocessingContext context, ClusterNode cluster, WordScores matrix, BitSet cloneSet)
    {
        this.matrix = matrix;
        this.cluster = cluster;
        this.cloneSet = cloneSet;
        this.documents = new BitSet(context.labels.size());
    }

    public BitSet getDocuments()
    {
        return documents;
    }

    public void setDocuments(BitSet documents)
    {
        this.documents = documents;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    public int getIteration()
    {
        return iteration;
    }

    public void setIteration(int iteration)
    {
        this.iteration = iteration;
    }

    public BitSet getExcluded()
    {
        return excluded;
    }

    public void setExcluded(BitSet excluded)
    {
        this.excluded = excluded;
    }

    public WordScores getMatrix()
    {
        return matrix;
    }

    public ClusterNode getCluster()
    {
        return cluster;
    }

    public BitSet getCloneSet()
    {
        return cloneSet;
    }
}
