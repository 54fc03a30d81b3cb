package bellatro;

/**
 * The preprocessing step between stem grouping and the word stage. Words that differ only in
 * case are one word and words with the same stem are one stem by now, and synonyms are marked on
 * labels by {@link ClusterBuilder}, so nothing is left to mark here.
 */
@LicenseMarker
public class SimilarWordMarker
{
    public void markSimilarWords()
    {
    }
}
