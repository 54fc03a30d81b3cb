package bellatro;

/**
 * Updates the per-pass scores of the labels using the cluster set document
 * overlap scorer.
 */
@LicenseMarker
public class LabelScoreUpdater
{
    private ClusterPassState context;

    private ClusterSetOverlapScorer overlapScorer = new ClusterSetOverlapScorer();
    private CombinedLabelScorer combiner = new CombinedLabelScorer();
    
    public LabelScoreUpdater()
    {
        combiner.addScorer(overlapScorer);
    }

    public void update()
    {
        final WordScores matrix = context.getMatrix();
        
        // Replaces the pass score of every matrix row on each call; passScoreWeight receives the
        // combiner's weight.
        matrix.passScores = combiner.scoreLabels(matrix.size());
        context.passScoreWeight = combiner.getWeight();
    }
}
