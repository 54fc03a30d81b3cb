/*
 * Runs the whole Preprocessor on seven fixed documents and checks the labels it builds. preprocess
 * wires a resource provider, the preprocessor and a label formatter in two injection rounds. The
 * first passes the attribute object, as at init; the second passes the per-request ClusteringInput
 * and the PreprocessingContext built over the same provider. Only after both rounds can
 * preprocess() run. Helpers read the results back as label text, document index lists, sorted
 * synonym sets and stop-word flags. Most tests change one attribute, or add a query or input
 * clusters, and compare the labels or documents with what that change should give.
 */
package bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.cursors.IntCursor;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.attribute.AttributeBinderInjector;

/**
 * {@link Preprocessor} from stems to labels, started behind the licence check with the attributes
 * bound as the algorithm's init binds them.
 */
public class PreprocessorTest
{
    /**
     * Documents 0–3 share "machine learning" and 4–6 share "stock market". "e-mail" is in 0 and 1
     * and "email" in 3 and 6; "2015" is in 2 and 5, and "savings" in 3 and 6. The tests' index
     * lists depend on this order.
     */
    private static final List<Document> DOCUMENTS = Arrays.asList(
        new Document("Machine learning basics", "Machine learning is a field of science. Send an e-mail."),
        new Document("Machine learning in practice", "Practical machine learning needs data. My e-mail is here."),
        new Document("Introduction to machine learning", "A gentle introduction to machine learning. 2015."),
        new Document("Machine learning for savings", "Machine learning helps savings. Reply by email."),
        new Document("Stock market news", "The stock market fell today. Investors fear the stock market crash."),
        new Document("Stock market outlook", "Analysts expect the stock market to recover. Investors wait. 2015."),
        new Document("The stock market and savings", "How the stock market affects your savings. Email us."));

    private static PreprocessingContext preprocess(BellaTroAttributes attrs, String query, List<Cluster> fragments)
    {
        final LexicalResourceProvider provider = new LexicalResourceProvider();
        final Preprocessor preprocessor = new Preprocessor();
        final PhraseLabelFormatter formatter = new PhraseLabelFormatter(new TokenLabelFormatter());
        // First round: the attribute object, matched by its type, goes into all three components.
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(BellaTroAttributes.class, attrs), provider, preprocessor, formatter);

        // Query and fragments may be null, as the one-argument preprocess passes them.
        final ClusteringInput input = new ClusteringInput(query, DOCUMENTS, fragments, LanguageCode.ENGLISH);
        final PreprocessingContext context = new PreprocessingContext(attrs, input,
            new LinguisticContext(LanguageCode.ENGLISH, provider, attrs), formatter);
        // Second round: only the preprocessor and the formatter receive the input and the context;
        // the provider already got what it needs above.
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(ClusteringInput.class, input, PreprocessingContext.class, context),
            preprocessor, formatter);
        // Must come after both injection rounds, since the stages read the injected input and
        // context.
        preprocessor.preprocess();
        return context;
    }

    private static PreprocessingContext preprocess(BellaTroAttributes attrs)
    {
        return preprocess(attrs, null, null);
    }

    private static List<String> labels(PreprocessingContext context)
    {
        final List<String> labels = new ArrayList<String>();
        // Label text in index order, so indexOf on this list gives a label's index.
        for (int i = 0; i < context.labels.size(); i++)
        {
            labels.add(context.labels.getWord(i));
        }
        return labels;
    }

    private static int label(PreprocessingContext context, String text)
    {
        final int label = labels(context).indexOf(text);
        assertTrue(text + " not in " + labels(context), label >= 0);
        return label;
    }

    private static List<Integer> documents(PreprocessingContext context, int label)
    {
        final List<Integer> documents = new ArrayList<Integer>();
        final BitSet set = context.labels.documentSets[label];
        // Walks the set bits in ascending order; nextSetBit returns -1 after the last one, which
        // ends the loop.
        for (int d = set.nextSetBit(0); d >= 0; d = set.nextSetBit(d + 1))
        {
            documents.add(d);
        }
        return documents;
    }

    private static List<Integer> sorted(IntOpenHashSet set)
    {
        final List<Integer> values = new ArrayList<Integer>();
        for (IntCursor c : set)
        {
            values.add(c.value);
        }
        // Iteration order of the hash set is not defined, so the values are sorted to compare as a
        // list.
        Collections.sort(values);
        return values;
    }

    private static boolean stopWord(PreprocessingContext context, int word)
    {
        // Tests only the UNINDEXED_FLAG bit; wordFlags can hold other bits at the same time.
        return (context.words.wordFlags[word] & PreprocessingContext.Words.UNINDEXED_FLAG) != 0;
    }

    @Test
    public void repeatedPhrasesBecomeScoredLabelsWithTheirDocuments()
    {
        final PreprocessingContext context = preprocess(new BellaTroAttributes());

        final int ml = label(context, "Machine Learning");
        final int sm = label(context, "Stock Market");
        assertEquals(Arrays.asList(0, 1, 2, 3), documents(context, ml));
        assertEquals(Arrays.asList(4, 5, 6), documents(context, sm));
        assertTrue(context.labels.scores[ml] > 0 && context.labels.scores[sm] > 0);

        // Phrases such as "the stock market" start with a stop word, but no label starts or ends
        // with one, also when the label dictionary (which rejects such labels too) is off.
        final BellaTroAttributes attrs = new BellaTroAttributes();
        attrs.dictionaryLabelFilter = false;
        final PreprocessingContext noDictionary = preprocess(attrs);
        // Proves some phrase does start with such a word, so the loop below tests real filtering
        // and cannot pass for want of cases.
        assertTrue(Arrays.stream(noDictionary.phrases.wordIndices).anyMatch(w -> stopWord(noDictionary, w[0])));
        for (int[] words : noDictionary.labels.wordIndices)
        {
            assertFalse(stopWord(noDictionary, words[0]) || stopWord(noDictionary, words[words.length - 1]));
        }
    }

    @Test
    public void wordsInMoreThanMaxWordDfOfDocumentsMakeNoLabels()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        // With 7 documents: 4/7 ≈ 0.57 is above 0.5, so "machine" and "learning" are dropped,
        // while 3/7 ≈ 0.43 keeps "stock" and "market".
        attrs.maxWordDf = 0.5;
        final List<String> labels = labels(preprocess(attrs));

        // "machine" and "learning" are in 4 of 7 documents, "stock" and "market" in 3.
        assertFalse(labels.contains("Machine Learning"));
        assertTrue(labels.contains("Stock Market"));
    }

    @Test
    public void labelsHaveMinLabelWordsToMaxLabelWords()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        attrs.minLabelWords = 2;
        PreprocessingContext context = preprocess(attrs);
        // A non-empty result keeps the length loop from passing with no labels at all.
        assertTrue(context.labels.size() > 0);
        for (int[] words : context.labels.wordIndices)
        {
            assertTrue(words.length >= 2);
        }

        attrs.minLabelWords = 1;
        attrs.maxLabelWords = 1;
        context = preprocess(attrs);
        assertTrue(context.labels.size() > 0);
        // With both limits at one, single-word labels remain, but no phrase is kept.
        assertEquals(0, context.phrases.size());
    }

    @Test
    public void switchedOffFilterAndScorerLetTheirLabelsThrough()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        // "2015", a number in documents 2 and 5, is rejected while numberOnlyLabelFilter is on.
        assertFalse(labels(preprocess(attrs)).contains("2015"));
        attrs.numberOnlyLabelFilter = false;
        assertTrue(labels(preprocess(attrs)).contains("2015"));

        // A label made only of query words scores 0 unless the query word scorer is off.
        assertFalse(labels(preprocess(attrs, "stock market", null)).contains("Stock Market"));
        attrs.queryWordLabelScorerWeight = 0.0;
        final PreprocessingContext context = preprocess(attrs, "stock market", null);
        // With the scorer weight at zero, the label is kept, and every one of its words still
        // carries PARTOF_QUERY_FLAG.
        for (int word : context.labels.wordIndices[label(context, "Stock Market")])
        {
            assertTrue((context.words.wordFlags[word] & PreprocessingContext.Words.PARTOF_QUERY_FLAG) != 0);
        }
    }

    @Test
    public void dashedSynonymsShareTheirDocuments()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        PreprocessingContext context = preprocess(attrs);
        final int dashed = label(context, "E-mail");
        final int plain = label(context, "Email");
        // Exactly one synonym set, holding both labels; labelSets holds label indices.
        assertEquals(1, context.synonyms.size());
        assertEquals(Arrays.asList(dashed, plain), sorted(context.synonyms.labelSets[0]));
        // Union of the dashed form's documents 0 and 1 and the plain form's 3 and 6.
        assertEquals(Arrays.asList(0, 1, 3, 6), documents(context, dashed));
        assertEquals(documents(context, dashed), documents(context, plain));

        attrs.dashedWordsSynonymMarkerEnabled = false;
        context = preprocess(attrs);
        assertEquals(0, context.synonyms.size());
        // With the marker off, each form keeps only its own documents.
        assertEquals(Arrays.asList(0, 1), documents(context, label(context, "E-mail")));
    }

    @Test
    public void promotedLabelsSurviveCompaction()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        // A label dictionary with one entry for the phrase "stock market".
        attrs.labelDictionary = "<label-dictionary language='en'>"
            + "<entry weight='2'><seq match='m'>stock market</seq></entry></label-dictionary>";
        // The query leaves "Savings", an earlier label, with no score, so it is removed.
        final PreprocessingContext context = preprocess(attrs, "savings", null);

        assertFalse(labels(context).contains("Savings"));
        // Dropping "Savings" renumbers the labels after it. promotedLabels must hold the new
        // index, which label() reads from the compacted list.
        assertEquals(Arrays.asList(label(context, "Stock Market")), sorted(context.labels.promotedLabels));
    }

    @Test
    public void inputClustersGetTheScoresOfTheirLabels()
    {
        // Cluster 0 differs in case from its label, cluster 1 is a single word, and cluster 2 is
        // in no document.
        final PreprocessingContext context = preprocess(new BellaTroAttributes(), null, Arrays.asList(
            new Cluster().addPhrases("machine learning"), new Cluster().addPhrases("Investors"),
            new Cluster().addPhrases("Bond yields")));

        final ClusterNode[] nodes = context.inputClusters.allClusters;
        assertEquals(label(context, "Machine Learning"), nodes[0].index);
        assertEquals(label(context, "Investors"), nodes[1].index);
        // An input cluster label not in the documents is kept as a label without documents.
        assertEquals(label(context, "Bond Yields"), nodes[2].index);
        assertEquals(Collections.emptyList(), documents(context, nodes[2].index));

        // The first two scores differ, so the equality loop below cannot pass with a constant
        // score.
        assertNotEquals(nodes[0].score, nodes[1].score, 0);
        for (ClusterNode node : nodes)
        {
            // Delta 0: each node's score must equal its label's score exactly.
            assertEquals(context.labels.scores[node.index], node.score, 0);
        }
    }
}
