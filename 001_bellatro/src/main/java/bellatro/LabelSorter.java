/*
 * Ranks the labels of the current pass matrix. sortLabels combines each label's pass, level and
 * request scores into a weighted geometric mean, stores it as aggregatedScores, and stores in
 * aggregatedScoreOrders the matrix positions sorted by ascending score, ties broken by label word
 * ignoring case.
 */
package bellatro;

import com.carrotsearch.hppc.sorting.IndirectComparator;
import com.carrotsearch.hppc.sorting.IndirectSort;

@LicenseMarker
public class LabelSorter
{
    private PreprocessingContext data;
    private ClusterPassState context;

    public void sortLabels()
    {
        {
            final WordScores matrix = this.context.getMatrix();
            final double [] passScores = matrix.passScores;
            final double [] levelScores = matrix.levelScores;
            final double [] requestScores = matrix.requestScores;
    
            double[] scores = new double[matrix.size()];
            double maxScore = -1;
            // The three weights combine pass, level and request scores as a weighted geometric
            // mean, so their sum must be non-zero. E.g.
            // weights 1, 1, 2 with scores 0.5, 1, 1 give 0.5^(1/4) ≈ 0.84.
            final double totalWeight = 
                context.passScoreWeight + 
                context.levelScoreWeight + 
                data.requestScoreWeight;
            for (int i = 0; i < scores.length; i++)
            {
                scores[i] = Math.pow(
                    Math.pow(passScores[i], context.passScoreWeight) *
                    Math.pow(levelScores[i], context.levelScoreWeight) *
                    Math.pow(requestScores[i], data.requestScoreWeight), 1.0 / totalWeight);

                maxScore = Math.max(maxScore, scores[i]);
            }

            // GeometricMeanScorer reads these values, so cluster scoring depends on this method
            // having run.
            matrix.aggregatedScores = scores;

            final IndirectComparator.AscendingDoubleComparator comparator = 
                new IndirectComparator.AscendingDoubleComparator(scores);

            IndirectComparator alphaComparator = new IndirectComparator() {
                @Override
                public int compare(int a, int b) {
                    // Compare natural order of the labels.
                    int la = matrix.labelIndexes[a];
                    int lb = matrix.labelIndexes[b];
                    // labelIndexes maps a matrix position to a label index, so ties compare the
                    // labels' words, not matrix positions.
                    return data.labels.getWord(la).compareToIgnoreCase(data.labels.getWord(lb));
                }
            };

            IndirectComparator scoreThenAlphaComparator = new IndirectComparator() {
                @Override
                public int compare(int i, int j) {
                    int cmp;
                    if ((cmp = comparator.compare(i, j)) != 0) {
                        return cmp;
                    }
                    return alphaComparator.compare(i, j);
                }                
            };
    
            // Returns the permutation of positions 0 to size-1 with the lowest-scoring label
            // first, e.g. scores 0.7, 0.2, 0.7 for cake, tea, apple order as 1, 2, 0.
            matrix.aggregatedScoreOrders = IndirectSort.mergesort(0, scores.length, scoreThenAlphaComparator);
        }
    }
}
