package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Stops indexing words that occur in more than <code>maxWordDf</code> of the documents.
 */
@LicenseMarker
public class FrequentWordFilter
{
    private BellaTroAttributes attributes;
    private PreprocessingContext context;

    public void markTooFrequent()
    {
        final double maxDf = attributes.maxWordDf * context.documents.size();
        final int [][] tfByDocument = context.words.wordTfByDocument;
        final int [] flags = context.words.wordFlags;
        for (int w = 0; w < flags.length; w++)
        {
            // Two entries per document.
            if (tfByDocument[w].length / 2 > maxDf)
            {
                flags[w] |= PreprocessingContext.Words.UNINDEXED_FLAG;
            }
        }
    }
}
