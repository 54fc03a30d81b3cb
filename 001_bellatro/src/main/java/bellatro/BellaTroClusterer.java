/*
 * Builds a labeled cluster tree for one request. cluster wraps the inputs in per-request objects
 * and binds them by type into this object. It then preprocesses and grows the tree from a root
 * that covers every document. buildHierarchy gets candidate clusters from PassClusterer at each
 * depth, then merges, scores, sorts, recurses and labels them, and gathers leftover documents into
 * an other-topics cluster. Top-level clusters are also stored in the shared ClusteringInput, where
 * later subclustering passes read them.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.welnorix.core.LanguageCode;
import org.welnorix.util.attribute.AttributeBinderInjector;

@LicenseMarker
public class BellaTroClusterer 
{
    /**
     * Read by createRootCluster and buildHierarchy; cluster binds it through the injector before
     * those run.
     */
    private PreprocessingContext context;

    private BellaTroAttributes attributes;

    private ClusteringInput input;

    private final LexicalResourceProvider resourceProvider = new LexicalResourceProvider();
    private final PassClusterer clusterer = new PassClusterer();
    private final ClusterMerger merger = new ClusterMerger();
    private final Preprocessor preprocessor = new Preprocessor();
    /**
     * phraseFormatter feeds the PreprocessingContext, while labelFormatter caches its own
     * formatter chain and yields cluster labels by label index.
     */
    private final PhraseLabelFormatter phraseFormatter = new PhraseLabelFormatter(new TokenLabelFormatter());
    private final CachedLabelFormatter labelFormatter = new CachedLabelFormatter(new PhraseLabelFormatter(new TokenLabelFormatter()));

    public List cluster(String query, List documents, List fragments, LanguageCode languageCode, BellaTroAttributes attributes, LicenseVerifier licenseVerifier)
    {
        final ClusteringInput clusteringInput = new ClusteringInput(query, documents, fragments, languageCode);
        final PreprocessingContext preprocessingContext = new PreprocessingContext(attributes, 
            clusteringInput, new LinguisticContext(languageCode, resourceProvider, attributes), phraseFormatter);
        // Keyed by class so injectByType can bind each object to this instance by its type before
        // any step reads the context fields.
        Map map = Maps.newHashMap();
        map.put(ClusteringInput.class, clusteringInput);
        map.put(PreprocessingContext.class, preprocessingContext);
        map.put(LicenseVerifier.class, licenseVerifier);
        AttributeBinderInjector.injectByType(LicenseMarker.class, map, new Object[] {this});

        final List clusters;
        try 
        {
            preprocessor.preprocess();
            ClusterNode root = createRootCluster();
            buildHierarchy(0, root);
            // Callers get the root's children, not the root, and these include an other-topics
            // cluster when documents are left uncovered.
            clusters = root.subclusters;
            if (attributes.generateLabelHighlights)
            {
                applyHighlights(clusters, new LabelHighlighter(preprocessingContext));
            }
        } 
        finally 
        {
            // Unbind the per-request context objects
            map = Maps.newHashMap();
            map.put(ClusteringInput.class, null);
            map.put(PreprocessingContext.class, null);
            AttributeBinderInjector.injectByType(LicenseMarker.class, map, new Object[] {this});
        }

        return clusters;
    }

    /**
     * Depth first: every cluster and each descendant gets highlights from the one shared
     * highlighter, and a null subclusters list ends the descent.
     */
    private void applyHighlights(List clusters, LabelHighlighter highlighter)
    {
        for (@SuppressWarnings("unchecked") Iterator<ClusterNode> iterator = clusters.iterator(); iterator.hasNext();)
        {
            ClusterNode cluster = iterator.next();
            cluster.highlights = highlighter.highlight(cluster);

            if (cluster.subclusters != null)
            {
                applyHighlights(cluster.subclusters, highlighter);
            }
        }
    }

    /**
     * Root holds every document and starts with any clusters supplied by the preprocessing
     * context, which buildHierarchy keeps ahead of found ones.
     */
    private ClusterNode createRootCluster()
    {
        BitSet rootDocuments = new BitSet(context.documents.size());
        rootDocuments.set(0, context.documents.size());
        for (int i = 0; i < context.documents.size(); i++)
        {
            rootDocuments.set(i);
        }

        ClusterNode root = ClusterNode.createFromDocuments(rootDocuments);
        if (context.inputClusters != null) 
        {
            root.subclusters.addAll(context.inputClusters.clusters);
        }
        return root;
    }

    /**
     * Existing subclusters are kept, and a found cluster whose index matches one of them is
     * dropped, so a supplied cluster wins over a found one with the same topic.
     */
    private void buildHierarchy(int depth, ClusterNode node)
    {
        List nodes = clusterer.runClustering(depth, node);

        List existingClusters = node.subclusters;
        IntOpenHashSet reservedTopics = new IntOpenHashSet();
        for (Iterator it = existingClusters.iterator(); it.hasNext();)
        {
            ClusterNode existing = (ClusterNode) it.next();
            reservedTopics.add(existing.index);
        }

        ArrayList clusters = Lists.newArrayList();
        for (Iterator it = existingClusters.iterator(); it.hasNext();)
        {
            ClusterNode existing = (ClusterNode) it.next();
            clusters.add(existing);
        }

        // Add newly found clusters whose topics are not already present
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            ClusterNode found = (ClusterNode) it.next();
            if (!reservedTopics.contains(found.index)) 
            {
                clusters.add(found);
            }
        }

        // Below the top level, a split into fewer than two clusters leaves the node as it was, so
        // it keeps its documents and old subclusters. Depth 0 always proceeds, even with an empty
        // list.
        if (depth != 0 && clusters.size() < 2)
        {
            return;
        }

        merger.mergeClusters(clusters, depth);
        computeScores(clusters);
        // Highest clusterScore first; Collections.sort is stable, so ties keep their merged order.
        Collections.sort(clusters, new Comparator()
        {
            public int compareByClusterScore(ClusterNode left, ClusterNode right)
            {
                if (left.clusterScore > right.clusterScore) 
                {
                    return -1; 
                }
                if (left.clusterScore < right.clusterScore)
                {
                    return 1;
                }
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2)
            {
                return compareByClusterScore((ClusterNode) o1, ((ClusterNode) o2));
            }
        });

        // Published before the recursion below, so PassClusterer sees them when it builds the
        // cloning set for subclusters.
        if (depth == 0) 
        {
            this.input.clusters.addAll(clusters);
        }

        BitSet otherElements = (BitSet) node.documents.clone();
        for (Iterator it = clusters.iterator(); it.hasNext();)
        {
            ClusterNode cluster = (ClusterNode) it.next();

            // Subtracted before recursing, because the recursion may clear cluster.documents.
            otherElements.andNot(cluster.documents);

            // With maxHierarchyDepth 2, depth 0 clusters recurse to depth 1 and stop there, since
            // 2 < 2 fails. A cluster whose size equals minClusterSizeForSubclusters is not split.
            if (depth + 1 < attributes.maxHierarchyDepth && cluster.documents.cardinality() > attributes.minClusterSizeForSubclusters)
            {
                buildHierarchy(depth + 1, cluster);
                // Documents are held by the subclusters once there is more than one
                if (cluster.subclusters.size() > 1)
                {
                    cluster.documents.clear();
                }
            }
        }

        for (Iterator it = clusters.iterator(); it.hasNext();)
        {
            ClusterNode cluster = (ClusterNode) it.next();
            // Supplied clusters keep their own label.
            if (!cluster.inputCluster)
            {
                cluster.label = labelFormatter.formatLabel(cluster.index);
            }

            if (cluster.topicIds != null)
            {
                cluster.phrases = new ArrayList(cluster.topicIds.size());
                for (int i = 0; i < cluster.topicIds.size(); i++)
                {
                    cluster.phrases.add(context.labels.getWord(cluster.topicIds.get(i)));
                }
            }
        }

        // Documents not covered by any cluster go to an "other topics" cluster
        if (otherElements.cardinality() > 0)
        {
            ClusterNode otherTopics = ClusterNode.createOtherTopics(otherElements);
            // Appended after the sort, so it comes last.
            otherTopics.clusterScore = 0;
            clusters.add(otherTopics);
        }

        node.subclusters = clusters;
    }

    /**
     * clusterScore = score^(1-b) * ln(documents+2)^b, with b = combinedClusterScoreBalance. For b
     * = 0.5, score 4 and 8 documents this is 2 * sqrt(ln 10) ≈ 3.03. With b = 0 the score alone
     * counts, and with b = 1 only size counts. The +2 keeps the log positive for an empty cluster.
     */
    private void computeScores(List clusters)
    {
        double maxClusterScore = -1;
        double maxScore = -1;

        for (Iterator it = clusters.iterator(); it.hasNext();)
        {
            ClusterNode cluster = (ClusterNode) it.next();
            double clusterScore = 
                Math.pow(cluster.score, 1 - attributes.combinedClusterScoreBalance) * 
                Math.pow(Math.log(cluster.countDocuments() + 2), attributes.combinedClusterScoreBalance);

            maxClusterScore = Math.max(clusterScore, maxClusterScore);
            maxScore = Math.max(cluster.score, maxScore);
            cluster.clusterScore = clusterScore;
        }

        // Divisors of 1 leave values unchanged; otherwise the largest clusterScore and the largest
        // score each become 1.
        if (!attributes.normalizeScores)
        {
            maxClusterScore = 1;
            maxScore = 1;
        }

        for (Iterator it = clusters.iterator(); it.hasNext();)
        {
            ClusterNode cluster = (ClusterNode) it.next();
            cluster.clusterScore /= maxClusterScore;
            cluster.score /= maxScore;
        }
    }
}
