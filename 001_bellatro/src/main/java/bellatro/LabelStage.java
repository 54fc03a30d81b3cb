package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Arrays;

/**
 * Japanese pipeline: makes a label candidate of every key phrase, in phrase order, and of every
 * word when single-word labels are allowed (see
 * {@link BellaTroAttributes#japaneseAllowSubphraseLabels}).
 */
@LicenseMarker
public class LabelStage
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    public void run()
    {
        final PreprocessingContext.Words words = context.words;
        final PreprocessingContext.Phrases phrases = context.phrases;
        final int wordLabels = attributes.minLabelWords <= 1 ? words.size() : 0;
        final int labelCount = wordLabels + phrases.size();

        final PreprocessingContext.Labels labels = context.labels;
        labels.featureIndices = new int [labelCount];
        labels.wordIndices = new int [labelCount] [];
        labels.termFrequencies = new int [labelCount];
        // Phrase texts are filled in by the caller; word labels are formatted from the words.
        labels.formattedWords = new String [labelCount];
        // Excluded words were removed by the segmenter, so every candidate has the neutral weight.
        labels.weights = new double [labelCount];
        Arrays.fill(labels.weights, 1.0);

        for (int w = 0; w < wordLabels; w++)
        {
            labels.featureIndices[w] = w;
            labels.wordIndices[w] = new int [] { w };
            labels.termFrequencies[w] = words.wordTf[w];
        }

        for (int p = 0; p < phrases.size(); p++)
        {
            final int label = wordLabels + p;
            labels.featureIndices[label] = words.size() + p;
            labels.wordIndices[label] = phrases.wordIndices[p];
            labels.termFrequencies[label] = phrases.tf[p];
        }
    }
}
