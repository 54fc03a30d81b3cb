/*
 * Runs the first preprocessing stages one at a time on tiny inputs. DocumentTokenizer.fillTokens,
 * then NormalizeStage.run, then WordIndexBuilder.build, each read from and fill the shared
 * PreprocessingContext. context() injects the attributes into all four components, then the input
 * and the context, so attribute changes must be made before it is called. tokens() renders the
 * stream: negative type codes by separator name, other ids as word text and token kind.
 */
package bellatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;
import org.welnorix.text.util.MutableCharArray;
import org.welnorix.util.attribute.AttributeBinderInjector;

/**
 * The first preprocessing stages: documents to tokens, case normalisation, words.
 */
public class TokenizationTest
{
    /**
     * JUnit makes a new test instance per test method, so each test starts from default attributes
     * and fresh stages.
     */
    private final BellaTroAttributes attributes = new BellaTroAttributes();
    private final DocumentTokenizer documentTokenizer = new DocumentTokenizer();
    private final NormalizeStage normalizeStage = new NormalizeStage();
    private final WordIndexBuilder wordIndexBuilder = new WordIndexBuilder();
    private final LexicalResourceProvider resources = new LexicalResourceProvider();

    /**
     * Binds the attributes as the algorithm's init does, then the per-request context as the
     * clusterer does.
     */
    private PreprocessingContext context(List fragments, Document... documents)
    {
        // The same four components receive both injection rounds.
        final Object [] stages = {documentTokenizer, normalizeStage, wordIndexBuilder, resources};
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(BellaTroAttributes.class, attributes), stages);

        final ClusteringInput input = new ClusteringInput(null, Arrays.asList(documents), fragments,
            LanguageCode.ENGLISH);
        final PreprocessingContext context = new PreprocessingContext(attributes, input,
            new LinguisticContext(LanguageCode.ENGLISH, resources, attributes),
            new PhraseLabelFormatter(new TokenLabelFormatter()));
        AttributeBinderInjector.injectByType(LicenseMarker.class, ImmutableMap.<Class<?>, Object> of(
            ClusteringInput.class, input, PreprocessingContext.class, context), stages);
        return context;
    }

    private static List<String> tokens(PreprocessingContext context)
    {
        final List<String> tokens = new ArrayList<String>();
        for (int i = 0; i < context.tokens.size(); i++)
        {
            final int id = context.tokens.tokenTypes.get(i);
            // Negative codes are separators such as FIELD or DOCUMENT. A non-negative id indexes
            // both the word index and wordTypes.
            tokens.add(id < 0 ? PreprocessingContext.TokenType.fromCode(id).name()
                : context.wordIndex.getWord(id) + "/"
                    + CharStreamReader.TokenKind.kindOf(context.tokens.wordTypes[id]));
        }
        return tokens;
    }

    private static int id(WordIndex wordIndex, String word)
    {
        return wordIndex.lookup(new MutableCharArray(word));
    }

    @Test
    public void documentsBecomeTokenStream()
    {
        // The cap counts words and punctuation but not FIELD. Document 0 keeps Data, Mining,
        // Mining, of, data and the comma: six tokens.
        attributes.preciseDocumentAssignment = true;
        attributes.maxTokensPerDocument = 6;
        final PreprocessingContext context = context(null,
            new Document("Data Mining", "Mining of data, more than six tokens"),
            new Document("", "AT&T's e-mail: 2.5"),
            new Document("", ""));
        // Only the tokenizer runs, so the context holds just the token stream.
        documentTokenizer.fillTokens();

        // The cap cuts the first document after six tokens; an empty field adds no separator, an
        // empty document still ends with one.
        assertEquals(Arrays.asList(
            "Data/WORD", "Mining/WORD", "FIELD", "Mining/WORD", "of/WORD", "data/WORD", ",/PUNCTUATION",
            "DOCUMENT",
            "AT&T's/SYMBOL", "e-mail/WORD", ":/PUNCTUATION", "2.5/NUMBER", "DOCUMENT",
            "DOCUMENT", "TERMINATOR"), tokens(context));
        // Start of each document in the stream: document 0 takes 7 tokens plus DOCUMENT (8), and
        // document 1 takes 4 plus DOCUMENT (ending at 13).
        assertArrayEquals(new int [] {0, 8, 13}, context.documents.documentAssignment);
        // Token positions of "Data" and "Mining" in the first title.
        assertEquals("{0, 1}", context.tokens.titleWords.toString());
    }

    @Test
    public void tokensBecomeWordsOfCaseVariants()
    {
        // Forty rare words put "Apple" and "apple" at high lexicon ids.
        final StringBuilder rare = new StringBuilder();
        for (int i = 0; i < 40; i++)
        {
            rare.append("w").append(i).append(' ');
        }
        // "Banana" is in no document; the words of "Apple pie" are.
        final List fragments = Arrays.asList(
            new Cluster().addPhrases("Banana"), new Cluster().addPhrases("Apple pie"));
        final PreprocessingContext context = context(fragments,
            new Document("Fresh Pie", rare + "Apple apple pie 2.5"),
            new Document("Pie", "Apple apple pie 2.5 fresh"));
        documentTokenizer.fillTokens();
        normalizeStage.run();
        wordIndexBuilder.build();

        final WordIndex wordIndex = context.wordIndex;
        // A case variant's stem is the id of its lowercase form.
        assertEquals(id(wordIndex, "apple"), wordIndex.getStem(id(wordIndex, "Apple")));
        assertEquals(id(wordIndex, "w1"), wordIndex.getStem(id(wordIndex, "w1")));

        // Words in the order of their lowercase forms; the df threshold (2) drops the w* words.
        // Full ties pick the greatest image, so lowercase forms win.
        final PreprocessingContext.Words words = context.words;
        final List<String> images = new ArrayList<String>();
        for (int w = 0; w < words.size(); w++)
        {
            images.add(words.getStem(w));
        }
        assertEquals(Arrays.asList("apple", "pie", "2.5", "fresh", "Banana"), images);
        // apple and pie occur twice in each document; 2.5 and fresh once in each; Banana never.
        assertArrayEquals(new int [] {4, 4, 2, 2, 0}, words.wordTf);
        // Pairs of document and count: word 0 ("apple") occurs twice in document 0 and twice in
        // document 1.
        assertArrayEquals(new int [] {0, 2, 1, 2}, words.wordTfByDocument[0]);
        assertArrayEquals(new int [] {0, 1, 1, 1}, words.wordTfByDocument[3]);
        // Title words get 1, numbers 4; label words missing from the documents 0x40 and 0x80.
        assertArrayEquals(new int [] {0, 1, 4, 1, 0xc0}, words.wordFlags);

        // The second document's tokens: Pie, FIELD, Apple, apple, pie, 2.5, fresh.
        final int from = context.tokens.tokenTypes.indexOf(PreprocessingContext.TokenType.DOCUMENT.code) + 1;
        // Both case variants of "apple" map to word 0, and FIELD has no word, which gives -1.
        assertArrayEquals(new int [] {1, -1, 0, 0, 1, 2, 3},
            Arrays.copyOfRange(context.tokens.tokenWordIdx, from, from + 7));

        assertArrayEquals(new int [] {4}, context.inputClusters.clusterLabelWords[0]);
        // "Apple pie" maps to the words apple (0) and pie (1) found in the documents.
        assertArrayEquals(new int [] {0, 1}, context.inputClusters.clusterLabelWords[1]);
        assertEquals(4, context.inputClusters.clusterFeatures[0]);
    }
}
