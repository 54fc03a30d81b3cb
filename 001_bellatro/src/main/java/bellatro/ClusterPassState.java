/*
 * Holds the mutable state of one PassClusterer run on one node: the candidate table, the node, the
 * cloning set, the chosen candidates and the documents they cover. PassClusterer binds it by type
 * and sets the pass and excluded documents each pass. It also grows the chosen set as clusters are
 * added.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;

public class ClusterPassState
{
    private ClusterNode cluster;

    private int pass = 0;

    private int treeDepth = 0;

    /**
     * One bit per candidate row, sized to the label count; starts empty.
     */
    private BitSet chosenCandidates;

    /**
     * Null until the first pass sets it.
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
        this.chosenCandidates = new BitSet(context.labels.size());
    }

    public BitSet getChosenCandidates()
    {
        return chosenCandidates;
    }

    public void setChosenCandidates(BitSet chosenCandidates)
    {
        this.chosenCandidates = chosenCandidates;
    }

    public int getPass()
    {
        return pass;
    }

    public void setPass(int pass)
    {
        this.pass = pass;
    }

    public int getTreeDepth()
    {
        return treeDepth;
    }

    public void setTreeDepth(int treeDepth)
    {
        this.treeDepth = treeDepth;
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
