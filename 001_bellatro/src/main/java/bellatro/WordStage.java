package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntStack;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Map;

import org.welnorix.text.util.MutableCharArray;

/**
 * Adds the tag flags to words and collects the phrases: word sequences repeated in enough
 * documents, and the multi-word labels of input clusters.
 */
@LicenseMarker
public class WordStage
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    /** Tag bit of function words (stop words). */
    private static final int FUNCTION_WORD_TAG = 1 << 20;

    public void run()
    {
        tagWords();

        final List<int []> phraseWords = Lists.newArrayList();
        final List<int []> phraseDocuments = Lists.newArrayList();
        findPhrases(phraseWords, phraseDocuments);

        final Map<List<Integer>, Integer> phraseIndex = Maps.newHashMap();
        for (int p = 0; p < phraseWords.size(); p++)
        {
            phraseIndex.put(Ints.asList(phraseWords.get(p)), p);
        }

        // Multi-word input cluster labels become phrases, added if they do not occur.
        final IntArrayList inputPhrases = IntArrayList.newInstance();
        final PreprocessingContext.InputClusters inputClusters = context.inputClusters;
        if (inputClusters != null)
        {
            for (int i = 0; i < inputClusters.clusterLabelWords.length; i++)
            {
                final int [] labelWords = inputClusters.clusterLabelWords[i];
                if (labelWords.length >= 2)
                {
                    Integer p = phraseIndex.get(Ints.asList(labelWords));
                    if (p == null)
                    {
                        p = phraseWords.size();
                        phraseIndex.put(Ints.asList(labelWords), p);
                        phraseWords.add(labelWords);
                        phraseDocuments.add(new int [0]);
                    }
                    inputClusters.clusterFeatures[i] = context.words.size() + p;
                    inputPhrases.add(p);
                }
            }
        }

        fillPhrases(phraseWords, phraseDocuments, inputPhrases);
    }

    /**
     * Adds the tag bits of each word to its flags; function words are also not indexed.
     */
    private void tagWords()
    {
        final TagLookup tagLookup = context.languageComponents.getTagLookup();
        final int [] flags = context.words.wordFlags;
        for (int w = 0; w < flags.length; w++)
        {
            final String image = context.words.getStem(w);
            final int tag = tagLookup.lookupTag(
                new MutableCharArray(image), new MutableCharArray(image.toLowerCase()));
            flags[w] |= tag;
            if ((tag & FUNCTION_WORD_TAG) != 0)
            {
                flags[w] |= PreprocessingContext.Words.UNINDEXED_FLAG;
            }
        }
    }

    /**
     * Collects the sequences of 2 to maxLabelWords words that occur in at least the phrase
     * document frequency threshold of documents, with their (document, tf) pairs.
     */
    private void findPhrases(final List<int []> phraseWords, final List<int []> phraseDocuments)
    {
        final int dfThreshold = (int) new DocumentFrequencyThreshold(
            attributes.phraseDfThresholdScalingFactor, attributes.allowOneDocumentClusters)
            .threshold(context);

        final PhraseTracker tracker = new PhraseTracker(attributes.maxLabelWords);
        final int [] tokenWords = context.tokens.tokenWordIdx;
        final IntArrayList tokenTypes = context.tokens.tokenTypes;
        int document = 0;
        for (int i = 0; i < tokenWords.length; i++)
        {
            if (tokenWords[i] >= 0)
            {
                tracker.addPhrase(tokenWords[i], i, document);
            }
            else
            {
                // Separators, punctuation and words below the word threshold break phrases.
                tracker.releaseActive();
                if (tokenTypes.get(i) == PreprocessingContext.TokenType.DOCUMENT.code)
                {
                    document++;
                }
            }
        }

        tracker.walk(new PhraseTracker.PhraseVisitor()
        {
            @Override
            public void visit(IntStack phrase, int value, IntStack chain)
            {
                // The chain holds (document, tf) pairs, the last document first.
                if (phrase.size() >= 2 && chain.size() / 2 >= dfThreshold)
                {
                    phraseWords.add(phrase.toArray());
                    phraseDocuments.add(JapaneseSupportImpl.reverse(chain.toArray()));
                }
            }
        });
    }

    /**
     * Writes the phrase arrays. Phrases with the same stems form one class, numbered by the
     * feature index of its first phrase; tf is the total of the class, originalTf the phrase's own.
     */
    private void fillPhrases(List<int []> phraseWords, List<int []> phraseDocuments,
        IntArrayList inputPhrases)
    {
        final PreprocessingContext.Phrases phrases = context.phrases;
        final int [] stemIndices = context.words.stemIndices;
        final int wordCount = context.words.size();
        final int phraseCount = phraseWords.size();

        phrases.wordIndices = phraseWords.toArray(new int [phraseCount][]);
        phrases.tfByDocument = phraseDocuments.toArray(new int [phraseCount][]);
        phrases.flags = new byte [phraseCount];
        phrases.originalTf = new int [phraseCount];
        phrases.stemEquivClass = new int [phraseCount];
        phrases.tf = new int [phraseCount];

        for (int i = 0; i < inputPhrases.size(); i++)
        {
            phrases.flags[inputPhrases.get(i)] |= PreprocessingContext.Phrases.WORD_FLAG_MASK;
        }

        final Map<List<Integer>, Integer> classes = Maps.newHashMap();
        for (int p = 0; p < phraseCount; p++)
        {
            phrases.originalTf[p] = JapaneseSupportImpl.sumCounts(phrases.tfByDocument[p]);

            final int [] stems = new int [phrases.wordIndices[p].length];
            for (int i = 0; i < stems.length; i++)
            {
                stems[i] = stemIndices[phrases.wordIndices[p][i]];
            }
            Integer first = classes.get(Ints.asList(stems));
            if (first == null)
            {
                first = p;
                classes.put(Ints.asList(stems), p);
            }
            phrases.stemEquivClass[p] = wordCount + first;
            phrases.tf[first] += phrases.originalTf[p];
        }

        for (int p = 0; p < phraseCount; p++)
        {
            phrases.tf[p] = phrases.tf[phrases.stemEquivClass[p] - wordCount];
        }
    }
}
