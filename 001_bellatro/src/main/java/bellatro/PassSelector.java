package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntArrayList;

/**
 * Selects the candidate labels of a clustering run below the root: the labels that have documents
 * in the node being split.
 */
@LicenseMarker
public class PassSelector
{
    private PreprocessingContext context;

    public WordScores select(BitSet documents)
    {
        final PreprocessingContext.Labels labels = context.labels;

        final IntArrayList rows = new IntArrayList();
        for (int i = 0; i < labels.size(); i++)
        {
            if (BitSet.intersectionCount(labels.documentSets[i], documents) > 0)
            {
                rows.add(i);
            }
        }

        final int [] labelIndexes = rows.toArray();
        final BitSet [] documentSets = new BitSet [labelIndexes.length];
        final int [] termFrequencies = new int [labelIndexes.length];
        final double [] requestScores = new double [labelIndexes.length];
        for (int i = 0; i < labelIndexes.length; i++)
        {
            final int label = labelIndexes[i];
            // A new set: the label's own set stays as it is.
            documentSets[i] = (BitSet) labels.documentSets[label].clone();
            documentSets[i].and(documents);
            termFrequencies[i] = termFrequency(labels.featureIndices[label], documents);
            requestScores[i] = labels.scores[label];
        }

        return new WordScores(labelIndexes, documentSets, termFrequencies, requestScores);
    }

    /**
     * Sums the feature's (document, tf) pairs over the given documents.
     */
    private int termFrequency(int feature, BitSet documents)
    {
        final int wordCount = context.words.size();
        final int [] tfByDocument = feature < wordCount
            ? context.words.wordTfByDocument[feature]
            : context.phrases.tfByDocument[feature - wordCount];

        int tf = 0;
        for (int i = 0; i < tfByDocument.length; i += 2)
        {
            if (documents.get(tfByDocument[i]))
            {
                tf += tfByDocument[i + 1];
            }
        }
        return tf;
    }
}
