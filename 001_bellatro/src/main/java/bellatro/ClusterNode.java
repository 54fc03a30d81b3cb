package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.DoubleArrayList;
import com.carrotsearch.hppc.IntArrayList;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.welnorix.core.Cluster;
import org.welnorix.core.Document;

/**
 * An internal model of a cluster.
 *
 * @see ClusterPassState
 */
public class ClusterNode
{
    /** cluster index */
    public int index;
    
    /** index of the hierarchy stage where this cluster was generated */
    public int sourceIndex = -1;

    /** cluster score */
    public double clusterScore = -1;

    /** label score */
    public double score = -1;

    /** Phrase's data column index. */
    public IntArrayList topicIds;
    
    /** Scores of the label phrases. */
    public DoubleArrayList phraseScores;
    
    /** Cluster's label phrases. */
    public List phrases;
    
    /** Cluster label. */
    public String label;

    /** Indices of documents assigned to this cluster. */
    public BitSet documents;

    /** Subclusters. */
    public List subclusters;

    /** Is this cluster's label provided (did not come from a concrete cluster). */
    public boolean inputCluster;

    /** Other topics group? */
    public boolean otherTopics;

    /** Label term's highlights. */
    public Set highlights;

    /** Empty, root node. */
    public static ClusterNode createFromDocuments(BitSet documents)
    {
        // A root gets an empty subcluster list but keeps index 0 and scores of -1.
        ClusterNode root = new ClusterNode();
        root.subclusters = Lists.newArrayList();
        root.documents = documents;
        return root;
    }

    /** Indexed node over the given documents. */
    public static ClusterNode createIndexed(int index, BitSet documents)
    {
        final ClusterNode root = createFromDocuments(documents);
        root.index = index;
        return root;
    }

    /** Create a labeled cluster. */
    public static ClusterNode createLabeled(String label)
    {
        ClusterNode cn = new ClusterNode();
        cn.subclusters = Lists.newArrayList();
        cn.inputCluster = true;
        cn.label = label;
        return cn;
    }
    
    /** Single other topics node. */
    public static ClusterNode createOtherTopics( BitSet documents)
    {
        final ClusterNode n = new ClusterNode();
        n.otherTopics = true;
        // No label behind it, so cloning control does not block a label for it.
        n.index = -1;
        n.label = "Other Topics";
        n.documents = documents;        
        // The list is immutable, so adding subclusters to this node throws.
        n.subclusters = Collections.emptyList();
        return n;
    }

    /** Collect documents from a cluster and its subclusters. */
    private void collectDocuments(BitSet union)
    {
        // Sets from nested clusters are merged, so a document in several subclusters counts once.
        union.or(documents);
        for (Iterator i = subclusters.iterator(); i.hasNext();)
        {
            ClusterNode subcluster = (ClusterNode) i.next();
            subcluster.collectDocuments(union);
        }
    }

    /** Count the number of unique documents referenced by this cluster and its subclusters. */
    public int countDocuments()
    {
        BitSet all = new BitSet();
        collectDocuments(all);
        return (int) all.cardinality();
    }

    /**
     * Takes entry i of the current pass's score matrix and records the pass that produced
     * it.
     */
    public void assignScore( ClusterPassState state, int i)
    {
        final double [] scores = state.getMatrix().requestScores;
        this.sourceIndex = state.getPass();
        this.score = scores[i];
    }

    public String toString()
    {
        final StringBuilder buf = new StringBuilder();
        buf.append( label);
        buf.append( " ");
        if (!otherTopics)
        {
            buf.append( "[" + index + "]");
        } else
            buf.append( "[junk]");

        if (documents != null)
            buf.append( "[" + documents.toString() + "]");

        return buf.toString();
    }
    
    // Cluster conversion.
    
    public static List flatten( List clusters)
    {
        // Null gives null. Otherwise the result is a pre-order list with each parent before its
        // subclusters.
        if (clusters == null) return null;
        
        ArrayList flat = Lists.newArrayList();
        for (Iterator i = clusters.iterator(); i.hasNext();)
        {
            ClusterNode cn = (ClusterNode) i.next();
            flattenInto( cn, flat);
        }
        return flat;
    }

    private static void flattenInto( ClusterNode cn, List flat)
    {
        flat.add( cn);
        for (Iterator i = cn.subclusters.iterator(); i.hasNext();)
        {
            ClusterNode sub = (ClusterNode) i.next();
            flattenInto( sub, flat);
        }
    }
    
    public static Cluster toCluster( ClusterNode node, List documents)
    {
        Cluster c = new Cluster();

        final List phrases = node.phrases;
        // The label is always the first phrase, so label-scores[0] pairs with it and later scores
        // pair with phrases in order.
        c.addPhrases(node.label);

        final List labelScores = Lists.newArrayListWithCapacity( 1 + (phrases != null ? phrases.size() : 0) );
        c.setAttribute("label-scores", labelScores);

        labelScores.add( node.score);

        if (phrases != null) 
        {
            c.addPhrases(phrases);

            final DoubleArrayList phraseScores = node.phraseScores;
            // phraseScores must be non-null and aligned with phrases whenever phrases is set.
            for (int i = 0; i < phraseScores.size(); i++)
                labelScores.add( phraseScores.get(i));
        }
        
        final BitSet documentIndices = node.documents;
        // documents must be set here, since createLabeled leaves it null. Every set bit must be a
        // valid index into the list.
        for (int i = documentIndices.nextSetBit( 0); i >= 0; i = documentIndices.nextSetBit( i + 1))
            c.addDocument( (Document) documents.get( i));

        for (Iterator i = node.subclusters.iterator(); i.hasNext();)
        {            
            c.addSubclusters( toCluster( (ClusterNode) i.next(), documents));
        }

        c.setOtherTopics(node.otherTopics);
        c.setScore( node.clusterScore);

        // Only input clusters get this attribute; it is absent rather than false for the rest.
        if (node.inputCluster)
        {
            c.setAttribute( "is-input-cluster", Boolean.TRUE);
        }

        if (node.highlights != null)
            c.setAttribute( "label-highlights", ImmutableList.copyOf( node.highlights));
        
        return c;
    }
    
}
