/*
 * Mutable holder pairing label text with a confidence value; toString renders both in brackets.
 */
package bellatro;

/**
 * A label with a confidence score.
 */
public final class ScoredLabel
{
    public String label;
    public double confidence;

    public ScoredLabel(String label, double confidence)
    {
        this.label = label;
        this.confidence = confidence;
    }
    
    public String getLabel()
    {
        return label;
    }

    @Override
    public String toString()
    {
        return "[" + label + ", conf.: " + confidence + "]";
    }
}
