// Stand-in for the host framework: graph helpers.
package org.welnorix.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.carrotsearch.hppc.IntArrayList;

/**
 * Graph algorithms over vertices <code>0..vertexCount-1</code>.
 */
public final class GraphUtils
{
    /**
     * Tells whether two vertices are joined.
     */
    public interface IArcPredicate
    {
        boolean isArcPresent(int vertexA, int vertexB);
    }

    private GraphUtils()
    {
    }

    /**
     * Connected components of the undirected graph with an edge between <code>i &lt; j</code>
     * where <code>isArcPresent(i, j)</code>. Each component lists its vertices in increasing
     * order; components come in the order of their lowest vertex. With
     * <code>pruneOneNodeSubgraphs</code>, single-vertex components are left out.
     */
    public static List<IntArrayList> findCoherentSubgraphs(int vertexCount, IArcPredicate arcPredicate,
        boolean pruneOneNodeSubgraphs)
    {
        final List<IntArrayList> subgraphs = new ArrayList<IntArrayList>();
        final boolean [] visited = new boolean [vertexCount];
        final int [] component = new int [vertexCount];
        for (int root = 0; root < vertexCount; root++)
        {
            if (visited[root])
            {
                continue;
            }

            // Vertices [0, done) of the component have had their neighbours added.
            visited[root] = true;
            component[0] = root;
            int size = 1;
            for (int done = 0; done < size; done++)
            {
                final int v = component[done];
                for (int w = root + 1; w < vertexCount; w++)
                {
                    if (!visited[w] && arcPredicate.isArcPresent(Math.min(v, w), Math.max(v, w)))
                    {
                        visited[w] = true;
                        component[size++] = w;
                    }
                }
            }

            if (size > 1 || !pruneOneNodeSubgraphs)
            {
                Arrays.sort(component, 0, size);
                final IntArrayList subgraph = new IntArrayList();
                for (int i = 0; i < size; i++)
                {
                    subgraph.add(component[i]);
                }
                subgraphs.add(subgraph);
            }
        }
        return subgraphs;
    }
}
