package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.cursors.IntIntCursor;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.io.StringReader;
import java.util.Arrays;
import java.util.BitSet;

import org.welnorix.text.util.MutableCharArray;

@LicenseMarker
public class WordIndexBuilder
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    private TokenProcessor tokenProcessor = new DefaultTokenProcessor();

    /**
     * The steps run in a fixed order: ids, occurrence counts, feature arrays, representatives,
     * document links, then token flags. Each step reads arrays that the one before it fills.
     */
    public void build()
    {
        final int wordCount = context.wordIndex.size();

        final int [] baseIndices = computeWordIds(context);
        final Lexicon wordIndex = context.wordIndex;

        // Each word gets three ints here: total count, last document seen, and document count. baseCounts
        // holds the same triple per base index.
        final int [] wordCounts = new int [wordCount * 3];
        final int [] baseCounts = new int [wordIndex.size() * 3]; 
        countWordOccurrences(context, baseIndices, wordCounts, baseCounts);
        // After this call, baseCounts[3*i] no longer holds a count. It holds the feature id of base word
        // i, or -1 when that word fell below the df threshold.
        final int featureCount = buildFeatureArrays(context, baseCounts);

        chooseRepresentatives(context, wordCount, featureCount, baseIndices, wordCounts, baseCounts);

        computeDocumentLinks(context, baseIndices, baseCounts);
        
        applyTokenFlags(context);
    }

    /**
     * Propagate token flags to words.
     */
    private void applyTokenFlags(PreprocessingContext context)
    {
        final int [] wordClass = context.words.wordFlags;
        final byte [] tokenFlags = context.tokens.wordTypes;
        final int wordCount = context.words.size();
        for (int w = 0; w < wordCount; w++) {
            int flags = wordClass[w];
            final int stem = context.words.wordStems.get(w);
            
            // Only stems with an entry in the flag array are adjusted; the other words keep their
            // class unchanged.
            if (stem < tokenFlags.length) {
                flags = adjustTokenFlag(flags, tokenFlags[stem]);
            }

            wordClass[w] = flags;
        }
    }

    /**
     * Token flag 2 sets class bit 4 and token flag 9 sets class bit 8; any other value returns
     * flags unchanged. Label words reuse this mapping with their token type.
     */
    private int adjustTokenFlag(int flags, byte tokenFlag)
    {
        if (tokenFlag == CharStreamReader.TokenKind.NUMBER.code) {
            flags |= PreprocessingContext.Words.NUMERIC_FLAG;
        } else if (tokenFlag == CharStreamReader.TokenKind.SYMBOL.code) {
            flags |= PreprocessingContext.Words.SYMBOL_FLAG;
        }
        return flags;
    }

    /**
     * This method collects document references for individual words in the input stream.
     */
    private void computeDocumentLinks(PreprocessingContext context, final int [] baseIndices, final int [] baseCounts)
    {
        final IntArrayList tokens = context.tokens.tokenTypes;
        final int [][] wordTfByDocument = context.words.wordTfByDocument;

        // Reset the last-seen document and document counter of each word.
        for (int i = 0; i < baseCounts.length; i+= 3)
        {
            // Slots 1 and 2 are reused as the last document (-1, so document 0 counts as new) and
            // the last written pair (-1, so the first pre-increment yields pair 0).
            baseCounts[i+1] = -1;
            baseCounts[i+2] = -1;
        }

        final byte [] wordTypes = context.tokens.wordTypes;
        // Maps each token position to a feature id; the value stays -1 for separators, excluded
        // tokens and words below the df threshold.
        final int [] tokenWordIdx = new int [context.tokens.size()];
        context.tokens.tokenWordIdx = tokenWordIdx;
        Arrays.fill(tokenWordIdx, -1);
        
        // Documents count from 0 here because the number is stored in wordTfByDocument, while
        // countWordOccurrences only compares for changes.
        int document = 0;
        for (int c = tokenWordIdx.length, i = 0; i < c; i++)
        {
            final int tokenOrSign = tokens.get(i);
            if (tokenOrSign < 0)
            {
                // Update current document counter.
                if (tokenOrSign == PreprocessingContext.TokenType.DOCUMENT.code)
                    document++;
                continue;
            }
            
            assert tokenOrSign >= 0;

            if (wordTypes[tokenOrSign] == CharStreamReader.TokenKind.PUNCTUATION.code)
                continue;

            final int baseOffset = 3 * baseIndices[tokenOrSign];
            int featureId = baseCounts[baseOffset + 0];
            int ld = baseCounts[baseOffset + 1];

            // Words dropped by the df threshold have no tf array.
            if (featureId < 0)
                continue;
            
            tokenWordIdx[i] = featureId;
            int pairOffset;
            // The first occurrence in a document opens a new (document, tf) pair. Skipping and
            // grouping match countWordOccurrences, so the pairs fill exactly the 2*df slots.
            if (ld != document)
            {
                ld = ++baseCounts[baseOffset + 2];
                pairOffset = 2 * ld;
                baseCounts[baseOffset + 1] = document;
                wordTfByDocument[featureId][pairOffset] = document;
            }
            else
            {
                pairOffset = 2 * baseCounts[baseOffset + 2];
            }

            // For a word seen three times in document 0 and once in document 2, the array ends as
            // [0, 3, 2, 1].
            wordTfByDocument[featureId][pairOffset + 1]++;
        }
    }

    /*
     * Select the best representative word for each baseCounts word.
     */
    private void chooseRepresentatives(
        PreprocessingContext context, final int wordCount, final int featureCount, 
        final int [] baseIndices, final int [] wordCounts, final int [] baseCounts)
    {
        // These are the representatives per feature, -1 until a word is chosen.
        final int [] stems = context.words.wordStems.buffer;
        final BitSet titleWords = context.tokens.titleWords;
        final int [] wordClass = context.words.wordFlags;
        final WordIndex wordIndex = context.wordIndex;

        for (int w = 0; w < wordCount; w++)
        {
            final int baseIndex = baseIndices[w];
            final int stem = baseCounts[baseIndex * 3 + 0];

            // Words whose base form fell below the df threshold get no representative.
            if (stem >= 0)
            {
                // Propagate the title flag to the representative.
                if (titleWords.get(w))
                {
                    // The title flag marks a feature that has a title token among its forms.
                    wordClass[stem] |= PreprocessingContext.Words.TITLE_WORD_FLAG;
                }

                final int current = stems[stem];              
                if (current >= 0)
                {
                    final int candidateOffset = 3 * w;
                    final int currentOffset = 3 * current;

                    // A higher document count wins first, then a higher total count, then a lower
                    // lexicon frequency. Only full ties reach the lexicon comparison.
                    if (wordCounts[candidateOffset + 2] >= wordCounts[currentOffset + 2])
                    {
                        if (wordCounts[candidateOffset + 2] > wordCounts[currentOffset + 2])
                        {
                            stems[stem] = w;
                        }
                        else
                        {
                            if (wordCounts[candidateOffset + 0] >= wordCounts[currentOffset + 0])
                            {
                                if (wordCounts[candidateOffset + 0] > wordCounts[currentOffset + 0])
                                {
                                    stems[stem] = w;
                                }
                                else
                                {
                                    final int candidateUppercase = wordIndex.countUppercase(w);
                                    final int currentUppercase = wordIndex.countUppercase(current);
                                    if (candidateUppercase < currentUppercase)
                                    {
                                        stems[stem] = w;
                                    }
                                    else if (candidateUppercase <= currentUppercase)
                                    {
                                        if (wordIndex.compare(w, current) > 0)
                                        {
                                            stems[stem] = w;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    stems[stem] = w;
                }
            }
        }
    }

    /**
     * Build word and stem array, collect full TF/DF counts.
     */
    private int buildFeatureArrays(PreprocessingContext context, int [] baseCounts)
    {
        // A base word needs at least this many documents to become a feature.
        final int dfThreshold = (int) new DocumentFrequencyThreshold(
            attributes.wordDfThesholdScalingFactor, attributes.allowOneDocumentClusters)
            .threshold(this.context);

        int wordsWithHighDf = 0;
        for (int i = 0; i < baseCounts.length; i += 3)
        {
            if (baseCounts[i + 2] >= dfThreshold)
            {
                wordsWithHighDf++;
            }
        }

        // Add input cluster label words that are missing or below the df threshold.
        IntIntOpenHashMap addedWordIds = null;
        IntArrayList addedWordFlags = null;
        if (this.context.inputClusters != null)
        {
            addedWordIds = IntIntOpenHashMap.newInstance();
            addedWordFlags = IntArrayList.newInstance();
            // Label words that are rare or missing get extra ids after the frequent ones, and the
            // returned count includes them.
            wordsWithHighDf = collectLabelWords(wordsWithHighDf, dfThreshold, baseCounts, addedWordIds, addedWordFlags);
        }

        context.words.wordFlags = new int [wordsWithHighDf];
        context.words.wordStems = new IntArrayList(1);
        context.words.wordStems.elementsCount = wordsWithHighDf;
        context.words.wordStems.buffer = new int [wordsWithHighDf];
        // -1 means no representative has been chosen yet.
        Arrays.fill(context.words.wordStems.buffer, -1);

        // Build each per-word tf array.
        int wordIndex = 0;
        final int [] wordTf = context.words.wordTf = new int [wordsWithHighDf];
        final int [][] wordTfByDocument = context.words.wordTfByDocument = new int [wordsWithHighDf][];

        // Frequent words get ids 0..n-1 in index order, matching the count above. Their total
        // count moves to wordTf, and baseCounts[i] becomes the id.
        for (int i = 0; i < baseCounts.length; i += 3)
        {
            final int df = baseCounts[i + 2];
            if (df >= dfThreshold)
            {
                wordTf[wordIndex] = baseCounts[i];
                // Two ints per document: the document number and the tf.
                wordTfByDocument[wordIndex] = new int[df * 2];
                baseCounts[i] = wordIndex;
                wordIndex++;
            }
            else
            {
                baseCounts[i] = -1; // Word ignored.
            }
        }

        if (this.context.inputClusters != null)
        {
            // This must follow the id loop, because relinking reads the new ids in baseCounts.
            linkClusterWords(context, baseCounts, addedWordIds, addedWordFlags);
        }

        return wordsWithHighDf;
    }

    /**
     * This is only called when input clusters exist, so addedWordIds and addedWordFlags are non-null.
     */
    private void linkClusterWords(PreprocessingContext context, final int [] baseCounts, IntIntOpenHashMap addedWordIds, IntArrayList addedWordFlags)
    {
        final int [][] wordTfByDocument = context.words.wordTfByDocument;
        final int [] wordClass = context.words.wordFlags;
        final int [] stems = context.words.wordStems.buffer;

        // Set up the words added from cluster labels.
        if (addedWordIds != null)
        {
            // Added words share one empty tf array, since they have no document pairs.
            final int [] emptyTf = new int [0];
            for (IntIntCursor e : addedWordIds)
            {
                final int internalWordId = e.key;
                final int publicWordId = e.value;
                // For an added word this slot holds the internal stem key from addedWordIds, not a word
                // index.
                stems[publicWordId] = internalWordId;
                wordTfByDocument[publicWordId] = emptyTf;
                wordClass[publicWordId] |= PreprocessingContext.Words.UNCOVERED_FLAG;
            }

            // Apply the token flags collected for the added words.
            for (int i = 0; i < addedWordFlags.size(); i+= 2)
            {
                // addedWordFlags holds (word id, class bits) pairs.
                wordClass[addedWordFlags.get(i)] |= addedWordFlags.get(i + 1);
            }
        }

        // Relink all input cluster labels to word ids.
        final int [] clusterFeatures = context.inputClusters.clusterFeatures;
        final int [][] pageFeatureClusters = context.inputClusters.clusterLabelWords;
        for (int i = 0; i < pageFeatureClusters.length; i++)
        {
            int [] pageFeatureCluster = pageFeatureClusters[i];
            for (int j = 0; j < pageFeatureCluster.length; j++)
            {
                // lget returns the value found by the preceding containsKey, so the two calls must
                // stay adjacent.
                if (addedWordIds.containsKey(pageFeatureCluster[j]))
                {
                    // Added word.
                    pageFeatureCluster[j] = addedWordIds.lget();
                }
                else
                {
                    // Existing word.
                    pageFeatureCluster[j] = baseCounts[pageFeatureCluster[j] * 3 + 0];
                }
            }

            // A one-word label stores its feature id in clusterFeatures and gets the label flag.
            if (pageFeatureCluster.length == 1)
            {
                clusterFeatures[i] = pageFeatureCluster[0];
                wordClass[pageFeatureCluster[0]] |= PreprocessingContext.Words.PARTOF_LABEL_FLAG;
            }
        }
    }

    /**
     * Fills the per-word (wordCounts) and per-base-word (baseCounts) triples of total count, last document and
     * document count.
     */
    private void countWordOccurrences(
        PreprocessingContext context, final int [] baseIndices, final int [] wordCounts, final int [] baseCounts)
    {
        final byte [] wordTypes = context.tokens.wordTypes;
        final IntArrayList tokens = context.tokens.tokenTypes;
        final int n = context.tokens.size();

        // Update global TF/DF arrays, link tokens to words.
        int document = 1;
        // document starts at 1 so the zero-initialised last-document slot never matches the first
        // document.
        for (int i = 0; i < n; i++)
        {
            final int tokenOrSign = tokens.get(i);
            if (tokenOrSign < 0)
            {
                // Update document counter.
                if (tokenOrSign == PreprocessingContext.TokenType.DOCUMENT.code)
                    document++;
                continue;
            }
            
            assert tokenOrSign >= 0;

            // Skip excluded tokens.
            if (wordTypes[tokenOrSign] == CharStreamReader.TokenKind.PUNCTUATION.code)
                continue;

            int wordOffset = 3 * tokenOrSign;
            wordCounts[wordOffset + 0]++;
            // The document count rises once per document; repeats only raise the total. Two hits
            // in document 1 and one in document 3 give [3, 3, 2].
            if (wordCounts[wordOffset + 1] != document)
            {
                wordCounts[wordOffset + 1] = document;
                wordCounts[wordOffset + 2]++;
            }

            final int baseOffset = 3 * baseIndices[tokenOrSign];
            baseCounts[baseOffset + 0]++;
            if (baseCounts[baseOffset + 1] != document)
            {
                baseCounts[baseOffset + 1] = document;
                baseCounts[baseOffset + 2]++;
            }
        }
    }

    /**
     * Build an array from word index to word stem index.
     */
    private int [] computeWordIds(PreprocessingContext context)
    {
        final Lexicon wordIndex = context.wordIndex;

        final int [] baseIndices = new int [wordIndex.size()];
        for (int i = 0; i < baseIndices.length; i++)
        {
            // Word to stem to base index; words sharing a base index share one baseCounts triple.
            int stem = wordIndex.getStem(i);
            stem = wordIndex.toIndex(stem);
            baseIndices[i] = stem;
        }
        return baseIndices;
    }

    /**
     * Tokenizes the input cluster labels, adds their rare or missing words and
     * returns the new word count.
     */
    private int collectLabelWords(int nextWordId, final int dfThreshold, final int [] baseCounts, 
        IntIntOpenHashMap addedWordIds, IntArrayList addedWordFlags)
    {
        PreprocessingContext.InputClusters inputClusters = context.inputClusters;

        final CharStreamReader tokenReader = context.languageComponents
            .getTokenizer();
        final MutableCharArray mutableTerm = new MutableCharArray("");

        final ClusterNode [] pageFeatureClusters = inputClusters.allClusters;
        final Lexicon wordIndex = context.wordIndex;
        final int words = wordIndex.size();
        final TokenProcessor.TokenState state = new TokenProcessor.TokenState();
        final IntArrayList temporaryIntList = IntArrayList.newInstance();

        for (int j = 0; j < pageFeatureClusters.length; j++)
        {
            ClusterNode pageFeature = pageFeatureClusters[j];
            tokenReader.setInput(new StringReader(pageFeature.label));

            byte type;
            temporaryIntList.clear();
            while ((type = tokenReader.next()) != -1)
            {
                tokenReader.readToken(mutableTerm);
                tokenProcessor.process(type, mutableTerm, state);

                if (type == CharStreamReader.TokenKind.PUNCTUATION.code || state.skip)
                    continue;

                int word = wordIndex.intern(state.chars);
                word = wordIndex.toIndex(word);

                final int rawStem = wordIndex.getStem(word);
                int stem = wordIndex.toIndex(rawStem);
                // A word without a stem stands for itself.
                if (rawStem < 0)
                    stem = word;

                // Only stems inside the lexicon have baseCounts counts to check.
                if (stem < words && baseCounts[stem * 3 + 2] >= dfThreshold)
                {
                    // No need for a new word, already frequent in the corpus.
                }
                else
                {
                    // Register a new word id and remember its token flags.
                    if (addedWordIds.putIfAbsent(stem, nextWordId))
                    {
                        // putIfAbsent succeeds once per stem, so a stem repeated across labels
                        // gets a single new id.
                        addedWordFlags.add(nextWordId, adjustTokenFlag(0, type));
                        nextWordId++;
                    }
                }
                
                // Labels hold stems here; linkClusterWords rewrites them to feature ids.
                temporaryIntList.add(stem);
            }

            inputClusters.clusterLabelWords[j] = temporaryIntList.toArray();
        }
        // The total is the frequent words plus the added ones.
        return nextWordId;
    }
}
