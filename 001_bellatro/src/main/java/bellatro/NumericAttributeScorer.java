package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.BitSetIterator;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.carrotsearch.bellatro.BellaTroAttributes.ClusterScoringFields.NumericClusterScoringField;
import com.carrotsearch.bellatro.BellaTroAttributes.ClusterScoringFields.NumericScoring;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

@LicenseMarker
public class NumericAttributeScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;
    private PreprocessingContext data;
    
    /**
     * Width (maximum minus minimum) of each numeric attribute's range of values.
     */
    private Map<String, Float> ranges;

    /**
     * Minimum of each numeric attribute's values.
     */
    private Map<String, Float> minimums;
    
    /**
     * Scores a label by the weighted geometric mean of one factor per numeric field. Each factor
     * lies within 0..1 when the field's values lie between the minimum and maximum found over all
     * documents.
     */
    @Override
    public double scoreLabel(int labelIndex)
    {
        // A label with no documents scores 0 and skips the field loop.
        final BitSet allDocs = context.getMatrix().documentSets[labelIndex];
        if (allDocs.isEmpty())
            return 0;
        
        // Used only for the majority test below; documents with a NaN value still count here.
        final long numAllDocs = allDocs.cardinality();
        
        // value collects the product of factor^weight and weightSum the total weight. Example:
        // factors 0.5 and 0.8 with weights 1 and 2 give 0.5 * 0.64 = 0.32, and 0.32^(1/3) is about
        // 0.684.
        double value = 1;
        double weightSum = 0;
        
        // Go through all numeric attribute fields
        for (NumericClusterScoringField field : (List<NumericClusterScoringField>) attributes.clusterScoringFields.getNumericFields())
        {
            // Indexed by document; a NaN marks a document without a value and is left out of sum,
            // sumQ and count.
            final float [] values = 
                (float []) data.documents.numericFields.get(field.name);
            
            // Compute the mean and variance
            float sum = 0.0f;
            float sumQ = 0.0f;
            int count = 0;
            final BitSetIterator it = allDocs.iterator();
            int docIndex;
            while ((docIndex = it.nextSetBit()) != -1)
            {
                final float x = values[docIndex];
                if (!Float.isNaN(x))
                {
                    sum += x;
                    sumQ += x * x;
                    count++;
                }
            }                
            
            // If at most half of the cluster's docs have value in this field, or all documents
            // share one value, we assume a value of 1/2 for all the docs in the cluster.
            if (count * 2 > numAllDocs && ranges.get(field.name) > 0)
            {
                // Reached only when more than half of the label's documents have a value, so count
                // is at least 1 here.
                final float mean = sum / count;
                
                // If maximizing or minimizing variety of the field's values, we use the standard deviation.
                if (field.scoring == NumericScoring.MAXIMIZE_VARIETY 
                    || field.scoring == NumericScoring.MINIMIZE_VARIETY)
                {
                    // Population variance, computed as the mean of the squares minus the squared
                    // mean; rounding can take it just below zero for equal values.
                    final float variance = sumQ / count - mean * mean;
                    final float stdDev = (float) Math.sqrt(Math.max(0, variance));
    
                    // Divide by error's maximum possible value
                    final float attrRange = ranges.get(field.name) / 2;
                    // Values confined to a range of width W have a standard deviation of at most
                    // W/2, so dividing by half the width keeps the result within 0..1, as the
                    // assert checks.
                    final float normalizedStdDev = stdDev / attrRange;
                    
                    assert normalizedStdDev <= 1;
                    
                    // MAXIMIZE_VARIETY rewards spread; MINIMIZE_VARIETY rewards values packed
                    // closely together.
                    if (field.scoring == NumericScoring.MAXIMIZE_VARIETY)
                    {
                        value *= Math.pow(normalizedStdDev, field.weight);
                    }
                    else
                    {
                        value *= Math.pow(1 - normalizedStdDev, field.weight);
                    }                    
                }
                else
                {
                    // Normalize the mean to the 0..1 range of the field's values.
                    final float normalizedAverage =
                        (mean - minimums.get(field.name)) 
                            / ranges.get(field.name);
    
                    // The mean lies between the field's overall minimum and maximum, so
                    // normalizedAverage is within 0..1. MAXIMIZE_VALUE favors high means; the
                    // other choice favors low ones.
                    if (field.scoring == NumericScoring.MAXIMIZE_VALUE)
                    {
                        value *= Math.pow(normalizedAverage, field.weight);
                    }
                    else
                    {
                        value *= Math.pow(1 - normalizedAverage, field.weight);
                    }
                }
            }
            else
            {
                // A field with values in at most half of the label's documents, or with one value
                // in all documents, contributes a fixed factor of 0.5.
                value *= 0.5;
            }
            
            // Every field adds its weight, including fields that got the fixed 0.5 factor.
            weightSum += field.weight;
        }
        
        // Compute the geometric mean
        return Math.pow(value, 1 / weightSum);
    }
    
    @Override
    protected void beforeScoring()
    {
        // Rebuilt before each scoring run from all documents, not just one label's, so every label
        // is normalized against the same bounds.
        ranges = Maps.newHashMap();
        minimums = Maps.newHashMap();
        
        // Find the minimum and the width of each numeric attribute's range of values
        for (Object element : data.documents.numericFields.keySet())
        {
            final String name = (String) element;
            
            final float min = minValue((float []) data.documents.numericFields.get(name));
            // minimums holds each field's minimum, and ranges holds its maximum minus its minimum.
            minimums.put(name, min);
            ranges.put(name, 
                maxValue((float []) data.documents.numericFields.get(name)) - min);
        }
    }
    
    @Override
    protected void afterScoring()
    {
        ranges = null;
        minimums = null;
    }
    
    /**
     * Returns the smallest non-NaN value of a float vector.
     */
    private static float minValue(float [] vector)
    {
        // Starts from element 0 even when it is NaN; the first non-NaN value then replaces it. The
        // vector must have at least one element, and an all-NaN vector yields NaN.
        float min = vector[0];
        for (int i = 1; i < vector.length; i++)
        {
            final float x = vector[i];
            if (!Float.isNaN(x))
            {
                min = Float.isNaN(min) ? x : Math.min(x, min);
            }
        }

        return min;
    }
    
    /**
     * Returns the largest non-NaN value of a float vector.
     */
    private static float maxValue(float [] vector)
    {
        // Same NaN handling as minValue.
        float max = vector[0];
        for (int i = 1; i < vector.length; i++)
        {
            final float x = vector[i];
            if (!Float.isNaN(x))
            {
                max = Float.isNaN(max) ? x : Math.max(x, max);
            }
        }

        return max;
    }

    @Override
    public String getName()
    {
        return "Numeric attribute";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        // Sum of all numeric field weights; it is 0 when no cluster scoring fields are set.
        double sum = 0;
        if (attributes.clusterScoringFields != null)
        {
            for (NumericClusterScoringField field : (List<NumericClusterScoringField>) attributes.clusterScoringFields
                .getNumericFields())
            {
                sum += field.weight;
            }
        }
        
        return sum;
    }
}
