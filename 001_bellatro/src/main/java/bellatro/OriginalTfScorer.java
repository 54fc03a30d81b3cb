package bellatro;

import com.carrotsearch.hppc.sorting.IndirectComparator;
import com.carrotsearch.hppc.sorting.IndirectSort;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Arrays;

/**
 * Within each group of labels sharing a stem, the label with the highest TF keeps
 * a weight of 1 and every other label gets its TF relative to that highest TF.
 */
@LicenseMarker
public class OriginalTfScorer implements LabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double [] scoreLabels(int labelCount)
    {
        final double [] weight = new double [labelCount];
        // Labels that are alone in their stem group, or that head their group's run, keep weight
        // 1.
        Arrays.fill(weight, 1);

        // Guards the read of indexes[0] below when there are no labels.
        if (weight.length > 0)
        {
            final PreprocessingContext.Labels labels = data.labels;
            final IndirectComparator order = new IndirectComparator()
            {
                @Override
                public int compare(int i, int j)
                {
                    // First sort by ascending value of the stem index
                    int s1 = labels.getStemIndex(i);
                    int s2 = labels.getStemIndex(j);
                    if (s1 != s2)
                    {
                        return s1 < s2 ? -1 : 1;
                    }

                    // For equal stems sort by descending tf.
                    int tf1 = labels.getTf(i);
                    int tf2 = labels.getTf(j);
                    // Descending tf within a stem puts the group's highest tf first in each run.
                    return tf1 > tf2 ? -1
                        : tf1 < tf2 ? 1 
                        : 0;
                }
            };

            // Sort the labels in ascending order of stems and descending order of tf 
            // within equal stems. 
            final int [] indexes = IndirectSort.mergesort(0, labels.size(), order);

            // Now traverse the list and for a run of equal stems, set each following
            // element's weight to its tf divided by the first (highest) tf of the run.
            int prevTf = labels.getTf(indexes[0]);
            // prevTf is updated only when a new stem starts, so every ratio is taken against the
            // run's highest tf. Example: tfs 8, 4 and 2 give weights 1, 0.5 and 0.25.
            int prevStem = labels.getStemIndex(indexes[0]);
            for (int j = 1; j < indexes.length; j++)
            {
                int index = indexes[j];
                int currentStem = labels.getStemIndex(index);
                int currentTf = labels.getTf(index);

                // We're still at the same stem run, scale the value and edit the weight.
                // The larger the difference, the lower the weight.
                if (currentStem == prevStem)
                {
                    // With a zero head tf, every tf in the run is 0, so those weights stay at 1.
                    if (prevTf > 0) {
                        weight[index] = (double) currentTf / prevTf;
                    }
                }
                else
                {
                    // We're already on a new group.
                    prevTf = currentTf;
                    prevStem = currentStem;
                }
            }
        }

        return weight;
    }

    @Override
    public String getName()
    {
        return "Original TF";
    }

    @Override
    public double getWeight()
    {
        return attributes.grammaticalVariantLabelScorerWeight;
    }
}
