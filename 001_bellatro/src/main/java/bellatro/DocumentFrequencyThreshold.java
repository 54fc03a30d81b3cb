package bellatro;

/**
 * The smallest number of documents a word or phrase must occur in to be used. It is 1 for 100
 * documents and grows by the scaling factor for every further 100 documents, e.g. 1.2 for 200
 * documents and a factor of 0.2. It never falls below 2, or below 1 when one-document clusters
 * are allowed.
 */
public final class DocumentFrequencyThreshold
{
    private final double scalingFactor;
    private final boolean allowOneDocumentClusters;

    public DocumentFrequencyThreshold(Double scalingFactor, Boolean allowOneDocumentClusters)
    {
        this.scalingFactor = scalingFactor;
        this.allowOneDocumentClusters = allowOneDocumentClusters;
    }

    public double threshold(PreprocessingContext context)
    {
        final double threshold = 1 + scalingFactor * (context.documents.size() - 100) / 100.0;
        return Math.max(allowOneDocumentClusters ? 1 : 2, threshold);
    }
}
