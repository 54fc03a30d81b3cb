/*
 * Merges overlapping or nested clusters of one level, changing the given list in place.
 * mergeClusters runs a flat pass on document overlap and then a hierarchical pass on one-way label
 * or document containment; each pass sits behind an attribute flag and is judged against
 * mergeThreshold. Both passes build a pairwise score matrix, find groups in it, collapse each
 * group into one node, then remove absorbed nodes and append the merged ones. Input clusters are
 * never removed from the list.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.DoubleArrayList;
import com.carrotsearch.hppc.IntArrayDeque;
import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.welnorix.util.GraphUtils;

@LicenseMarker
public class ClusterMerger
{
    /** Parameters */
    private BellaTroAttributes attributes;

    /** Working data */
    private PreprocessingContext data;

    private DocumentSimilarity similarity = new DocumentSimilarity();
    private LabelSimilarityScorer labelSimilarity = new LabelSimilarityScorer();

    /**
     * When both flags are on, the hierarchical pass sees the list already changed by flat merging.
     */
    public void mergeClusters(List/*<ClusterNode>*/ clusters, int level)
    {
        if (clusters.size() == 0)
        {
            return;
        }

        if (attributes.flatMerging)
        {
            mergeFlat(clusters);
        }

        if (attributes.hierarchicalMerging)
        {
            mergeHierarchically(data, clusters, level);
        }
    }
    
    /**
     * Merge clusters using similarity between their labels. 
     */
    private void mergeHierarchically(PreprocessingContext data, List clusters, final int level)
    {
        // Labels promoted to the hierarchy root; with putPromotedLabelsAtHierarchyRoot on, any
        // pair involving one scores 0 and never links.
        final IntOpenHashSet promotedLabels = data.labels.promotedLabels;

        // Compute similarity matrix between clusters.
        int stride = clusters.size();
        // akoscores[i][j] says how far cluster i covers cluster j: 1 when i's label stems are a
        // subset of j's (with label merging on), else the share of j's documents also in i; it is
        // 0 on the diagonal or when j is an input cluster.
        double [][] akoscores = new double [stride][stride];

        for (int i = 0; i < stride; i++)
        {
            for (int j = 0; j < stride; j++)
            {
                if (i == j)
                {
                    akoscores[i][j] = 0;
                }
                else
                {
                    ClusterNode a = (ClusterNode) clusters.get(i);
                    ClusterNode b = (ClusterNode) clusters.get(j);

                    // If one of the clusters is a hierarchy-promoted label, don't link
                    if (attributes.putPromotedLabelsAtHierarchyRoot && 
                        (promotedLabels.contains(a.index) || promotedLabels.contains(b.index))) {
                        akoscores[i][j] = 0;
                        continue;
                    }

                    // Document overlap counts only while another level fits: with
                    // maxHierarchyDepth 3 it applies at level 1 (3 > 2) but not at level 2.
                    akoscores[i][j] = labelSimilarity.score(a, b, 
                        attributes.maxHierarchyDepth > (level + 1), 
                        attributes.hierarchicalMergingWithLabels);
                }
            }
        }

        // Collect groups reachable from clusters that are not contained in any other cluster.
        Set/*<BitSet>*/ graphs = Sets.newHashSet();
        // A cluster is a root unless some other cluster covers it one-way, e.g. with threshold
        // 0.7, akoscores[j][i] 0.9 and akoscores[i][j] 0.3 make i contained in j; mutual coverage
        // does not exclude either.
        for (int i = 0; i < stride; i++) {
            boolean contained = false;
            for (int j = 0; j < stride; j++) {
                if (akoscores[j][i] >= attributes.mergeThreshold &&
                    akoscores[i][j] < attributes.mergeThreshold) {
                    contained = true;
                    break;
                }
            }

            if (!contained) {
                BitSet cluster = new BitSet(stride);
                // Breadth-first walk along edges at or above mergeThreshold; cluster marks queued
                // nodes so each is queued once, and visited ends with every reached node, the root
                // included.
                IntArrayDeque  jobs = new IntArrayDeque(stride);

                jobs.addLast(i);
                cluster.set(i);

                BitSet visited = new BitSet(clusters.size());
                while (!jobs.isEmpty()) {
                    int idx = jobs.removeFirst();

                    visited.set(idx);
                    for (int k = 0; k < stride; k++) {
                        if (akoscores[idx][k] >= attributes.mergeThreshold &&
                            cluster.get(k) == false) {
                            jobs.addLast(k);
                            cluster.set(k);
                        }
                    }
                }

                // A root reaching nothing forms no group; graphs is a set, so the same group found
                // from several roots is kept once.
                if (visited.cardinality() > 1) {
                    graphs.add(visited);
                }
            }
        }

        List/*<ClusterNode>*/ mergedClusters = Lists.newArrayList();
        List/*<ClusterNode>*/ mergedNodes = Lists.newArrayList();
        for (Iterator/*<BitSet>*/ i = graphs.iterator(); i.hasNext(); ) 
        {
            BitSet set = (BitSet) i.next();

            ClusterNode merged = mergeBitGroup(clusters, mergedNodes, set);
            if (merged != null)
            {
                mergedClusters.add(merged);
            }
        }

        // Removal must come first: the node mergeBitGroup returns is itself in mergedNodes, so
        // adding first would let removeAll drop it.
        clusters.removeAll(mergedNodes);
        clusters.addAll(mergedClusters);
    }

    public void mergeFlat(List/*<ClusterNode>*/ clusters)
    {
        // Compute similarity matrix between clusters.
        final int stride = clusters.size(); /* Double  array index stride. */
        // Symmetric document-overlap matrix, computed below the diagonal and mirrored; the
        // diagonal stays 0. Overlap is shared documents over the larger set, e.g. 6 shared between
        // sets of 10 and 8 gives 0.6.
        final double [][] akoscores = new double [stride][stride];
        for (int i = 1; i < stride; i++) 
        {
            for (int j = 0; j < i; j++) 
            {
                akoscores[i][j] = similarity.computeSimilarity((ClusterNode) clusters.get(i), (ClusterNode) clusters.get(j));
                akoscores[j][i] = akoscores[i][j];
            }
        }

        List/*<IntArrayList>*/ groups = GraphUtils.findCoherentSubgraphs(stride, new GraphUtils.IArcPredicate() {
            public boolean isArcPresent(int aIndex, int bIndex) {
                return akoscores[aIndex][bIndex] >= attributes.mergeThreshold;
            }
        }, true);

        List/*<ClusterNode>*/ mergedClusters = Lists.newArrayList();
        List/*<ClusterNode>*/ mergedNodes = Lists.newArrayList();
        for (Iterator/*<IntArrayList>*/ i = groups.iterator(); i.hasNext(); ) 
        {
            IntArrayList indices = (IntArrayList) i.next();

            ClusterNode merged = mergeGroup(clusters, mergedNodes, indices);
            if (merged != null)
            {
                mergedClusters.add(merged);
            }
        }

        clusters.removeAll(mergedNodes);
        clusters.addAll(mergedClusters);
    }

    private ClusterNode mergeGroup(List/*<ClusterNode>*/ clusters, 
        List/*<ClusterNode>*/ mergedNodes,
        IntArrayList indices)
    {
        // Merge all non-input nodes into one new topic.
        int mergedCount = 0;
        // Only non-input members add documents and are queued for removal; input clusters stay as
        // they are, though their labels still compete below.
        BitSet mergedDocuments = new BitSet();
        for (int j = 0; j < indices.size(); j++)
        {
            ClusterNode n = (ClusterNode) clusters.get(indices.get(j));
            if (!n.inputCluster)
            {
                mergedCount++;
                mergedNodes.add(n);
                mergedDocuments.or(n.documents);
            }
        }

        // No need to create if there are no nodes to merge
        if (mergedCount < 2)
        {
            return null;
        }

        // Group nodes whose labels contain one another and pick the best-scoring label of each group.
        IntArrayList bestTopicIndices = new IntArrayList();
        DoubleArrayList bestTopicScores = new DoubleArrayList();
        // Members are linked when either label's stems contain the other's, so data and data
        // mining share a subgraph while music stands alone.
        List/*<IntArrayList>*/ coherent = GraphUtils.findCoherentSubgraphs(indices.size(), 
            new GraphUtils.IArcPredicate() {
                public boolean isArcPresent(int ai, int bi) {
                    ClusterNode a = (ClusterNode) clusters.get(indices.get(ai));
                    ClusterNode b = (ClusterNode) clusters.get(indices.get(bi));

                    return labelSimilarity.isSubsetOfWords(a, b) ||
                           labelSimilarity.isSubsetOfWords(b, a);
                }            
            }, false);

        for (Iterator/*<IntArrayList>*/ e = coherent.iterator(); e.hasNext();) 
        {
            IntArrayList subgraph = (IntArrayList) e.next();

            // Find maximum in the subgraph
            int    best = 0;
            // The subgraph's highest-scoring member supplies its label; on equal scores the
            // earlier one stays, as the test is strict.
            double bestScore = ((ClusterNode) clusters.get(indices.get(subgraph.get(best)))).score;
            for (int j = 1; j < subgraph.size(); j++) 
            {
                double candidateScore = ((ClusterNode) clusters.get(indices.get(subgraph.get(j)))).score; 
                if (bestScore < candidateScore) 
                {
                    bestScore = candidateScore;
                    best = j;
                }
            }

            bestTopicIndices.add(((ClusterNode) clusters.get(indices.get(subgraph.get(best)))).index);
            bestTopicScores.add(bestScore);
        }

        // Select the best label overall.
        int    overallBest = 0;
        // E.g. subgraph winners data mining 0.8 and music 0.6 give the label data mining with
        // score 0.8, and music with 0.6 becomes the single alternative.
        double overallBestScore = bestTopicScores.get(overallBest);
        for (int j = 1; j < bestTopicIndices.size(); j++) 
        {
            double candidateScore = bestTopicScores.get(j);
            if (overallBestScore < candidateScore) 
            {
                overallBestScore = candidateScore;
                overallBest = j;
            }
        }

        // A new node carrying the best label index and the union of the non-input members'
        // documents.
        final ClusterNode merged = ClusterNode.createIndexed(bestTopicIndices.get(overallBest), mergedDocuments);
        merged.score = overallBestScore;
        if (bestTopicIndices.size() > 1)
        {
            // Keep the remaining labels as alternatives.
            bestTopicIndices.remove(overallBest);
            bestTopicScores.remove(overallBest);

            // Both lists dropped the same position, so topicIds and phraseScores stay aligned.
            merged.topicIds = bestTopicIndices;
            merged.phraseScores = bestTopicScores;
        }

        return merged;
    }

    private ClusterNode mergeBitGroup(List clusters, List mergedList, BitSet indices)
    {
        // Merge all nodes and locate the biggest one.
        ClusterNode biggest = null;
        // Unlike mergeGroup this reuses an existing node, the one with most documents (the first
        // on ties, as the test is strict), and widens its document set in place.
        int biggestSize = -1;

        ClusterNode input = null;
        BitSet mergedDocuments = new BitSet();
        for (int j = indices.nextSetBit(0); j >= 0; j = indices.nextSetBit(j + 1))
        {
            ClusterNode n = (ClusterNode) clusters.get(j);
            if (n.inputCluster)
            {
                input = n;
            }
            else
            {
                mergedList.add(n);
            }

            mergedDocuments.or(n.documents);

            int size = (int) n.documents.cardinality();
            if (size > biggestSize)
            {
                biggest = n;
                biggestSize = size;
            }
        }

        // An input cluster absorbs all documents and null is returned, so nothing is appended
        // while the non-input members are still removed by the caller.
        if (input != null)
        {
            // Merged cluster included an input cluster, merge all documents
            // into the input cluster
            input.documents.or(mergedDocuments);
            return null;
        }
        else
        {
            biggest.documents.or(mergedDocuments);
            return biggest;
        }
    }
}
