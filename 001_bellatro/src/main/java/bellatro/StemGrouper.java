package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntIntOpenHashMap;

import java.util.Arrays;

import org.welnorix.text.util.MutableCharArray;

/**
 * Groups words by their stems and counts the occurrences of each stem.
 */
@LicenseMarker
public class StemGrouper
{
    private PreprocessingContext context;

    public void groupWordsByStem()
    {
        final PreprocessingContext.Words words = context.words;
        final PreprocessingContext.Stems stems = context.stems;
        final WordIndex wordIndex = context.wordIndex;
        final Stemmer normalizer = context.languageComponents.getNormalizer();

        // Words are stemmed lowercased, as QueryMatcher stems query words. Equal stems intern to
        // the same lexicon id, which numbers the stems in order of first use.
        final int wordCount = words.size();
        final int [] stemIndices = new int [wordCount];
        final IntArrayList stemIds = IntArrayList.newInstance();
        final IntIntOpenHashMap stemById = IntIntOpenHashMap.newInstance();
        final MutableCharArray stem = new MutableCharArray();
        for (int w = 0; w < wordCount; w++)
        {
            normalizer.stem(new MutableCharArray(words.getStem(w).toLowerCase()), stem);
            final int id = wordIndex.toIndex(wordIndex.intern(stem));
            if (stemById.containsKey(id))
            {
                stemIndices[w] = stemById.lget();
            }
            else
            {
                stemIndices[w] = stemIds.size();
                stemById.put(id, stemIds.size());
                stemIds.add(id);
            }
        }

        // The most frequent word of each stem; the first one wins a tie.
        final int stemCount = stemIds.size();
        final int [] mostFrqWord = new int [stemCount];
        Arrays.fill(mostFrqWord, -1);
        for (int w = 0; w < wordCount; w++)
        {
            final int s = stemIndices[w];
            if (mostFrqWord[s] < 0 || words.wordTf[w] > words.wordTf[mostFrqWord[s]])
            {
                mostFrqWord[s] = w;
            }
        }

        final IntArrayList mostFrqWordIndex = new IntArrayList(stemCount);
        for (int s = 0; s < stemCount; s++)
        {
            final int wordId = words.wordStems.get(mostFrqWord[s]);
            mostFrqWordIndex.add(wordId);
            // QueryMatcher goes from the stem of a query word to this word id.
            wordIndex.setCanonical(stemIds.get(s), wordId);
        }

        countStems(stemIndices, stemCount);

        words.stemIndices = stemIndices;
        stems.mostFrqWordIndex = mostFrqWordIndex;
        stems.mostFrqWord = mostFrqWord;
    }

    /**
     * Fills the total and the (document, tf) pairs of each stem from the token stream.
     */
    private void countStems(int [] stemIndices, int stemCount)
    {
        final int [] tokenWords = context.tokens.tokenWordIdx;
        final IntArrayList tokenTypes = context.tokens.tokenTypes;

        final int [] stemTf = new int [stemCount];
        final IntArrayList [] documentTf = new IntArrayList [stemCount];
        for (int s = 0; s < stemCount; s++)
        {
            documentTf[s] = IntArrayList.newInstance();
        }

        // Counts the stems of one document at a time.
        final SparseIntCounter counter = new SparseIntCounter(stemCount, stemCount);
        int document = 0;
        for (int i = 0; i < tokenWords.length; i++)
        {
            if (tokenWords[i] >= 0)
            {
                counter.increment(stemIndices[tokenWords[i]]);
            }
            else if (tokenTypes.get(i) == PreprocessingContext.TokenType.DOCUMENT.code)
            {
                addCounts(counter, document++, stemTf, documentTf);
            }
        }
        addCounts(counter, document, stemTf, documentTf);

        final int [][] stemDocumentTf = new int [stemCount][];
        for (int s = 0; s < stemCount; s++)
        {
            stemDocumentTf[s] = documentTf[s].toArray();
        }
        context.stems.stemTf = stemTf;
        context.stems.stemDocumentTf = stemDocumentTf;
    }

    private static void addCounts(SparseIntCounter counter, int document, int [] stemTf,
        IntArrayList [] documentTf)
    {
        for (int k = 0; k < counter.size; k++)
        {
            documentTf[counter.keys[k]].add(document, counter.counts[k]);
            stemTf[counter.keys[k]] += counter.counts[k];
        }
        counter.clear();
    }
}
