/*
 * Computes the level score of every label in the current pass matrix by combining six scorers as a
 * weighted geometric mean, and records the combined weight so LabelSorter can weigh level scores
 * against pass and request scores.
 */
package bellatro;

/**
 * Assign a score to each label. 
 */
@LicenseMarker
public class LabelScoringCoordinator
{
    /** Temporary data for clustering */
    private ClusterPassState context;

    private UsedLabelScorer usedLabelScorer = new UsedLabelScorer();
    private TfScorer tfScorer = new TfScorer();
    private DocumentCountLabelScorer documentCountScorer = new DocumentCountLabelScorer();
    private TfDfRatioScorer tfDfRatioScorer = new TfDfRatioScorer();
    private NumericAttributeScorer numericAttributeScorer = new NumericAttributeScorer();
    private NominalAttributeLabelScorer nominalScorer = new NominalAttributeLabelScorer();

    private CombinedLabelScorer combinedScorer = new CombinedLabelScorer();

    public LabelScoringCoordinator()
    {
        // Configure label scorers
        combinedScorer.addScorer(usedLabelScorer);
        combinedScorer.addScorer(tfScorer);
        combinedScorer.addScorer(documentCountScorer);
        combinedScorer.addScorer(tfDfRatioScorer);
        combinedScorer.addScorer(numericAttributeScorer);
        combinedScorer.addScorer(nominalScorer);
    }

    /**
     * Scores labels. 
     */
    public void computeScores()
    {
        final WordScores matrix = context.getMatrix();
        matrix.levelScores = combinedScorer.scoreLabels(matrix.size());
        // Must follow scoreLabels, since CombinedLabelScorer sums its weights only while scoring;
        // LabelSorter uses this as the exponent of levelScores.
        context.levelScoreWeight = combinedScorer.getWeight();
    }
}
