package bellatro;

/**
 * A base class for all label filters. 
 */
public abstract class AbstractLabelFilter implements ScoringStep {
  /**
   * Runs the algorithm on a set of labels.
   */
  @Override
  public final void apply(LabelScores labelScores, int [] activeLabels) {
    // Only labels still scored exactly 1.0 are weighed. A label that an earlier step rejected or
    // adjusted keeps its score.
    for (int i = 0; i < activeLabels.length; i++) {
      if (labelScores.scoreOf(activeLabels[i]) == 1.0) {
        final double weight = weigh(labelScores, activeLabels[i]);
        labelScores.setScore(activeLabels[i], weight);
      }
    }
  }

  /**
   * Determines a weight for the label candidate.
   * @return Returns <code>1.0</code> to keep the candidate, 
   * <code>0.0</code> to reject it and any other value to adjust its score. 
   */
  public abstract double weigh(LabelScores scores, int label); 
}
