package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Generates various neighborhood sets for the selected set of clusters.
 */
@LicenseMarker
public class NeighborhoodGenerator
{
    private BellaTroAttributes attributes;
    private ClusterPassState context;
    
    public BitSet[] generateNeighbors(BitSet top, Set visited)
    {
        // One quota is shared: removal neighbors use it first, and swap neighbors get whatever
        // remains.
        int neighborsLeft = attributes.neighborhoodSize;
        
        /*
         * Take into account the neighborhoods:
         * (1) The clusters BitSet itself.
         * (2) The sets found by removing, in turn, each member of the BitSet.
         * (3) The sets found by swapping a member for the best label not yet in the BitSet.
         */
        final List<BitSet> list = new ArrayList<BitSet>();
        // The current set is always element 0 and is not counted against the quota.
        // LocalSearchOptimizer relies on index 0 being the current set.
        list.add(top);
        // Each member tried uses one unit of quota, whether or not its neighbor is new.
        neighborsLeft = addRemovalNeighbors(top, list, neighborsLeft, visited);
        addSwapNeighbors(top, list, neighborsLeft, visited);

        return list.toArray(new BitSet [list.size()]);
    }

    private void addSwapNeighbors(BitSet top, List allClusterConfigurations, 
            int remainingNeighbors, Set visited)
    {
        WordScores matrix = context.getMatrix();
        final int [] labelOrder = matrix.aggregatedScoreOrders;
        final double [] aggregatedScores = matrix.aggregatedScores;
        // Candidates are taken from the end of labelOrder; members of top and labels with a zero
        // aggregate score are skipped.
        for (int swapIn = labelOrder.length - 1; swapIn >= 0 && remainingNeighbors > 0; swapIn--)
        {
            /*
             * Find the next good cluster that will replace one of the member clusters.
             */
            while (swapIn >= 0)
            {
                final int clusterIndex = labelOrder[swapIn];
                if (top.get(clusterIndex) || aggregatedScores[clusterIndex] == 0) 
                {
                    swapIn--;
                    continue;
                }
                break;
            }

            if (swapIn < 0)
                break;

            final int swapInIndex = labelOrder[swapIn];
            // Each candidate replaces every member in turn. For example, top {2, 5} with candidate
            // 7 gives {5, 7} and {2, 7}.
            for (int toRemove = top.nextSetBit(0); toRemove >= 0; toRemove = top.nextSetBit(toRemove + 1))
            {
                // Works on a clone so that top itself stays unchanged for the remaining swaps.
                BitSet neighbor = (BitSet) top.clone();
                neighbor.clear(toRemove);
                neighbor.set(swapInIndex);
                // visited is shared across calls, so a set is never offered twice during one
                // optimization. Only new sets use up the quota here.
                if (!visited.contains(neighbor))
                {
                    visited.add(neighbor);
                    allClusterConfigurations.add(neighbor);
                    if (--remainingNeighbors == 0)
                    {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Try removing each element of the cluster set.
     *
     * @param top Base cluster set.
     * @param allClusterConfigurations Receiver of the generated neighbors.
     * @param remainingNeighbors Quota for this type of neighborhood.
     * @param visited Already visited neighbor sets.
     * @return Returns the remaining quota (<code>0</code> if the quota is used up).
     */
    private int addRemovalNeighbors(
        BitSet top, List allClusterConfigurations, int remainingNeighbors, Set visited)
    {
        // Sets with fewer than two members yield no removal neighbors, so an empty set is never
        // produced.
        if (top.cardinality() < 2)
            return remainingNeighbors;

        for (int toRemove = top.nextSetBit(0); toRemove >= 0; toRemove = top.nextSetBit(toRemove + 1))
        {
            if (remainingNeighbors-- == 0)
                return 0;
            
            BitSet neighbor = (BitSet) top.clone();
            neighbor.clear(toRemove);
            
            if (!visited.contains(neighbor))
            {
                allClusterConfigurations.add(neighbor);
                visited.add(neighbor);
            }
        }

        return remainingNeighbors;
    }
}
