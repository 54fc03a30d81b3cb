/*
 * Runs the clusterer on a fixed corpus of three four-document topics plus two unrelated documents
 * and checks the clusters after conversion to host clusters. Every test goes through the cluster
 * helpers, which build a fresh engine, inject the given attributes and convert each node.
 * Assertions then find clusters by their exact document titles (holding), by first phrase
 * (labelled) or by position (last).
 */
package bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.attribute.AttributeBinderInjector;

/**
 * {@link BellaTroClusterer#cluster} started behind the licence check, with the attributes bound as
 * the algorithm's init binds them, and its nodes turned into host clusters by
 * {@link ClusterNode#toCluster}.
 */
public class BellaTroClustererTest
{
    /**
     * Title sets compared with the titles of a cluster's getAllDocuments, so a cluster matches one
     * only if it holds exactly these four documents, counting those held by its subclusters.
     */
    private static final Set<String> SOLAR = ImmutableSet.of(
        "Solar panels on the roof", "Cheap solar panels", "Solar energy storage", "Solar energy in Spain");
    private static final Set<String> FOOTBALL = ImmutableSet.of(
        "Football world cup final", "Football transfer news", "Football coach fired", "Women's football league");
    private static final Set<String> BREAD = ImmutableSet.of(
        "Baking sourdough bread", "Bread flour guide", "Bread baking oven", "Rye bread recipe");

    /**
     * Builds new Document objects on each call, so the language changes made in
     * nominalScoringFieldDropsClustersOfOneValue never reach another test; Arrays.asList gives a
     * fixed-size list whose elements can still be mutated.
     */
    private static List<Document> documents()
    {
        // Positions matter: indices 0 to 3 are solar, 4 to 7 football, 8 to 11 bread, and the last
        // two share no topic words and are expected under Other Topics.
        return Arrays.asList(
            new Document("Solar panels on the roof", "Solar panels convert sunlight into electricity for the home."),
            new Document("Cheap solar panels", "Prices of solar panels fell as solar energy became popular."),
            new Document("Solar energy storage", "Batteries store solar energy from solar panels for the night."),
            new Document("Solar energy in Spain", "Spain builds large solar energy farms with solar panels."),
            new Document("Football world cup final", "The football team won the world cup final after penalties."),
            new Document("Football transfer news", "The football club signed a striker before the world cup."),
            new Document("Football coach fired", "The coach of the football team was fired after the defeat."),
            new Document("Women's football league", "The football league for women grows every season."),
            new Document("Baking sourdough bread", "Sourdough bread needs flour, water and a starter for baking."),
            new Document("Bread flour guide", "Choose strong flour for baking bread at home."),
            new Document("Bread baking oven", "Bake the bread in a hot oven until the crust is brown."),
            new Document("Rye bread recipe", "Rye bread recipe with flour, salt and yeast for baking."),
            new Document("Museum opening hours", "The city museum opens on Monday."),
            new Document("Train delays", "Trains to the capital were delayed by snow."));
    }

    private static List<Cluster> cluster(BellaTroAttributes attributes, List<Document> documents,
        List<Cluster> inputClusters)
    {
        return cluster(attributes, documents, inputClusters, LanguageCode.ENGLISH);
    }

    /**
     * Main helper; the other overloads fill in the default corpus, no input clusters and English,
     * and the last argument of engine.cluster is null here, so no verifier is passed.
     */
    private static List<Cluster> cluster(BellaTroAttributes attributes, List<Document> documents,
        List<Cluster> inputClusters, LanguageCode language)
    {
        final BellaTroClusterer engine = new BellaTroClusterer();
        // A new engine per call, with the attributes bound before clustering, so values changed on
        // a reused attributes object between calls take effect in the next run.
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(BellaTroAttributes.class, attributes), engine);

        final List<Cluster> clusters = new ArrayList<Cluster>();
        // The result is untyped; each element is cast to ClusterNode and converted with the same
        // documents list, since a node refers to documents by index.
        for (Object node : engine.cluster(null, documents, inputClusters, language, attributes, null))
        {
            clusters.add(ClusterNode.toCluster((ClusterNode) node, documents));
        }
        return clusters;
    }

    private static List<Cluster> cluster(BellaTroAttributes attributes)
    {
        return cluster(attributes, documents(), null);
    }

    private static Set<String> titles(Cluster cluster)
    {
        final Set<String> titles = new HashSet<String>();
        for (Document document : cluster.getAllDocuments())
        {
            titles.add(document.getTitle());
        }
        return titles;
    }

    /** The one top-level cluster holding exactly the given documents. */
    private static Cluster holding(List<Cluster> clusters, Set<String> titles)
    {
        // Searches only the given list, not subclusters; assertNull fails if a second cluster
        // matches, so the match is unique, and assertNotNull fails if none does.
        Cluster found = null;
        for (Cluster cluster : clusters)
        {
            if (titles(cluster).equals(titles))
            {
                assertNull("two clusters hold " + titles, found);
                found = cluster;
            }
        }
        assertNotNull("no cluster holds " + titles, found);
        return found;
    }

    private static Cluster labelled(List<Cluster> clusters, String label)
    {
        for (Cluster cluster : clusters)
        {
            // Only the first phrase counts, so a label kept as a secondary phrase after flat
            // merging is not found; null from this method is how tests prove a label is gone.
            if (cluster.getPhrases().get(0).equals(label))
            {
                return cluster;
            }
        }
        return null;
    }

    private static Cluster last(List<Cluster> clusters)
    {
        return clusters.get(clusters.size() - 1);
    }

    @Test
    public void clustersDocumentsByTopicWithSubclustersAndOtherTopics()
    {
        final BellaTroAttributes attributes = new BellaTroAttributes();
        // With a minimum of 3, the four-document topic clusters are candidates for subclusters;
        // only football is asserted to be split.
        attributes.minClusterSizeForSubclusters = 3;
        final List<Cluster> clusters = cluster(attributes);

        assertEquals(4, clusters.size());
        final Cluster solar = holding(clusters, SOLAR);
        final Cluster football = holding(clusters, FOOTBALL);
        final Cluster bread = holding(clusters, BREAD);
        assertTrue(solar.getPhrases().get(0), solar.getPhrases().get(0).startsWith("Solar"));
        assertEquals("Football", football.getPhrases().get(0));
        assertEquals("Bread", bread.getPhrases().get(0));

        // Each phrase has its label score; the best cluster score is 1 after normalization.
        for (Cluster cluster : Arrays.asList(solar, football, bread))
        {
            final List<?> labelScores = cluster.getAttribute("label-scores");
            assertEquals(cluster.getPhrases().size(), labelScores.size());
            assertTrue(cluster.getScore() > 0 && cluster.getScore() <= 1);
            assertNull(cluster.getAttribute("is-input-cluster"));
            assertNull(cluster.getAttribute("label-highlights"));
        }
        // Scores are at most 1 and the first cluster has exactly 1, so the first cluster holds the
        // highest score.
        assertEquals(1.0, clusters.get(0).getScore(), 0);

        // The football cluster is split; its documents are held by the subclusters.
        assertTrue(football.getDocuments().isEmpty());
        // More than two, with the last being Other Topics, so football yields at least two real
        // subclusters; the football cluster is still found by holding because getAllDocuments
        // includes subcluster documents.
        assertTrue(football.getSubclusters().size() > 2);
        assertTrue(last(football.getSubclusters()).isOtherTopics());
        assertTrue(bread.getSubclusters().isEmpty());

        final Cluster otherTopics = last(clusters);
        assertTrue(otherTopics.isOtherTopics());
        assertEquals(Arrays.asList("Other Topics"), otherTopics.getPhrases());
        assertEquals(ImmutableSet.of("Museum opening hours", "Train delays"), titles(otherTopics));
        assertEquals(0.0, otherTopics.getScore(), 0);
    }

    @Test
    public void maxHierarchyDepthOneBuildsNoSubclusters()
    {
        final BellaTroAttributes attributes = new BellaTroAttributes();
        attributes.minClusterSizeForSubclusters = 3;
        // Same subcluster threshold as the first test, where football was split; depth 1 here
        // leaves every top-level cluster without subclusters.
        attributes.maxHierarchyDepth = 1;
        for (Cluster cluster : cluster(attributes))
        {
            assertTrue(cluster.getSubclusters().isEmpty());
        }
    }

    @Test
    public void overlappingClustersAreMerged()
    {
        final BellaTroAttributes attributes = new BellaTroAttributes();
        // Both merges off to expose the raw candidates: Solar Panels holds all four solar
        // documents and Solar Energy exists as a separate cluster.
        attributes.flatMerging = false;
        attributes.hierarchicalMerging = false;
        final List<Cluster> unmerged = cluster(attributes);
        assertEquals(SOLAR, titles(labelled(unmerged, "Solar Panels")));
        assertNotNull(labelled(unmerged, "Solar Energy"));

        // Flat merging joins clusters sharing most documents, keeping the other label as a phrase.
        attributes.flatMerging = true;
        final Cluster flat = holding(cluster(attributes), SOLAR);
        assertEquals(ImmutableSet.of("Solar Energy", "Solar Panels"), new HashSet<String>(flat.getPhrases()));
        assertEquals(2, ((List<?>) flat.getAttribute("label-scores")).size());

        // Hierarchical merging lets the biggest cluster absorb the ones within it.
        attributes.flatMerging = false;
        attributes.hierarchicalMerging = true;
        final List<Cluster> hierarchical = cluster(attributes);
        // Only the absorbing label remains as a phrase, and no cluster is first-labelled Solar
        // Energy.
        assertEquals(Arrays.asList("Solar Panels"), holding(hierarchical, SOLAR).getPhrases());
        assertNull(labelled(hierarchical, "Solar Energy"));
    }

    @Test
    public void inputClustersKeepTheirLabelsAndAbsorbFoundClusters()
    {
        // Two input clusters: Baking, an ordinary one, and Museum, flagged as other topics. Baking
        // is expected to take the bread documents under its own label with is-input-cluster set,
        // replacing the Bread cluster; no cluster gets Museum as its label.
        final List<Cluster> input = Arrays.asList(
            new Cluster().addPhrases("Baking"),
            new Cluster().addPhrases("Museum").setOtherTopics(true));
        final List<Cluster> clusters = cluster(new BellaTroAttributes(), documents(), input);

        final Cluster baking = holding(clusters, BREAD);
        assertEquals(Arrays.asList("Baking"), baking.getPhrases());
        assertEquals(Boolean.TRUE, baking.getAttribute("is-input-cluster"));
        assertNull(labelled(clusters, "Bread"));
        assertNull(labelled(clusters, "Museum"));
        holding(clusters, FOOTBALL);
    }

    @Test
    public void laterPassesAddNoClusterTwice()
    {
        // Without the overlap scorer, later passes choose the same candidates again.
        final BellaTroAttributes attributes = new BellaTroAttributes();
        // Weight 0 removes the overlap scorer and both merges are off, so duplicates are not
        // hidden by merging; Set.add returns false on a repeated phrase list and the assertion
        // names it.
        attributes.clusterSetDocumentOverlapLabelScorerWeight = 0.0;
        attributes.flatMerging = false;
        attributes.hierarchicalMerging = false;
        final Set<List<String>> labels = new HashSet<List<String>>();
        for (Cluster cluster : cluster(attributes))
        {
            assertTrue(cluster.getPhrases().toString(), labels.add(cluster.getPhrases()));
        }
    }

    @Test
    public void labelHighlightsWhenAsked()
    {
        final BellaTroAttributes attributes = new BellaTroAttributes();
        attributes.generateLabelHighlights = true;
        final List<Cluster> clusters = cluster(attributes);

        // Highlights are lower-case words of the label; Other Topics gets an empty list rather
        // than no attribute, unlike runs without generateLabelHighlights, where the first test
        // expects null.
        assertEquals(Arrays.asList("football"), holding(clusters, FOOTBALL).getAttribute("label-highlights"));
        final List<?> solar = holding(clusters, SOLAR).getAttribute("label-highlights");
        assertTrue(solar.toString(), solar.contains("solar"));
        assertEquals(Arrays.asList(), last(clusters).getAttribute("label-highlights"));
    }

    @Test
    public void nominalScoringFieldDropsClustersOfOneValue()
    {
        // Solar documents have one value, football documents another, bread documents none.
        final List<Document> documents = documents();
        // Indices 0 to 3 (solar) become Thai and 4 to 7 (football) English; the remaining
        // documents keep whatever language they had.
        for (int i = 0; i < 4; i++)
        {
            documents.get(i).setLanguage(LanguageCode.THAI);
            documents.get(i + 4).setLanguage(LanguageCode.ENGLISH);
        }
        final BellaTroAttributes attributes = new BellaTroAttributes();
        // Parsed from a colon-separated spec naming the language field as nominal with the
        // MAXIMIZE_VARIETY goal, so clusters whose documents all share one language value are
        // expected to be dropped.
        attributes.clusterScoringFields =
            BellaTroAttributes.ClusterScoringFields.valueOf("language:nominal:MAXIMIZE_VARIETY:1");
        final List<Cluster> clusters = cluster(attributes, documents, null);

        holding(clusters, BREAD);
        // Documents of dropped clusters end in Other Topics: all football documents are there,
        // while the bread cluster, with no language values, survives.
        assertTrue(titles(last(clusters)).containsAll(FOOTBALL));
        // Other Topics is left out of the check because it holds the football documents; every
        // other cluster must be neither all Thai nor all English.
        for (Cluster cluster : clusters.subList(0, clusters.size() - 1))
        {
            final Set<Object> languages = new HashSet<Object>();
            for (Document document : cluster.getAllDocuments())
            {
                languages.add(document.getLanguage());
            }
            assertFalse(cluster.getPhrases().toString(),
                languages.equals(ImmutableSet.of(LanguageCode.THAI)) || languages.equals(ImmutableSet.of(LanguageCode.ENGLISH)));
        }
    }

    @Test
    public void accentFoldingJoinsAccentedAndPlainWords()
    {
        final List<Document> documents = Arrays.asList(
            new Document("Café in Paris", "A café near the river serves tea."),
            new Document("Café owners", "Café owners raise prices."),
            new Document("Opening a cafe", "How to open a cafe in town."),
            new Document("Cafe menus", "Cafe menus list cakes."),
            new Document("Baking sourdough bread", "Sourdough bread needs flour and water."),
            new Document("Bread flour guide", "Choose strong flour for bread."),
            new Document("Rye bread recipe", "Rye bread with salt and yeast."),
            new Document("Museum opening hours", "The city museum opens on Monday."),
            new Document("Train delays", "Trains to the capital were delayed by snow."));
        final Set<String> accented = ImmutableSet.of("Café in Paris", "Café owners");
        final Set<String> plain = ImmutableSet.of("Opening a cafe", "Cafe menus");

        final BellaTroAttributes attributes = new BellaTroAttributes();
        // With default attributes the accented and plain spellings fall into one cluster of
        // exactly these four titles; with accentFolding off each spelling gets its own cluster.
        holding(cluster(attributes, documents, null), Sets.union(accented, plain));

        attributes.accentFolding = false;
        final List<Cluster> unfolded = cluster(attributes, documents, null);
        holding(unfolded, accented);
        holding(unfolded, plain);
    }

    @Test
    public void chineseIsSplitIntoWords()
    {
        final List<Document> documents = Arrays.asList(
            new Document("北京天气", "今天北京的天气很好，阳光明媚。"),
            new Document("北京天气预报", "明天北京的天气会下雨。"),
            new Document("北京天气变化", "北京的天气变化很快。"),
            new Document("足球比赛", "昨天的足球比赛非常精彩。"),
            new Document("足球明星", "这位足球明星转会了。"),
            new Document("足球联赛", "足球联赛下周开始。"),
            new Document("音乐会", "音乐会在周五晚上举行。"));
        // Chinese text has no spaces between words; the three weather documents share the words 北京
        // and 天气 and must form one cluster whose label contains 天气.
        final List<Cluster> clusters = cluster(new BellaTroAttributes(), documents, null, LanguageCode.CHINESE_SIMPLIFIED);

        final Cluster weather = holding(clusters, ImmutableSet.of("北京天气", "北京天气预报", "北京天气变化"));
        assertTrue(weather.getPhrases().get(0), weather.getPhrases().get(0).contains("天气"));
    }
}
