package bellatro;

/**
 * Japanese pipeline: scores the labels, drops those without a positive score and assigns
 * documents to the rest, as the default pipeline ends.
 */
@LicenseMarker
public class FinalizeStage
{
    private PreprocessingContext context;

    private LabelScoreCalculator labelScoreCalculator = new LabelScoreCalculator();
    private DocumentAssigner documentAssigner = new DocumentAssigner();

    public void run()
    {
        labelScoreCalculator.computeScores();
        Preprocessor.removeUnscoredLabels(context);
        documentAssigner.assignDocuments();
    }
}
