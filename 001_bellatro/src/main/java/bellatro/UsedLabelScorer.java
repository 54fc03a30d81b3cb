package bellatro;

/**
 * Label scorer that gives a zero score to labels that are already used.
 */
@LicenseMarker
public class UsedLabelScorer extends AbstractLabelScorer
{
    private ClusterPassState context;
    
    @Override
    public double scoreLabel(int labelIndex)
    {
        // Gives 0 when the label behind this matrix row is already in the clone set, and 1
        // otherwise.
        return context.getCloneSet().get(context.getMatrix().labelIndexes[labelIndex]) ? 0 : 1;
    }

    @Override
    public String getName()
    {
        return "Used labels";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return 1.0;
    }
}
