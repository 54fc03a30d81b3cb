/*
 * Scores a label by how its documents spread over the values of each configured nominal field. Per
 * field, the pairs of documents with different values are divided by the most such pairs an even
 * spread would give, yielding a variety ratio Ii in [0,1]; fields that maximize variety use Ii,
 * others 1 - Ii, and the fields are combined as a geometric mean weighted by field weight.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.BitSetIterator;
import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.cursors.IntIntCursor;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Iterator;

@LicenseMarker
public class NominalAttributeLabelScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        BitSet documentsLi = context.getMatrix().documentSets[labelIndex];
        long Nti = documentsLi.cardinality();
        
        if (documentsLi.isEmpty())
            return 0;

        double product = 1;
        double p = 0;
        for (Iterator i = attributes.clusterScoringFields.getNominalFields().iterator(); i.hasNext();)
        {
            BellaTroAttributes.ClusterScoringFields.NominalClusterScoringField field =
                (BellaTroAttributes.ClusterScoringFields.NominalClusterScoringField) i.next();

            // Maximal number of pairs with different values if the documents
            // were divided evenly among all values.
            double Inv = countPairsEvenly((int) Nti, data.documents.nominalFieldIndex.get(field.name));

            // Index mapping from documents to values.
            int [] valueIndices = (int []) data.documents.nominalFields.get(field.name);

            // Maps each value index to how many of the label's documents carry it.
            IntIntOpenHashMap allValuesIvti = countValuesInSet(documentsLi, valueIndices);

            double Ii;
            // No possible differing pairs gives 1; if value index 0 holds at least half the
            // documents the ratio is fixed at 0.5 (get returns 0 for an absent key); otherwise
            // actual pairs over even pairs, e.g. counts 1, 4, 2 over 3 values give 14 / 16 =
            // 0.875.
            if (Inv == 0)
                Ii = 1;
            else if (allValuesIvti.get(0) * 2 >= Nti)
                Ii = 0.5;
            else
                Ii = countPairsInMap(documentsLi, allValuesIvti) / Inv;

            if (field.scoring == BellaTroAttributes.ClusterScoringFields.NominalScoring.MAXIMIZE_VARIETY)
            {
                product *= Math.pow(Ii, field.weight);
            }
            else
            {
                product *= Math.pow(1 - Ii, field.weight);
            }

            p += field.weight;
        }

        // When there are no nominal fields getWeight is 0, so AbstractLabelScorer never calls this
        // method and the label scores 1.
        return Math.pow(product, 1.0 / p);
    }

    int countPairsInMap(BitSet D, IntIntOpenHashMap map)
    {
        int [] allCounts = new int [map.size()];
        int j = 0;
        for (Iterator<IntIntCursor> i = map.iterator(); i.hasNext();)
        {
            IntIntCursor next = i.next();
            allCounts[j++] = next.value;
        }

        return countPairs(allCounts);
    }

    /**
     * Documents are assumed to be represented as integers (nominal attribute values).
     * This method counts the documents of the set D for each value.
     */
    private IntIntOpenHashMap countValuesInSet(BitSet D, int[] valueIndices)
    {
        BitSetIterator i = D.iterator();
        int docIndex;
        IntIntOpenHashMap map = new IntIntOpenHashMap();
        while ((docIndex = i.nextSetBit()) != -1)
        {
            map.putOrAdd(valueIndices[docIndex], 1, 1);
        }
        return map;
    }

    /**
     * Divide the documents evenly among the values. This is used for computing the maximal possible
     * <code>Inv</code> pairs (documents of different class) for a given dataset.
     */
    static int countPairsEvenly(int Ns, int vj)
    {
        int [] Cvj = new int [vj];
        for (int j = 0; j < vj; j++)
        {
            // The remainder Ns % vj is spread one per value from the start, e.g. 7 documents over
            // 3 values give 3, 2, 2 and 3·2 + 3·2 + 2·2 = 16 pairs.
            Cvj[j] = Ns / vj + (j < (Ns % vj) ? 1 : 0);
        }

        return countPairs(Cvj);
    }

    static int countPairs(int [] Cvj)
    {
        int c = 0;
        for (int vm = 0; vm < Cvj.length - 1; vm++)
        {
            for (int vn = vm + 1; vn < Cvj.length; vn++)
            {
                // Each unordered pair of values contributes the product of their counts, the
                // number of document pairs that differ on this field.
                c += Cvj[vm] * Cvj[vn];
            }
        }
        return c;
    }

    @Override
    public String getName()
    {
        return "Nominal attribute";
    }

    /**
     * Normalized score function
     */
    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        // Sum of all nominal field weights; 0 when no scoring fields are configured, which makes
        // the base class skip scoring.
        double weight = 0;
        if (attributes.clusterScoringFields != null)
        {
            for (Iterator i = attributes.clusterScoringFields.getNominalFields().iterator(); i.hasNext();)
            {
                BellaTroAttributes.ClusterScoringFields.NominalClusterScoringField field =
                    (BellaTroAttributes.ClusterScoringFields.NominalClusterScoringField) i.next();
                weight += field.weight;
            }
        }
        return weight;
    }
}
