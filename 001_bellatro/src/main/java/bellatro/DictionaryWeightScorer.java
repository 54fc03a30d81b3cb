/*
 * Scores each label with the weight stored for it in the preprocessing label weights, unchanged,
 * and takes its own combination weight from the dictionary weight attribute.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

@LicenseMarker
public class DictionaryWeightScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        return data.labels.weights[labelIndex];
    }

    @Override
    public String getName()
    {
        return "Dictionary weight";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.dictionaryWeightLabelScorerWeight;
    }
}
