/*
 * Finds candidate clusters for one tree node in repeated passes. runClustering builds a
 * ClusterPassState, binds it by type into this object and scores labels once. In each pass,
 * advancePass marks documents already covered and rescores and resorts labels, the optimizer
 * proposes candidates, and addNewClusters turns the unchosen ones into clusters. The loop ends
 * when a pass adds nothing, coverage meets the target, or the pass limit is reached; then the
 * state is unbound.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.welnorix.util.attribute.AttributeBinderInjector;

@LicenseMarker
public class PassClusterer 
{
    private BellaTroAttributes attributes;

    private ClusteringInput input;

    private PreprocessingContext context;

    private ClusterPassState state;

    private PassSelector passSelector = new PassSelector();

    private LabelScoreUpdater labelScoreUpdater = new LabelScoreUpdater();

    private LabelScoringCoordinator scoringCoordinator = new LabelScoringCoordinator();

    private LabelSorter labelSorter = new LabelSorter();

    private CoverageScorer scorer = new CoverageScorer();

    private GeometricMeanScorer geometricMeanScorer = new GeometricMeanScorer();

    private CompositeClusterScorer compositeScorer = new CompositeClusterScorer();

    /**
     * Field initializers run before the constructor body, so this gets compositeScorer while it is
     * still empty; the constructor fills that same object before any optimize call.
     */
    private final LocalSearchOptimizer optimizer = new LocalSearchOptimizer(
        new TopClusterSelector(), new NeighborhoodGenerator(), compositeScorer);

    public PassClusterer()
    {
        compositeScorer.addScorer(scorer);
        compositeScorer.addScorer(geometricMeanScorer);
    }

    public ArrayList runClustering(int depth, ClusterNode cluster)
    {
        ClusterPassState passState = createState(depth, cluster);

        AttributeBinderInjector.injectByType(LicenseMarker.class, ImmutableMap.of(ClusterPassState.class, passState), new Object[] {this});
        scoringCoordinator.computeScores();

        BitSet[] documentSets = passState.getMatrix().documentSets;

        // Zero means no limit on the number of passes
        int maxClusteringPasses = depth == 0 ? attributes.maxClusteringPassesTop : attributes.maxClusteringPassesSub;
        // With a limit of 0, passes continue until one adds no cluster or coverage reaches the
        // target.
        if (maxClusteringPasses == 0) 
        {
            maxClusteringPasses = Integer.MAX_VALUE;
        }

        ArrayList gathered = Lists.newArrayList();
        for (int pass = 0; pass < maxClusteringPasses; pass++)
        {
            advancePass(pass);

            if (addNewClusters(gathered, optimizer.optimize()) == 0)
            {
                break;
            }

            // Measured against this node's document count: 40 of 50 documents covered gives 0.8,
            // which stops the loop at a target of 0.8.
            if (documentCoverage((int) cluster.documents.cardinality(), documentSets) >= attributes.documentCoverageTarget)
            {
                break;
            }
        }

        Map map = Maps.newHashMap();
        map.put(ClusterPassState.class, null);
        AttributeBinderInjector.injectByType(LicenseMarker.class, map, new Object[] { this });

        return gathered;
    }

    /**
     * Union of the document sets of all chosen candidates, divided by size; it reads the bound
     * state, so it only works while that state is bound.
     */
    private double documentCoverage(int size, BitSet[] documentSets)
    {
        BitSet covered = new BitSet(size);
        BitSet chosen = state.getChosenCandidates();
        for (int i = chosen.nextSetBit(0); i >= 0; i = chosen.nextSetBit(i + 1))
        {
            covered.or(documentSets[i]);
        }

        return (double) covered.cardinality() / size;
    }

    private ClusterPassState createState(int depth, ClusterNode cluster)
    {
        WordScores scores;
        // The top level scores labels over the whole context, while deeper levels select from the
        // cluster's documents.
        if (depth == 0)
        {
            scores = WordScores.create(context);
        }
        else
        {
            scores = passSelector.select(cluster.documents);
        }

        ClusterPassState passState = new ClusterPassState(context, cluster, scores, createCloningSet());
        passState.setTreeDepth(depth);

        return passState;
    }

    /**
     * During the depth 0 run input.clusters is still empty, because BellaTroClusterer fills it
     * afterwards, so only subcluster runs mark anything. Aggressive control marks indexes from
     * whole subtrees.
     */
    private BitSet createCloningSet()
    {
        BitSet set = new BitSet(context.labels.size());
        if (attributes.cloningControl)
        {
            for (Iterator it = input.clusters.iterator(); it.hasNext();)
            {
                ClusterNode cluster = (ClusterNode) it.next();
                markCloned(set, cluster, attributes.aggressiveCloningControl.booleanValue());
            }
        }
        return set;
    }

    private void markCloned(BitSet set, ClusterNode cluster, boolean recursive)
    {
        int index = cluster.index;
        if (index >= 0)
        {
            set.set(index);
        }

        if (recursive)
        {
            for (Iterator it = cluster.subclusters.iterator(); it.hasNext();)
            {
                ClusterNode subcluster = (ClusterNode) it.next();
                markCloned(set, subcluster, recursive);
            }
        }
    }

    /**
     * Excluded is rebuilt each pass from all candidates chosen so far, so it is empty in pass 0;
     * it is stored before the updater and sorter run.
     */
    private void advancePass(int pass)
    {
        state.setPass(pass);

        BitSet chosen = state.getChosenCandidates();
        BitSet[] documentSets = state.getMatrix().documentSets;
        BitSet excluded = new BitSet(context.documents.size());
        for (int i = chosen.nextSetBit(0); i >= 0; i = chosen.nextSetBit(i + 1))
        {
            excluded.or(documentSets[i]);
        }

        state.setExcluded(excluded);

        labelScoreUpdater.update();

        labelSorter.sortLabels();
    }

    /**
     * Adds a cluster for each candidate in newCandidates not chosen in an earlier pass and returns
     * how many there were; a result of zero ends the passes.
     */
    private long addNewClusters(List clusters, BitSet newCandidates)
    {
        WordScores wordScores;
        BitSet[] documentSets;
        long before;
        int[] labelIndexes;

        // Earlier choices are removed, so each candidate yields at most one cluster across passes.
        newCandidates.andNot(state.getChosenCandidates());
        before = state.getChosenCandidates().cardinality();
        state.getChosenCandidates().or(newCandidates);
        wordScores = state.getMatrix();
        labelIndexes = wordScores.labelIndexes;
        documentSets = wordScores.documentSets;
        for (int i = newCandidates.nextSetBit(0); i >= 0; i = newCandidates.nextSetBit(i + 1))
        {
            // labelIndexes maps candidate row i to its label index. Cloning keeps the cluster's
            // set apart from the matrix row used for coverage and exclusion.
            ClusterNode cluster = ClusterNode.createIndexed(labelIndexes[i], (BitSet) (documentSets[i].clone()));
            cluster.assignScore(state, i);
            clusters.add(cluster);
        }

        return state.getChosenCandidates().cardinality() - before;
    }

}
