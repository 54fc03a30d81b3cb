package bellatro;

/**
 * Assign a score to each label. 
 */
@LicenseMarker
public class LabelScoringCoordinator
{
    /** Temporary data for clustering */
    private ClusterPassState context;

    private UsedLabelScorer phraseScorer = new UsedLabelScorer();
    private TfScorer wordScorer = new TfScorer();
    private DocumentCountLabelScorer documentCountScorer = new DocumentCountLabelScorer();
    private TfDfRatioScorer positionScorer = new TfDfRatioScorer();
    private NumericAttributeScorer lengthScorer = new NumericAttributeScorer();
    private NominalAttributeLabelScorer nominalScorer = new NominalAttributeLabelScorer();

    private CombinedLabelScorer combinedScorer = new CombinedLabelScorer();

    public LabelScoringCoordinator()
    {
        // Configure label scorers
        combinedScorer.addScorer(phraseScorer);
        combinedScorer.addScorer(wordScorer);
        combinedScorer.addScorer(documentCountScorer);
        combinedScorer.addScorer(positionScorer);
        combinedScorer.addScorer(lengthScorer);
        combinedScorer.addScorer(nominalScorer);
    }

    /**
     * Scores labels. 
     */
    public void computeScores()
    {
        final WordScores matrix = context.getMatrix();
        matrix.levelScores = combinedScorer.scoreLabels(matrix.size());
        // Read after scoreLabels, when the combined weight is current. LabelSorter uses it as the
        // exponent for levelScores.
        context.score = combinedScorer.getWeight();
    }
}
