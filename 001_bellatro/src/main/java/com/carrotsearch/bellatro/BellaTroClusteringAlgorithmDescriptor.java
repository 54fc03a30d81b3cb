package com.carrotsearch.bellatro;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welnorix.core.attribute.CommonAttributesDescriptor;
import org.welnorix.text.clustering.MultilingualClusteringDescriptor;
import org.welnorix.util.attribute.AttributeInfo;
import org.welnorix.util.attribute.IBindableDescriptor;
import org.welnorix.util.attribute.IObjectFactory;

/**
 * Descriptor class for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithm}.
 */
/**
 * BellaTro wrapper for the Carrot2 infrastructure from versions 3.x and above
 */
public final class BellaTroClusteringAlgorithmDescriptor implements IBindableDescriptor
{
    /**
     * Must equal the fully qualified name of the described class.
     */
    public final String bindableClassName = "com.carrotsearch.bellatro.BellaTroClusteringAlgorithm";
    public final String prefix = "";
    public final String title = "BellaTro wrapper for the Carrot2 infrastructure from versions 3.x and above";
    public final String label = "";
    public final String description = "";

    public final static class Attributes
    {
        /**
         * Query that produced the documents. The query will help the algorithm to create
         * better clusters. Therefore, providing the query is optional but desirable.
         */
        public final AttributeInfo query = new AttributeInfo(
            "query", "com.carrotsearch.bellatro.BellaTroClusteringAlgorithm", "query", 
            "Query that produced the documents. The query will help the algorithm to create\nbetter clusters. Therefore, providing the query is optional but desirable.",
             null,
            "Query that produced the documents", 
            "The query will help the algorithm to create better clusters. Therefore, providing the query is optional but desirable.", 
            null, 
            null,
            CommonAttributesDescriptor.attributes.query);
        /**
         * Documents to cluster.
         */
        public final AttributeInfo _documents = new AttributeInfo(
            "documents", "com.carrotsearch.bellatro.BellaTroClusteringAlgorithm", "_documents", 
            "Documents to cluster.", 
            null, 
            "Documents to cluster", 
            null,
            null, 
            null,
            CommonAttributesDescriptor.attributes.documents);
        /**
         * Output clusters after processing or an empty list.
         */
        public final AttributeInfo _clusters = new AttributeInfo(
            "clusters", "com.carrotsearch.bellatro.BellaTroClusteringAlgorithm", "_clusters", 
            "Output clusters after processing or an empty list.", 
            null, 
            "Output clusters after processing or an empty list", 
            null,
            null, 
            null,
            CommonAttributesDescriptor.attributes.clusters);
        /**
         * Descriptors of the nested attribute containers. They are not added to the own or all
         * attribute sets in the static block.
         */
        public final BellaTroAttributesDescriptor.Attributes attributes = BellaTroAttributesDescriptor.attributes;
        public final MultilingualClusteringDescriptor.Attributes multilingualClustering = MultilingualClusteringDescriptor.attributes;

        /**
         * Private constructor, so the static attributes field is the only instance.
         */
        private Attributes()
        {
        }
    }

    /**
     * Must stay above the static block. Static initializers run in textual order, and the block
     * reads attributes.query and the other fields.
     */
    public static final Attributes attributes = new Attributes();

    /**
     * A builder for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithm}. Defines the following per-field
     * setters:
     * <ul>
     * <li>
     * {@link BellaTroClusteringAlgorithmDescriptor.AttributeBuilder#query(String)} (and IObjectFactory) overload</li>
     * <li>{@link BellaTroClusteringAlgorithmDescriptor.AttributeBuilder#_documents(List)} (and
     * IObjectFactory) overload</li>
     * <li>
     * {@link BellaTroClusteringAlgorithmDescriptor.AttributeBuilder#_clusters(List)} (and IObjectFactory)
     * overload</li>
     * </ul>
     */
    public static class AttributeBuilder
    {
        /**
         * The caller's map is written directly and is never copied.
         */
        public final Map<String, Object> map;

        protected AttributeBuilder(Map<String, Object> map)
        {
            this.map = map;

        }

        /**
         * Chain {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithm} attribute swap.
         */
        public BellaTroAttributesDescriptor.AttributeBuilder attributes()
        {
            // Nested builders write into the same map, so all attributes end up in one map.
            return BellaTroAttributesDescriptor.attributeBuilder(map);
        }

        /**
         * Chain {@link org.welnorix.text.clustering.MultilingualClustering} attribute
         * swap.
         */
        public MultilingualClusteringDescriptor.AttributeBuilder multilingualClustering()
        {
            return MultilingualClusteringDescriptor.attributeBuilder(map);
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#query} field.
         */
        public AttributeBuilder query(String value)
        {
            map.put(Keys.QUERY, value);
            return this;
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#query} field. 
         * The field needs to be provided with an {@link org.welnorix.util.attribute.IObjectFactory}. This method swaps
         * the factory instance atomically.
         */
        public AttributeBuilder query(IObjectFactory<String> value)
        {
            // The factory overload stores the factory object itself under the same key. The map
            // then holds an IObjectFactory instead of a plain value.
            map.put(Keys.QUERY, value);
            return this;
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_documents} field.
         */
        public AttributeBuilder _documents(List<? extends org.welnorix.core.Document> value)
        {
            map.put(Keys._DOCUMENTS, value);
            return this;
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_documents} field. 
         * The field needs to be provided with an {@link org.welnorix.util.attribute.IObjectFactory}. This method swaps
         * the factory instance atomically.
         */
        public AttributeBuilder _documents(IObjectFactory<List> value)
        {
            map.put(Keys._DOCUMENTS, value);
            return this;
        }

        /**
         * Getter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_documents} field.
         */
        @SuppressWarnings("unchecked")
        public List _documents()
        {
            // Returns null when the key is absent. Throws ClassCastException when the stored value
            // is not a List, for example after the factory overload was used.
            return (List) map.get(Keys._DOCUMENTS);
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_clusters} field.
         */
        public AttributeBuilder _clusters(List<? extends org.welnorix.core.Cluster> value)
        {
            map.put(Keys._CLUSTERS, value);
            return this;
        }

        /**
         * Setter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_clusters} field. 
         * The field needs to be provided with an {@link org.welnorix.util.attribute.IObjectFactory}. This method swaps
         * the factory instance atomically.
         */
        public AttributeBuilder _clusters(IObjectFactory<List> value)
        {
            map.put(Keys._CLUSTERS, value);
            return this;
        }

        /**
         * Getter for {@link com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor.Attributes#_clusters} field.
         */
        @SuppressWarnings("unchecked")
        public List _clusters()
        {
            // Same cast rule as the documents getter: null when absent, ClassCastException when
            // the value is not a List.
            return (List) map.get(Keys._CLUSTERS);
        }
    }

    /**
     * Create a new instance of attribute builder. Keys will be autmatically added
     * to the provided map.
     */
    public static AttributeBuilder attributeBuilder(Map<String, Object> map)
    {
        // The returned builder fills the given map in place.
        return new AttributeBuilder(map);
    }

    /**
     * All attribute keys.
     */
    public static class Keys
    {
        public final static String QUERY = "query";
        public final static String _DOCUMENTS = "documents";
        public final static String _CLUSTERS = "clusters";

        /**
         * Protected rather than private, so subclasses can still extend the key set.
         */
        protected Keys()
        {
            // No instantiation.
        }
    }

    public String getPrefix()
    {
        return this.prefix;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String getDescription()
    {
        return this.description;
    }

    public Set<AttributeInfo> getOwnAttributes()
    {
        return ownAttributeSet;
    }

    public Set<AttributeInfo> getAttributes()
    {
        return allAttributeSet;
    }

    public Map getAttributesByKey()
    {
        return attributesByKey;
    }
    
    public Map getAttributesByFieldName()
    {
        return attributesByFieldName;
    }
    
    private final static Set<AttributeInfo> ownAttributeSet;
    private final static Set<AttributeInfo> allAttributeSet;
    private final static Map<String, AttributeInfo> attributesByKey;
    private final static Map<String, AttributeInfo> attributesByFieldName;
    static
    {
        // Own and all attributes hold the same three entries, because nested containers are left
        // out of both.
        final Set<AttributeInfo> own = new java.util.HashSet<AttributeInfo>();
        own.add(attributes.query);
        own.add(attributes._documents);
        own.add(attributes._clusters);
        final Set<AttributeInfo> all = new java.util.HashSet<AttributeInfo>();
        all.add(attributes.query);
        all.add(attributes._documents);
        all.add(attributes._clusters);
        // Unmodifiable views; every getter returns the same shared instances.
        allAttributeSet = Collections.unmodifiableSet(all);
        ownAttributeSet = Collections.unmodifiableSet(own);
        final Map<String, AttributeInfo> byKey = new java.util.HashMap<String, AttributeInfo>();
        final Map<String, AttributeInfo> byFieldName = new java.util.HashMap<String, AttributeInfo>();        
        // A duplicate key or field name would make the later entry overwrite the earlier one.
        for (AttributeInfo a : all)
        {
            byKey.put(a.key, a);
            byFieldName.put(a.fieldName, a);
        }
        attributesByKey = Collections.unmodifiableMap(byKey);
        attributesByFieldName = Collections.unmodifiableMap(byFieldName);
    }
}
