package bellatro;

/**
 * An interface for issuing scores to labels. 
 */
public interface LabelScorer
{
    /**
     * Return the name of this label scorer.
     */
    public String getName();

    public double getWeight();

    /**
     * Returns one score per label index from 0 to labelCount - 1.
     */
    public double [] scoreLabels(int labelCount);
}
