package bellatro;

/**
 * A step of label candidate scoring: a label filter run by {@link ScoringPipeline}.
 */
public interface ScoringStep
{
    /**
     * Weighs or deactivates the active label candidates (feature indices).
     */
    public void apply(LabelScores labelScores, int [] activeLabels);

    /**
     * Returns true if this step is switched on.
     */
    public boolean isEnabled();
}
