/*
 * Builds one static, read-only table of metadata for the settings of BellaTroAttributes, plus a
 * chained helper that writes values for those settings into a map the caller supplies. Creating
 * the single Attributes instance runs one initializer block per setting, and each block builds an
 * AttributeInfo under a string from Keys. The static block then gathers those same objects into
 * two sets and indexes them by key and by field name. That block reads the attributes constant, so
 * the constant must stay declared above it, because static initialization runs top to bottom.
 * AttributeBuilder never touches the metadata: it only puts values under Keys strings into the map
 * it wraps.
 */
package com.carrotsearch.bellatro;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welnorix.text.linguistic.IStemmerFactory;
import org.welnorix.text.linguistic.ITokenizerFactory;
import org.welnorix.text.linguistic.LexicalDataLoaderDescriptor;
import org.welnorix.util.attribute.AttributeInfo;
import org.welnorix.util.attribute.AttributeLevel;
import org.welnorix.util.attribute.IBindableDescriptor;
import org.welnorix.util.attribute.IObjectFactory;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Describes the attributes of BellaTroAttributes as AttributeInfo metadata. It provides one entry
 * per attribute, string keys in Keys, lookup sets and maps built once in the static block, and a
 * fluent AttributeBuilder for filling an attribute map. All metadata is static; instances only
 * expose it through the IBindableDescriptor getters.
 */
public final class BellaTroAttributesDescriptor implements IBindableDescriptor
{
    /**
     * This is the same class name that each of the 83 entries in Attributes passes as its
     * className, written out as a literal rather than taken from a class literal. Moving or
     * renaming BellaTroAttributes leaves every copy stale until each one is edited, and nothing
     * here checks that the named class exists.
     */
    public final String bindableClassName = "com.carrotsearch.bellatro.BellaTroAttributes";
    /**
     * These four are instance fields, but each holds a fixed literal and nothing assigns them
     * again. Every descriptor instance therefore reports the same values through getPrefix,
     * getTitle, getLabel and getDescription.
     */
    public final String prefix = "";
    public final String title = "Attributes of the BellaTro clustering algorithm";
    public final String label = "";
    public final String description = "";

    /**
     * This is created once when the outer class initializes. Its constructor runs every instance
     * initializer in Attributes, so all the AttributeInfo objects exist before the static block
     * further down reads them. It must stay declared above that block: static initializers run in
     * source order, and if this moved below, the block would read null and fail with a
     * NullPointerException.
     */
    public static final Attributes attributes = new Attributes();
        
    /**
     * Attributes is final and has a private constructor, so the constant above is its only
     * instance. Each public final field is assigned by the initializer block written right after
     * it. Those blocks run in source order as part of construction, and each must assign its field
     * exactly once or the class will not compile.
     */
    public final static class Attributes
    {
        /**
         * The body is empty because Java runs the instance initializer blocks below before any
         * constructor body after the implicit super call, and those blocks are what fill the
         * fields.
         */
        private Attributes() {}
        
        /**
         * This entry carries its own text and also a groupReference to the matching entry of
         * LexicalDataLoaderDescriptor. Reading that reference forces that class to initialize if
         * it has not already, so creating this table depends on that other descriptor being
         * loadable.
         */
        public final AttributeInfo reloadResources;
        {
            // Each block reuses the same ten local names, scoped to the block, so a new attribute
            // can copy a block and change only the values. The key must still be a new Keys
            // constant; otherwise the by-key map built in the static block keeps only one of the
            // two entries.
            String key = Keys.RELOAD_RESOURCES;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "reloadResources";
            // In the entries here, description keeps source line breaks as \n. The label is the
            // first sentence without its full stop, and descriptionShort is the rest joined with
            // single spaces. An edit to one of these three strings usually needs the matching edit
            // in the other two, because nothing derives one from another at run time.
            String description = "Forced resources reload switch. Causes the clustering engine to reload lexical\nresources (stopwords, label dictionaries, synonyms etc.) on every clustering\nrequest. This is a debug-only switch, particularly useful when tuning lexical\nresources.\n<p>\nWhen running BellaTro within BellaTro Workbench, the lexical resources are loaded\nfrom the <code>workspace</code> subdirectory of the BellaTro Workbench installation\ndirectory. If resource reloading is enabled, all changes made to the lexical\nresources will take effect immediately and will not require restarting BellaTro\nWorkbench.\n</p>\n<p>\nPerformance impact: very high. Make sure resource reloading is switched off in\nproduction settings.\n</p>";
            String title = "Reload resources";
            String label = "Forced resources reload switch";
            String descriptionShort = "Causes the clustering engine to reload lexical resources (stopwords, label dictionaries, synonyms etc.) on every clustering request. This is a debug-only switch, particularly useful when tuning lexical resources. <p> When running BellaTro within BellaTro Workbench, the lexical resources are loaded from the <code>workspace</code> subdirectory of the BellaTro Workbench installation directory. If resource reloading is enabled, all changes made to the lexical resources will take effect immediately and will not require restarting BellaTro Workbench. </p> <p> Performance impact: very high. Make sure resource reloading is switched off in production settings. </p>";
            String group = "Debug";
            // Levels in this table are BASIC, MEDIUM or ADVANCED, except for resourceLookup, which
            // passes a null level.
            AttributeLevel level = AttributeLevel.BASIC;
            // The entries reloadResources and resourceLookup are the only two that pass a non-null
            // groupReference, and both point at the same-named entry of
            // LexicalDataLoaderDescriptor.
            AttributeInfo groupReference = LexicalDataLoaderDescriptor.attributes.reloadResources;

            // The constructor takes eight String parameters in a row before the level and the
            // reference, so swapping two of them still compiles. Keep the order used in every
            // block: key, className, fieldName, description, title, label, descriptionShort,
            // group, then level and groupReference.
            this.reloadResources = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the only entry whose description, title, label, short description, group and
         * level are all null. Any descriptive data for it can come only through its groupReference
         * to the loader descriptor's resourceLookup entry.
         */
        public final AttributeInfo resourceLookup;
        {
            String key = Keys.RESOURCE_LOOKUP;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "resourceLookup";
            // These are plain nulls, not empty strings, so code that reads description, title,
            // label, group or level from this entry must handle null.
            String description = null;
            String title = null;
            String label = null;
            String descriptionShort = null;
            String group = null;
            AttributeLevel level = null;
            // The reference is read while the Attributes instance is being built, so
            // LexicalDataLoaderDescriptor.attributes has to be initialized by then. The JVM
            // triggers that on first access.
            AttributeInfo groupReference = LexicalDataLoaderDescriptor.attributes.resourceLookup;

            this.resourceLookup = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Licensing at level ADVANCED. The builder offers three overloads
         * for it, taking an IResource, a Class or an IObjectFactory, and all three write under the
         * single "license" key.
         */
        public final AttributeInfo license;
        {
            String key = Keys.LICENSE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "license";
            String description = "An explicit program license resource. By default, the license is sought in a set of\ndefault locations. This attribute provides an explicit license to be used. <b>If\nthis attribute has a non-null value, default locations are not scanned.</b>";
            String title = "License resource";
            String label = "An explicit program license resource";
            String descriptionShort = "By default, the license is sought in a set of default locations. This attribute provides an explicit license to be used. <b>If this attribute has a non-null value, default locations are not scanned.</b>";
            String group = "Licensing";
            AttributeLevel level = AttributeLevel.ADVANCED;
            // The groupReference is null here and in every later entry; only the first two entries
            // link to another descriptor.
            AttributeInfo groupReference = null;

            this.license = new AttributeInfo(key, className, fieldName, description, title, label,
                descriptionShort, group, level, groupReference);
        }

        /**
         * The key "max-hierarchy-depth" is quoted by name inside the hierarchicalMerging
         * description. Changing this key string leaves that text naming a key that no longer
         * exists. The builder takes an Integer or a factory for this entry.
         */
        public final AttributeInfo maxHierarchyDepth;
        {
            String key = Keys.MAX_HIERARCHY_DEPTH;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxHierarchyDepth";
            String description = "The maximum number of cluster levels to create. Setting this parameter to 1 will\ndisable hierarchical clustering. In such case it is also recommended to disable\nhierarchical merging, which will preserve smaller clusters.\n<p>\nPerformance impact: high\n</p>";
            String title = "Maximum hierarchy depth";
            String label = "The maximum number of cluster levels to create";
            String descriptionShort = "Setting this parameter to 1 will disable hierarchical clustering. In such case it is also recommended to disable hierarchical merging, which will preserve smaller clusters. <p> Performance impact: high </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.maxHierarchyDepth = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Hierarchy at level BASIC. Its builder overload takes Integer, so
         * a plain int literal such as 3 boxes to Integer and is accepted.
         */
        public final AttributeInfo clusterCountBase;
        {
            String key = Keys.CLUSTER_COUNT_BASE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "clusterCountBase";
            String description = "The number of clusters discovered in each clustering pass. The higher the value of\nthis parameter, the larger the total number of clusters.\n<p>\nPerformance impact: medium\n</p>";
            String title = "Cluster count base";
            String label = "The number of clusters discovered in each clustering pass";
            String descriptionShort = "The higher the value of this parameter, the larger the total number of clusters. <p> Performance impact: medium </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.clusterCountBase = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text quotes 'Document coverage target', which is the title string of
         * documentCoverageTarget. The allowOneDocumentClusters description links to this field by
         * its field name. Renaming the field or retitling the other entry leaves those texts
         * pointing at nothing.
         */
        public final AttributeInfo maxClusteringPassesTop;
        {
            String key = Keys.MAX_CLUSTERING_PASSES_TOP;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxClusteringPassesTop";
            // This description and the one for maxClusteringPassesSub run in parallel, differing
            // only in top level versus subclusters. Wording changes to one usually belong in both.
            String description = "Maximum number of clustering passes to perform on top hierarchy level. Determines\nthe maximum number of cluster discovery passes the clustering engine should perform\nto discover the top-level clusters. The first clustering pass discovers large/more\ngeneral clusters, while further passes find smaller/more specific clusters. Setting\nthe maximum number of passes to 0 will force the algorithm to stop clustering only\nwhen no more clusters can be created or the 'Document coverage target' has been\nreached.\n<p>\nPerformance impact: high\n</p>\n<p>\nResults impact: With the lowest value of this parameter, the clustering engine will\ndiscover only the largest clusters, while with higher values, smaller and more\nspecific clusters will also be created. Setting this parameter to 0 will cause the\nclustering algorithm to create the maximum possible number of clusters.\n</p>";
            String title = "Maximum top-level clustering passes";
            String label = "Maximum number of clustering passes to perform on top hierarchy level";
            String descriptionShort = "Determines the maximum number of cluster discovery passes the clustering engine should perform to discover the top-level clusters. The first clustering pass discovers large/more general clusters, while further passes find smaller/more specific clusters. Setting the maximum number of passes to 0 will force the algorithm to stop clustering only when no more clusters can be created or the 'Document coverage target' has been reached. <p> Performance impact: high </p> <p> Results impact: With the lowest value of this parameter, the clustering engine will discover only the largest clusters, while with higher values, smaller and more specific clusters will also be created. Setting this parameter to 0 will cause the clustering algorithm to create the maximum possible number of clusters. </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.maxClusteringPassesTop = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry mirrors maxClusteringPassesTop, with its own key, field and level MEDIUM
         * instead of BASIC. allowOneDocumentClusters links to this field name as well.
         */
        public final AttributeInfo maxClusteringPassesSub;
        {
            String key = Keys.MAX_CLUSTERING_PASSES_SUB;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxClusteringPassesSub";
            String description = "Maximum number of clustering passes to perform on subclusters. Determines the\nmaximum number of cluster discovery passes the clustering engine should perform to\ndiscover subclusters. The first clustering pass discovers large/more general\nclusters, while further passes find smaller/more specific clusters. Setting the\nmaximum number of passes to 0 will force the algorithm to stop clustering only when\nno more subclusters can be created or the 'Document coverage target' has been\nreached for the parent cluster.\n<p>\nPerformance impact: high\n</p>\n<p>\nResults impact: With the lowest value of this parameter, the clustering engine will\ndiscover only the largest clusters, while with higher values, smaller and more\nspecific clusters will also be created. Setting this parameter to 0 will cause the\nclustering algorithm to create the maximum possible number of subclusters for each\ncluster.\n</p>";
            String title = "Maximum sub-level clustering passes";
            String label = "Maximum number of clustering passes to perform on subclusters";
            String descriptionShort = "Determines the maximum number of cluster discovery passes the clustering engine should perform to discover subclusters. The first clustering pass discovers large/more general clusters, while further passes find smaller/more specific clusters. Setting the maximum number of passes to 0 will force the algorithm to stop clustering only when no more subclusters can be created or the 'Document coverage target' has been reached for the parent cluster. <p> Performance impact: high </p> <p> Results impact: With the lowest value of this parameter, the clustering engine will discover only the largest clusters, while with higher values, smaller and more specific clusters will also be created. Setting this parameter to 0 will cause the clustering algorithm to create the maximum possible number of subclusters for each cluster. </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.maxClusteringPassesSub = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * Two entries quote this title, 'Document coverage target', so changing the title string
         * breaks those references. The builder overload takes Double: documentCoverageTarget(1.0)
         * compiles, but documentCoverageTarget(1) does not, because an int cannot box to Double.
         */
        public final AttributeInfo documentCoverageTarget;
        {
            String key = Keys.DOCUMENT_COVERAGE_TARGET;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "documentCoverageTarget";
            String description = "The percentage of input documents to be put in clusters. Determines the percentage\nof documents the clustering engine should assign to clusters. After each clustering\npass, the clustering engine will check if the required document coverage has been\nachieved. If so, it will not perform further clustering passes. The required\ndocument coverage may not always be achieved, especially if the maximum number of\nclustering passes is set to a low value. To cause the clustering engine to always\nperform the maximum number of clustering passes, set the value of this parameter to\n1.0.\n<p>\nPerformance impact: high\n</p>";
            String title = "Document coverage target";
            String label = "The percentage of input documents to be put in clusters";
            String descriptionShort = "Determines the percentage of documents the clustering engine should assign to clusters. After each clustering pass, the clustering engine will check if the required document coverage has been achieved. If so, it will not perform further clustering passes. The required document coverage may not always be achieved, especially if the maximum number of clustering passes is set to a low value. To cause the clustering engine to always perform the maximum number of clustering passes, set the value of this parameter to 1.0. <p> Performance impact: high </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.documentCoverageTarget = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The neighborhoodSize text quotes this title, 'Maximum improvement iterations', so the
         * title and that text must change together.
         */
        public final AttributeInfo maxImprovementIterations;
        {
            String key = Keys.MAX_IMPROVEMENT_ITERATIONS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxImprovementIterations";
            String description = "The number of clustering improvement iterations to perform. Determines the maximum\nnumber of clustering improvement cycles the clustering engine should perform.\nDuring each cycle, it will examine clusterings similar to the current one, and if\nany of them is better, the current cluster arrangement will be replaced.\n<p>\nPerformance impact: very high\n</p>";
            String title = "Maximum improvement iterations";
            String label = "The number of clustering improvement iterations to perform";
            String descriptionShort = "Determines the maximum number of clustering improvement cycles the clustering engine should perform. During each cycle, it will examine clusterings similar to the current one, and if any of them is better, the current cluster arrangement will be replaced. <p> Performance impact: very high </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.maxImprovementIterations = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Hierarchy at level ADVANCED. Its text refers to
         * maxImprovementIterations by title only; no code here links the two values or checks one
         * against the other.
         */
        public final AttributeInfo neighborhoodSize;
        {
            String key = Keys.NEIGHBORHOOD_SIZE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "neighborhoodSize";
            String description = "Maximum similar clusterings to examine. Determines the maximum number of similar\nclusterings the clustering engine should examine during each improvement cycle.\nThis parameter is meaningful only when 'Maximum improvement iterations' is greater\nthan 0.\n<p>\nPerformance impact: very high\n</p>";
            String title = "Neighborhood size";
            String label = "Maximum similar clusterings to examine";
            String descriptionShort = "Determines the maximum number of similar clusterings the clustering engine should examine during each improvement cycle. This parameter is meaningful only when 'Maximum improvement iterations' is greater than 0. <p> Performance impact: very high </p>";
            String group = "Hierarchy";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.neighborhoodSize = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Merging. The builder takes Double, so a threshold such
         * as 0.5 must be written as a double literal; an int literal such as 1 does not compile
         * against either overload.
         */
        public final AttributeInfo mergeThreshold;
        {
            String key = Keys.MERGE_THRESHOLD;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "mergeThreshold";
            String description = "Cluster merge threshold. If the overlap between clusters is larger than the value\nof this parameter, these clusters will be merged.\n<p>\nPerformance impact: none\n</p>\n<p>\nResults impact: Low values of this parameter will cause the clustering engine to\neagerly merge clusters, which will create larger clusters in which some documents\nmay be irrelevant. High values of this parameter will cause it to merge clusters\nrarely, which will result in large numbers of small clusters with more relevant\ndocuments.\n</p>";
            String title = "Merge threshold";
            String label = "Cluster merge threshold";
            String descriptionShort = "If the overlap between clusters is larger than the value of this parameter, these clusters will be merged. <p> Performance impact: none </p> <p> Results impact: Low values of this parameter will cause the clustering engine to eagerly merge clusters, which will create larger clusters in which some documents may be irrelevant. High values of this parameter will cause it to merge clusters rarely, which will result in large numbers of small clusters with more relevant documents. </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.mergeThreshold = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Merging at level MEDIUM. The builder's value overload takes
         * Boolean, so true or false boxes automatically.
         */
        public final AttributeInfo flatMerging;
        {
            String key = Keys.FLAT_MERGING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "flatMerging";
            String description = "Flat merging switch. When switched on, the clustering engine will perform cluster\nmerging using a strategy specific for flat (non-hierarchical) clusters. With this\nstrategy the clustering engine will merge only clusters of similar size.\n<p>\nPerformance impact: low\n</p>";
            String title = "Flat merging";
            String label = "Flat merging switch";
            String descriptionShort = "When switched on, the clustering engine will perform cluster merging using a strategy specific for flat (non-hierarchical) clusters. With this strategy the clustering engine will merge only clusters of similar size. <p> Performance impact: low </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.flatMerging = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text names the key max-hierarchy-depth literally. Its title, 'Hierarchical merging',
         * is quoted by hierarchicalMergingWithLabels. Both are plain strings, so a rename
         * elsewhere is not caught at compile time.
         */
        public final AttributeInfo hierarchicalMerging;
        {
            String key = Keys.HIERARCHICAL_MERGING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "hierarchicalMerging";
            String description = "Hierarchical merging switch. When switched on, the clustering engine will use a\ncluster merging strategy specially designed for hierarchical clustering, and will\nbe more eager to move clusters from the top level positions to subclusters. If the\nalgorithm is set to perform flat clustering (max-hierarchy-depth = 1), disabling\nhierarchical merging is recommended to preserve smaller clusters.\n<p>\nPerformance impact: low\n</p>";
            String title = "Hierarchical merging";
            String label = "Hierarchical merging switch";
            String descriptionShort = "When switched on, the clustering engine will use a cluster merging strategy specially designed for hierarchical clustering, and will be more eager to move clusters from the top level positions to subclusters. If the algorithm is set to perform flat clustering (max-hierarchy-depth = 1), disabling hierarchical merging is recommended to preserve smaller clusters. <p> Performance impact: low </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.hierarchicalMerging = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Merging at level ADVANCED. Its text depends on the title of
         * hierarchicalMerging, which is another cross-reference held only in a string.
         */
        public final AttributeInfo hierarchicalMergingWithLabels;
        {
            String key = Keys.HIERARCHICAL_MERGING_WITH_LABELS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "hierarchicalMergingWithLabels";
            String description = "Label merging switch. When switched on, the clustering engine will take cluster\nlabels into account while hierarchical merging of clusters. This parameter is\nmeaningful only when 'Hierarchical merging' is switched on.\n<p>\nPerformance impact: low\n</p>\n<p>\nResults impact: With label merging switched on, the clustering engine may move some\nadditional clusters from the top level to subclusters.\n</p>";
            String title = "Hierarchical merging with labels";
            String label = "Label merging switch";
            String descriptionShort = "When switched on, the clustering engine will take cluster labels into account while hierarchical merging of clusters. This parameter is meaningful only when 'Hierarchical merging' is switched on. <p> Performance impact: low </p> <p> Results impact: With label merging switched on, the clustering engine may move some additional clusters from the top level to subclusters. </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.hierarchicalMergingWithLabels = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The aggressiveCloningControl text quotes this title, 'Cluster cloning control', so
         * retitling this entry means editing that text too.
         */
        public final AttributeInfo cloningControl;
        {
            String key = Keys.CLONING_CONTROL;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "cloningControl";
            String description = "Cluster cloning control switch. When switched on, the clustering engine will not\nallow the same cluster label to appear both at the top- and subcluster-level of the\nhierarchy.\n<p>\nPerformance impact: low\n</p>";
            String title = "Cluster cloning control";
            String label = "Cluster cloning control switch";
            String descriptionShort = "When switched on, the clustering engine will not allow the same cluster label to appear both at the top- and subcluster-level of the hierarchy. <p> Performance impact: low </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.cloningControl = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Merging at level ADVANCED and is tied to cloningControl only
         * through the quoted title in its text.
         */
        public final AttributeInfo aggressiveCloningControl;
        {
            String key = Keys.AGGRESSIVE_CLONING_CONTROL;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "aggressiveCloningControl";
            String description = "Aggressive cluster cloning control switch. When switched on, the clustering engine\nwill not allow the same label to appear at any level of the hierarchy. This\nparameter is meaningful only if 'Cluster cloning control' is switched on.\n<p>\nPerformance impact: low\n</p>";
            String title = "Aggressive cluster cloning control";
            String label = "Aggressive cluster cloning control switch";
            String descriptionShort = "When switched on, the clustering engine will not allow the same label to appear at any level of the hierarchy. This parameter is meaningful only if 'Cluster cloning control' is switched on. <p> Performance impact: low </p>";
            String group = "Merging";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.aggressiveCloningControl = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Clusters. The text quotes 'Document count label scorer
         * weight', which is the title of documentCountLabelScorerWeight, whose own text in turn
         * quotes this entry's sibling maxClusterSize. The builder takes Double, so a fraction such
         * as 0.4 fits directly.
         */
        public final AttributeInfo minClusterSize;
        {
            String key = Keys.MIN_CLUSTER_SIZE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "minClusterSize";
            String description = "Determines the minimum allowed size of a cluster in relation to the parent cluster\nsize. E.g. a value of 0.4 means that clusters must not contain less than 40% of the\nparent cluster's documents (of all documents in case of top-level clusters). This\nparameter is meaningful only if 'Document count label scorer weight' is greater\nthan 0.\n<p>\nPerformance impact: none\n</p>";
            String title = "Minimum cluster size";
            String label = "Determines the minimum allowed size of a cluster in relation to the parent cluster size";
            String descriptionShort = "E.g. a value of 0.4 means that clusters must not contain less than 40% of the parent cluster's documents (of all documents in case of top-level clusters). This parameter is meaningful only if 'Document count label scorer weight' is greater than 0. <p> Performance impact: none </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.minClusterSize = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * The documentCountLabelScorerWeight text quotes this title, 'Maximum cluster size'. The
         * value type in the builder is Double, the same as minClusterSize.
         */
        public final AttributeInfo maxClusterSize;
        {
            String key = Keys.MAX_CLUSTER_SIZE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxClusterSize";
            String description = "Determines the maximum allowed size of a cluster in relation to the parent cluster\nsize. E.g. a value of 0.4 means that clusters must not contain more than 40% of the\nparent cluster's documents (of all documents in case of top-level clusters). This\nparameter is meaningful only if 'Document count label scorer weight' is greater\nthan 0.\n<p>\nPerformance impact: none\n</p>";
            String title = "Maximum cluster size";
            String label = "Determines the maximum allowed size of a cluster in relation to the parent cluster size";
            String descriptionShort = "E.g. a value of 0.4 means that clusters must not contain more than 40% of the parent cluster's documents (of all documents in case of top-level clusters). This parameter is meaningful only if 'Document count label scorer weight' is greater than 0. <p> Performance impact: none </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.maxClusterSize = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Clusters at level ADVANCED. The builder takes Double, so boundary
         * values such as 0.0 and 1.0 must be written as double literals.
         */
        public final AttributeInfo combinedClusterScoreBalance;
        {
            String key = Keys.COMBINED_CLUSTER_SCORE_BALANCE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "combinedClusterScoreBalance";
            String description = "Decides whether document count or cluster label score should have larger impact on\nthe cluster score. Setting this parameter to 0.5 will cause the clustering engine\nto assign equal weight to document count and cluster label score during cluster\nscore calculation. A value equal to 1.0 will cause the clustering engine to use\nonly document count for cluster scoring. Similarly, with the 0.0 value, only the\ncluster label score will be used.\n<p>\nPerformance impact: none\n</p>";
            String title = "Combined cluster score balance";
            String label = "Decides whether document count or cluster label score should have larger impact on the cluster score";
            String descriptionShort = "Setting this parameter to 0.5 will cause the clustering engine to assign equal weight to document count and cluster label score during cluster score calculation. A value equal to 1.0 will cause the clustering engine to use only document count for cluster scoring. Similarly, with the 0.0 value, only the cluster label score will be used. <p> Performance impact: none </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.combinedClusterScoreBalance = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The description is a single sentence followed by a paragraph. Under the split used here,
         * label holds that whole sentence and descriptionShort keeps only the paragraph markup.
         * The builder takes Integer.
         */
        public final AttributeInfo minClusterSizeForSubclusters;
        {
            String key = Keys.MIN_CLUSTER_SIZE_FOR_SUBCLUSTERS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "minClusterSizeForSubclusters";
            String description = "The minimum number of documents that must be assigned to a cluster before the\nclustering engine attempts to create subclusters for that cluster.\n<p>\nPerformance impact: high\n</p>";
            String title = "Minimum cluster size for subclusters";
            String label = "The minimum number of documents that must be assigned to a cluster before the clustering engine attempts to create subclusters for that cluster";
            String descriptionShort = "<p> Performance impact: high </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.minClusterSizeForSubclusters = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text quotes both slop entries by title, but with <strong> tags inside the title
         * words. A plain text search for 'Precise document assignment slop multiplier' will not
         * find these references.
         */
        public final AttributeInfo preciseDocumentAssignment;
        {
            String key = Keys.PRECISE_DOCUMENT_ASSIGNMENT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "preciseDocumentAssignment";
            String description = "When precise document assignment is switched off, clusters with multi word labels\nwill contain all documents that contain the label's word in any order and at any\nposition. When precise document assignment is switched on, only documents\ncontaining all cluster label's words close to each other (but still in any order)\nwill be placed in the cluster. \n<p>\nThe level of proximity between words enforced by this setting can be configured\nby the 'Precise document assignment slop <strong>multiplier</strong>' and \n'Precise document assignment slop <strong>offset</strong>' attributes. The window\nin which all label words must occur in the document is defined as follows:\n<code>numberOfLabelWords * multiplier + offset</code>. For example, if the label\nconsists of 3 words, multiplier is 2 and offset is 1, all words of the \nlabel must appear in the document within a window of <code>3 * 2 + 1 = 7</code>\nconsecutive words (possibly separated by non-label words).\n</p>\n<p>\nPerformance impact: medium\n</p>";
            String title = "Precise document assignment";
            String label = "When precise document assignment is switched off, clusters with multi word labels will contain all documents that contain the label's word in any order and at any position";
            String descriptionShort = "When precise document assignment is switched on, only documents containing all cluster label's words close to each other (but still in any order) will be placed in the cluster. <p> The level of proximity between words enforced by this setting can be configured by the 'Precise document assignment slop <strong>multiplier</strong>' and 'Precise document assignment slop <strong>offset</strong>' attributes. The window in which all label words must occur in the document is defined as follows: <code>numberOfLabelWords * multiplier + offset</code>. For example, if the label consists of 3 words, multiplier is 2 and offset is 1, all words of the label must appear in the document within a window of <code>3 * 2 + 1 = 7</code> consecutive words (possibly separated by non-label words). </p> <p> Performance impact: medium </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.preciseDocumentAssignment = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The slop multiplier is a Double while the slop offset below is an Integer.
         * preciseDocumentAssignmentSlopMultiplier(2.0) compiles, but passing 2 does not, which is
         * the reverse of the offset setter.
         */
        public final AttributeInfo preciseDocumentAssignmentSlopMultiplier;
        {
            String key = Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_MULTIPLIER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "preciseDocumentAssignmentSlopMultiplier";
            String description = "Configures the level of proximity of words enforced by the 'Precise document \nassignment' setting. Please see the description of the 'Precise document \nassignment' attribute for details.";
            String title = "Precise document assignment slop multiplier";
            String label = "Configures the level of proximity of words enforced by the 'Precise document assignment' setting";
            String descriptionShort = "Please see the description of the 'Precise document assignment' attribute for details.";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.preciseDocumentAssignmentSlopMultiplier = new AttributeInfo(key, className,
                fieldName, description, title, label, descriptionShort, group, level,
                groupReference);
        }

        /**
         * This entry shares its label and descriptionShort text word for word with the multiplier
         * entry above, so only title, key and fieldName tell the two apart in a listing.
         */
        public final AttributeInfo preciseDocumentAssignmentSlopOffset;
        {
            String key = Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_OFFSET;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "preciseDocumentAssignmentSlopOffset";
            String description = "Configures the level of proximity of words enforced by the 'Precise document\nassignment' setting. Please see the description of the 'Precise document\nassignment' attribute for details.";
            String title = "Precise document assignment slop offset";
            String label = "Configures the level of proximity of words enforced by the 'Precise document assignment' setting";
            String descriptionShort = "Please see the description of the 'Precise document assignment' attribute for details.";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.preciseDocumentAssignmentSlopOffset = new AttributeInfo(key, className,
                fieldName, description, title, label, descriptionShort, group, level,
                groupReference);
        }

        /**
         * This entry is in group Clusters at level ADVANCED. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo normalizeScores;
        {
            String key = Keys.NORMALIZE_SCORES;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "normalizeScores";
            String description = "Cluster and label score normalization switch. When switched on, the clustering\nengine will normalize cluster and label scores so that they fall in the 0.0 to 1.0\nrange.\n<p>\nPerformance impact: none\n</p>\n<p>\nResults impact: As the value of this parameter does not have any impact on the\norder and structure of clusters generated by the clustering engine, this switch\nwill be useful only for applications that depend on absolute values of cluster or\nlabel scores.\n</p>";
            String title = "Normalize scores";
            String label = "Cluster and label score normalization switch";
            String descriptionShort = "When switched on, the clustering engine will normalize cluster and label scores so that they fall in the 0.0 to 1.0 range. <p> Performance impact: none </p> <p> Results impact: As the value of this parameter does not have any impact on the order and structure of clusters generated by the clustering engine, this switch will be useful only for applications that depend on absolute values of cluster or label scores. </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.normalizeScores = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        public final AttributeInfo allowOneDocumentClusters;
        {
            String key = Keys.ALLOW_ONE_DOCUMENT_CLUSTERS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "allowOneDocumentClusters";
            String description = "When enabled, the algorithm will not prune clusters containing only one document.\n<p>\n<strong>Tip:</strong> For collections larger than 100 documents, to get\none-document clusters, you also need to set {@link com.carrotsearch.bellatro.BellaTroAttributes#wordDfThesholdScalingFactor}\nand {@link com.carrotsearch.bellatro.BellaTroAttributes#phraseDfThresholdScalingFactor} to 0.0.\n</p>\n<p>\n<strong>Tip:</strong> When one-document clusters are allowed, the number of larger\nclusters may decrease. To obtain more larger clusters while keeping the\none-document ones, increase {@link com.carrotsearch.bellatro.BellaTroAttributes#maxClusteringPassesTop} and\n{@link com.carrotsearch.bellatro.BellaTroAttributes#maxClusteringPassesSub} or set them to 0.\n</p>\n<p>\nPerformance impact: medium.\n</p>";
            String title = "Allow one-document clusters";
            String label = "When enabled, the algorithm will not prune clusters containing only one document";
            String descriptionShort = "<p> <strong>Tip:</strong> For collections larger than 100 documents, to get one-document clusters, you also need to set <code>com.carrotsearch.bellatro.BellaTroAttributes.wordDfThesholdScalingFactor</code> and <code>com.carrotsearch.bellatro.BellaTroAttributes.phraseDfThresholdScalingFactor</code> to 0.0. </p> <p> <strong>Tip:</strong> When one-document clusters are allowed, the number of larger clusters may decrease. To obtain more larger clusters while keeping the one-document ones, increase <code>com.carrotsearch.bellatro.BellaTroAttributes.maxClusteringPassesTop</code> and <code>com.carrotsearch.bellatro.BellaTroAttributes.maxClusteringPassesSub</code> or set them to 0. </p> <p> Performance impact: medium. </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.allowOneDocumentClusters = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Labels. The builder takes Double, so a weight written
         * as 1 does not compile; use 1.0.
         */
        public final AttributeInfo singleWordLabelWeight;
        {
            String key = Keys.SINGLE_WORD_LABEL_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "singleWordLabelWeight";
            String description = "Determines how willing the clustering engine will be to select single words as\ncluster labels. The higher the value of this parameter, the more clusters described\nwith single-word labels will be produced.\n<p>\nPerformance impact: none\n</p>";
            String title = "Single word label weight";
            String label = "Determines how willing the clustering engine will be to select single words as cluster labels";
            String descriptionShort = "The higher the value of this parameter, the more clusters described with single-word labels will be produced. <p> Performance impact: none </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.singleWordLabelWeight = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * minLabelWords and maxLabelWords each take an Integer in the builder. No code here
         * compares them, so a minimum larger than the maximum is stored without complaint.
         */
        public final AttributeInfo minLabelWords;
        {
            String key = Keys.MIN_LABEL_WORDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "minLabelWords";
            String description = "Determines the minimum label length in words. Labels consisting of fewer words will\nnot be generated.\n<p>\nPerformance impact: none\n</p>\n<p>\nResults impact: Setting the minimum label length to some higher value (e.g. 4 or 5)\nmay create more specific clusters.\n</p>";
            String title = "Minimum label length";
            String label = "Determines the minimum label length in words";
            String descriptionShort = "Labels consisting of fewer words will not be generated. <p> Performance impact: none </p> <p> Results impact: Setting the minimum label length to some higher value (e.g. 4 or 5) may create more specific clusters. </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.minLabelWords = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Labels at level MEDIUM. Its description has four paragraphs, and
         * descriptionShort drops only the first sentence, as in the other entries.
         */
        public final AttributeInfo maxLabelWords;
        {
            String key = Keys.MAX_LABEL_WORDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxLabelWords";
            String description = "Determines the maximum label length in words. Labels consisting of more words will\nnot be generated.\n<p>\nPerformance impact: none\n</p>\n<p>\nResults impact: Setting the maximum label length to some lower value (e.g. 2 or 3)\nmay create more general clusters.\n</p>\n<p>\nThis setting can also be useful when the input collection contains duplicate\ndocuments. In such cases, BellaTro may create overlong cluster labels taken directly\nfrom the duplicate documents. While the best solution to this problem would be\neliminating duplicate documents from input, lowering the maximum label length can\nserve as a simple workaround.\n</p>";
            String title = "Maximum label length";
            String label = "Determines the maximum label length in words";
            String descriptionShort = "Labels consisting of more words will not be generated. <p> Performance impact: none </p> <p> Results impact: Setting the maximum label length to some lower value (e.g. 2 or 3) may create more general clusters. </p> <p> This setting can also be useful when the input collection contains duplicate documents. In such cases, BellaTro may create overlong cluster labels taken directly from the duplicate documents. While the best solution to this problem would be eliminating duplicate documents from input, lowering the maximum label length can serve as a simple workaround. </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.maxLabelWords = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        public final AttributeInfo preferredLabelLength;
        {
            String key = Keys.PREFERRED_LABEL_LENGTH;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "preferredLabelLength";
            String description = "Instructs the clustering engine to prefer cluster labels consisting of the\nspecified number of words. The strength of the preference is determined by the\n{@link com.carrotsearch.bellatro.BellaTroAttributes#preferredLabelLengthDeviation} attribute.\n<p>\nFractional preferred label lengths are also allowed. For example, preferred label\nlength of 2.5 will result in labels of length 2 and 3 being treated equally\npreferred; a value of 2.2 will prefer two-word labels more than three-word ones.\n</p>\n<p>\nPerformance impact: none\n</p>";
            String title = "Preferred label length";
            String label = "Instructs the clustering engine to prefer cluster labels consisting of the specified number of words";
            String descriptionShort = "The strength of the preference is determined by the <code>com.carrotsearch.bellatro.BellaTroAttributes.preferredLabelLengthDeviation</code> attribute. <p> Fractional preferred label lengths are also allowed. For example, preferred label length of 2.5 will result in labels of length 2 and 3 being treated equally preferred; a value of 2.2 will prefer two-word labels more than three-word ones. </p> <p> Performance impact: none </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.preferredLabelLength = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the partner of preferredLabelLength, linked both ways by field name in the text.
         * The builder also takes a primitive double here, so 0 is stored as Double 0.0.
         */
        public final AttributeInfo preferredLabelLengthDeviation;
        {
            String key = Keys.PREFERRED_LABEL_LENGTH_DEVIATION;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "preferredLabelLengthDeviation";
            String description = "Allowed deviation from the preferred label length. Determines how far the\nclustering engine is allowed to deviate from the {@link com.carrotsearch.bellatro.BellaTroAttributes#preferredLabelLength}. A\nvalue of 0.0 allows no deviation: all labels must have the preferred length. Larger\nvalues allow more and more deviation, with the value of 20.0 meaning almost no\npreference at all.\n<p>\nWhen the preferred label length deviation is 0.0 and the fractional part of the\npreferred label length is 0.5, then the only allowed label lengths will be the two\nintegers closest to the preferred label length value. For example, if preferred\nlabel length deviation is 0.0 and preferred label length is 2.5, the clustering\nengine will create only labels consisting of 2 or 3 words. If the fractional part\nof the preferred label length is other than 0.5, only the closest integer label\nlength will be preferred.\n</p>\n<p>\nPerformance impact: none\n</p>";
            String title = "Preferred label length deviation";
            String label = "Allowed deviation from the preferred label length";
            String descriptionShort = "Determines how far the clustering engine is allowed to deviate from the <code>com.carrotsearch.bellatro.BellaTroAttributes.preferredLabelLength</code>. A value of 0.0 allows no deviation: all labels must have the preferred length. Larger values allow more and more deviation, with the value of 20.0 meaning almost no preference at all. <p> When the preferred label length deviation is 0.0 and the fractional part of the preferred label length is 0.5, then the only allowed label lengths will be the two integers closest to the preferred label length value. For example, if preferred label length deviation is 0.0 and preferred label length is 2.5, the clustering engine will create only labels consisting of 2 or 3 words. If the fractional part of the preferred label length is other than 0.5, only the closest integer label length will be preferred. </p> <p> Performance impact: none </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.preferredLabelLengthDeviation = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The left and right complete label filters both quote this title, 'Label override
         * threshold', in their texts.
         */
        public final AttributeInfo labelOverrideThreshold;
        {
            String key = Keys.LABEL_OVERRIDE_THRESHOLD;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "labelOverrideThreshold";
            String description = "Determines the strength of the truncated label filters. The lowest value means\nstrongest truncated labels elimination, which may lead to overlong cluster labels\nand many unclustered documents. The highest value effectively disables the filter,\nwhich may result in short or truncated labels.\n<p>\nPerformance impact: low\n</p>";
            String title = "Label override threshold";
            String label = "Determines the strength of the truncated label filters";
            String descriptionShort = "The lowest value means strongest truncated labels elimination, which may lead to overlong cluster labels and many unclustered documents. The highest value effectively disables the filter, which may result in short or truncated labels. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.labelOverrideThreshold = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * Its key, "query-word-label-weight", differs from queryWordLabelScorerWeight's
         * "query-word-label-scorer-weight" only by the word scorer. The two also sit in different
         * groups, Labels and Global scorers, so take care to pick the right Keys constant.
         */
        public final AttributeInfo queryWordLabelWeight;
        {
            String key = Keys.QUERY_WORD_LABEL_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "queryWordLabelWeight";
            String description = "Determines the weight of labels containing query words. Lower values mean that\nphrases containing query words are less likely to appear as cluster labels. In\nparticular, the value of 0.0 will totally eliminate query words from cluster\nlabels. The value of 1.0, on the other hand, will cause the clustering engine to\ntreat equally labels with and without query words.\n<p>\nPerformance impact: low\n</p>";
            String title = "Query word label weight";
            String label = "Determines the weight of labels containing query words";
            String descriptionShort = "Lower values mean that phrases containing query words are less likely to appear as cluster labels. In particular, the value of 0.0 will totally eliminate query words from cluster labels. The value of 1.0, on the other hand, will cause the clustering engine to treat equally labels with and without query words. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.queryWordLabelWeight = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Labels at level BASIC. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo allowNumbersInLabels;
        {
            String key = Keys.ALLOW_NUMBERS_IN_LABELS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "allowNumbersInLabels";
            String description = "Allow numbers in labels switch. When switched on, the clustering engine will allow\nnumbers to appear in cluster labels.\n<p>\nPerformance impact: low\n</p>";
            String title = "Allow numbers in labels";
            String label = "Allow numbers in labels switch";
            String descriptionShort = "When switched on, the clustering engine will allow numbers to appear in cluster labels. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.BASIC;
            AttributeInfo groupReference = null;

            this.allowNumbersInLabels = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * lowercaseFunctionWords and capitalizeNonFunctionWords are separate Boolean entries. No
         * code here ties one to the other.
         */
        public final AttributeInfo lowercaseFunctionWords;
        {
            String key = Keys.LOWERCASE_FUNCTION_WORDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "lowercaseFunctionWords";
            String description = "Use lower case for function words in labels. When switched on, the clustering\nengine will convert all function words in labels into lower case. When switched\noff, particular function words will appear in labels in the case they appeared in\nthe majority of input documents.\n<p>\nPerformance impact: low\n</p>";
            String title = "Lowercase function words";
            String label = "Use lower case for function words in labels";
            String descriptionShort = "When switched on, the clustering engine will convert all function words in labels into lower case. When switched off, particular function words will appear in labels in the case they appeared in the majority of input documents. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.lowercaseFunctionWords = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Labels at level MEDIUM. Its title is a plain literal, separate
         * from the label string, so the two can differ.
         */
        public final AttributeInfo capitalizeNonFunctionWords;
        {
            String key = Keys.CAPITALIZE_NON_FUNCTION_WORDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "capitalizeNonFunctionWords";
            String description = "Capitalize non function words in labels. When switched on, the clustering engine\nwill capitalize all non function words in labels. When switched off, particular\nwords will appear in labels in the case they appeared in the majority of input\ndocuments.\n<p>\nPerformance impact: low\n</p>";
            String title = "Capitalize non function word";
            String label = "Capitalize non function words in labels";
            String descriptionShort = "When switched on, the clustering engine will capitalize all non function words in labels. When switched off, particular words will appear in labels in the case they appeared in the majority of input documents. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.capitalizeNonFunctionWords = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Labels at level MEDIUM. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo removeRepeatedSynonymsFromLabels;
        {
            String key = Keys.REMOVE_REPEATED_SYNONYMS_FROM_LABELS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "removeRepeatedSynonymsFromLabels";
            String description = "Remove repeated synonyms from labels. When switched on, no synonymous words will\nappear in a single label. For example, if 'photos' and 'pictures' are declared\nsynonyms, labels such as 'Tiger Photos Pictures\" or \"Photos and Pictures\" will not\nbe generated.\n<p>\nPerformance impact: low\n</p>";
            String title = "Remove repeated synonyms from labels";
            String label = "Remove repeated synonyms from labels";
            String descriptionShort = "When switched on, no synonymous words will appear in a single label. For example, if 'photos' and 'pictures' are declared synonyms, labels such as 'Tiger Photos Pictures\" or \"Photos and Pictures\" will not be generated. <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.removeRepeatedSynonymsFromLabels = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the last entry in group Labels. The description contains HTML <em> markup that
         * descriptionShort keeps as is, so both strings assume a reader that renders HTML.
         */
        public final AttributeInfo putPromotedLabelsAtHierarchyRoot;
        {
            String key = Keys.PUT_PROMOTED_LABELS_AT_HIERARCHY_ROOT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "putPromotedLabelsAtHierarchyRoot";
            String description = "Put promoted labels at hierarchy root. When switched on, labels promoted using the\nlabel dictionary will be always put at the top level of the cluster hierarchy. When\nswitched off, promoted labels will not be forced to appear at the hierarchy root\nand will be placed where they naturally belong, e.g. as subclusters of larger\nclusters.\n<p>\nResults impact: a lot of labels can get promoted as a result of boosting e.g.\nproper nouns defined in the built-in POS database. With this option enabled, all\nsuch labels will be put at the root of cluster hierarchy, which may result in a\nclearly visible cluster overlap. For example, clusters <em>Bill Clinton</em>,\n<em>President Bill Clinton</em> and <em>U.S. President\nBill Clinton</em> will all show at the root of the cluster tree, while with this\noption disabled, only the <em>Bill Clinton</em> cluster would be placed at root of\nthe hierarchy.\n</p>\n<p>\nPerformance impact: low\n</p>";
            String title = "Put promoted labels at hierarchy root";
            String label = "Put promoted labels at hierarchy root";
            String descriptionShort = "When switched on, labels promoted using the label dictionary will be always put at the top level of the cluster hierarchy. When switched off, promoted labels will not be forced to appear at the hierarchy root and will be placed where they naturally belong, e.g. as subclusters of larger clusters. <p> Results impact: a lot of labels can get promoted as a result of boosting e.g. proper nouns defined in the built-in POS database. With this option enabled, all such labels will be put at the root of cluster hierarchy, which may result in a clearly visible cluster overlap. For example, clusters <em>Bill Clinton</em>, <em>President Bill Clinton</em> and <em>U.S. President Bill Clinton</em> will all show at the root of the cluster tree, while with this option disabled, only the <em>Bill Clinton</em> cluster would be placed at root of the hierarchy. </p> <p> Performance impact: low </p>";
            String group = "Labels";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.putPromotedLabelsAtHierarchyRoot = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Language model. The builder takes Integer, so a plain
         * int such as 500 is accepted.
         */
        public final AttributeInfo maxTokensPerDocument;
        {
            String key = Keys.MAX_TOKENS_PER_DOCUMENT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxTokensPerDocument";
            String description = "Maximum tokens per document to read. Determines the maximum number of tokens\n(words) the clustering engine will read from each input document. When this\nparameter is set to 0, all tokens will be read.\n<p>\nPerformance impact: high\n</p>";
            String title = "Maximum tokens per document";
            String label = "Maximum tokens per document to read";
            String descriptionShort = "Determines the maximum number of tokens (words) the clustering engine will read from each input document. When this parameter is set to 0, all tokens will be read. <p> Performance impact: high </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.maxTokensPerDocument = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The field name and the key both spell "theshold", unlike phraseDfThresholdScalingFactor
         * below. Lookups through attributesByKey and attributesByFieldName are exact string
         * matches, so they only succeed with this exact spelling. allowOneDocumentClusters links
         * to this field by the same spelling.
         */
        public final AttributeInfo wordDfThesholdScalingFactor;
        {
            String key = Keys.WORD_DF_THESHOLD_SCALING_FACTOR;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "wordDfThesholdScalingFactor";
            String description = "Word-level Document Frequency (DF) cut-off scaling factor. Determines how fast the\nword DF cut-off should grow with the increase of the number of documents. A value\nof 1.0 means that the word DF cut-off will increase by 1.0 per every 100 documents.\nThus, for 100 documents the word DF cut-off will be 1.0, for 200 documents it will\nbe 2.0, for 350 documents it will be 3.5 etc.\n<p>\nPerformance impact: very high\n</p>\n<p>\nResults impact: Setting low values for this parameter will preserve infrequent\nwords, which can result in more accurate clustering (especially at subcluster\nlevel), at the cost of slower processing. Setting high values of this parameter\nwill increase performance at the cost of lower clustering accuracy.\n</p>";
            String title = "Word DF cut-off scaling";
            String label = "Word-level Document Frequency (DF) cut-off scaling factor";
            String descriptionShort = "Determines how fast the word DF cut-off should grow with the increase of the number of documents. A value of 1.0 means that the word DF cut-off will increase by 1.0 per every 100 documents. Thus, for 100 documents the word DF cut-off will be 1.0, for 200 documents it will be 2.0, for 350 documents it will be 3.5 etc. <p> Performance impact: very high </p> <p> Results impact: Setting low values for this parameter will preserve infrequent words, which can result in more accurate clustering (especially at subcluster level), at the cost of slower processing. Setting high values of this parameter will increase performance at the cost of lower clustering accuracy. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.wordDfThesholdScalingFactor = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes Double, so a
         * factor of 0 must be written 0.0.
         */
        public final AttributeInfo phraseDfThresholdScalingFactor;
        {
            String key = Keys.PHRASE_DF_THRESHOLD_SCALING_FACTOR;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "phraseDfThresholdScalingFactor";
            String description = "Phrase-level Document Frequency (DF) cut-off scaling factor. Determines how fast\nthe phrase DF cut-off should grow with the increase of the number of documents. A\nvalue of 0.2 means that the phrase DF cut-off will increase by 0.2 per every 100\ndocuments. Thus, for 100 documents the word DF cut-off will be 1.0, for 200\ndocuments it will be 1.2, for 600 documents it will be 2.0 etc.\n<p>\nPerformance impact: very high\n</p>\n<p>\nResults impact: Setting low values for this parameter will preserve infrequent\nphrases, which can result in more accurate clustering (especially at subcluster\nlevel), at the cost of slower processing. Setting high values of this parameter\nwill increase performance at the cost of lower clustering accuracy.\n</p>";
            String title = "Phrase DF cut-off scaling";
            String label = "Phrase-level Document Frequency (DF) cut-off scaling factor";
            String descriptionShort = "Determines how fast the phrase DF cut-off should grow with the increase of the number of documents. A value of 0.2 means that the phrase DF cut-off will increase by 0.2 per every 100 documents. Thus, for 100 documents the word DF cut-off will be 1.0, for 200 documents it will be 1.2, for 600 documents it will be 2.0 etc. <p> Performance impact: very high </p> <p> Results impact: Setting low values for this parameter will preserve infrequent phrases, which can result in more accurate clustering (especially at subcluster level), at the cost of slower processing. Setting high values of this parameter will increase performance at the cost of lower clustering accuracy. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.phraseDfThresholdScalingFactor = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        public final AttributeInfo accentFolding;
        {
            String key = Keys.ACCENT_FOLDING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "accentFolding";
            String description = "Converts national characters to ASCII counterparts. When accent folding is switched\non, all national characters (e.g. '\u00fc', '\u00e7', '\u00f3') will be internally replaced with\ntheir ASCII counterparts ('u', 'c', 'o'), which will make e.g. the words \"B\u00fccher\"\nand \"Bucher\" equivalent.\n<p>\nPerformance impact: high\n</p>";
            String title = "Accent folding";
            String label = "Converts national characters to ASCII counterparts";
            String descriptionShort = "When accent folding is switched on, all national characters (e.g. '\u00fc', '\u00e7', '\u00f3') will be internally replaced with their ASCII counterparts ('u', 'c', 'o'), which will make e.g. the words \"B\u00fccher\" and \"Bucher\" equivalent. <p> Performance impact: high </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.accentFolding = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        public final AttributeInfo languageRecognition;
        {
            String key = Keys.LANGUAGE_RECOGNITION;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "languageRecognition";
            String description = "Language recognition switch. When switched on, for those input documents that do\nnot have the {@link org.welnorix.core.Document#LANGUAGE} field set, the clustering\nengine will attempt to recognize their language. If a document already has the\n{@link org.welnorix.core.Document#LANGUAGE} set, it will be used for further\nprocessing.\n<p>\nYou can retrieve the recognized language from the {@link org.welnorix.core.Document#LANGUAGE}\nattribute, when using XML/JSON APIs, the language will be exposed as the\n<code>language</code> property of each document. \n</p>\n<p>\nPerformance impact: low\n</p>";
            String title = "Language recognition";
            String label = "Language recognition switch";
            String descriptionShort = "When switched on, for those input documents that do not have the <code>org.welnorix.core.Document.LANGUAGE</code> field set, the clustering engine will attempt to recognize their language. If a document already has the <code>org.welnorix.core.Document.LANGUAGE</code> set, it will be used for further processing. <p> You can retrieve the recognized language from the <code>org.welnorix.core.Document.LANGUAGE</code> attribute, when using XML/JSON APIs, the language will be exposed as the <code>language</code> property of each document. </p> <p> Performance impact: low </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.languageRecognition = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The key "language-recognition-normalize-input" does not follow the constant or field
         * name the way most keys do. Deriving a key by hyphenating the field name gives a string
         * that matches nothing, so use Keys.INPUT_NORMALIZATION_FOR_LANGUAGE_RECOGNITION.
         */
        public final AttributeInfo inputNormalizationForLanguageRecognition;
        {
            String key = Keys.INPUT_NORMALIZATION_FOR_LANGUAGE_RECOGNITION;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "inputNormalizationForLanguageRecognition";
            String description = "Input normalization for language recognition. Marked as internal because\nwe want this on the language identifier side.";
            String title = "Normalize input for language recognition";
            String label = "Input normalization for language recognition";
            String descriptionShort = "Marked as internal because we want this on the language identifier side.";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.inputNormalizationForLanguageRecognition = new AttributeInfo(key, className,
                fieldName, description, title, label, descriptionShort, group, level,
                groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes a primitive
         * double, so minLanguageRecognitionConfidence(1) stores Double 1.0.
         */
        public final AttributeInfo minLanguageRecognitionConfidence;
        {
            String key = Keys.MIN_LANGUAGE_RECOGNITION_CONFIDENCE;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "minLanguageRecognitionConfidence";
            String description = "Minimum language recognition confidence level to consider the input text to be\nwritten in a the most probable language. The confidence is a probability-like value\nbetween 0 (not probable) and 1 (very probable). \n\n<p>\nPerformance impact: low\n</p>";
            String title = "Minimum language confidence";
            String label = "Minimum language recognition confidence level to consider the input text to be written in a the most probable language";
            String descriptionShort = "The confidence is a probability-like value between 0 (not probable) and 1 (very probable). <p> Performance impact: low </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.minLanguageRecognitionConfidence = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Filtering. The description is one sentence plus a
         * paragraph, so descriptionShort is only the paragraph markup.
         */
        public final AttributeInfo trailingGenitiveLabelFilter;
        {
            String key = Keys.TRAILING_GENITIVE_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "trailingGenitiveLabelFilter";
            String description = "Filters out phrases ending in Saxon genitive of an English noun, e.g.\n\"Discover World's\", \"For your computers'\".\n<p>\nPerformance impact: low\n</p>";
            String title = "Trailing genitive label filter";
            String label = "Filters out phrases ending in Saxon genitive of an English noun, e.g. \"Discover World's\", \"For your computers'\"";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.trailingGenitiveLabelFilter = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry, like the next several filter entries, has a descriptionShort that holds only
         * the performance paragraph, because its description is a single sentence before that
         * paragraph.
         */
        public final AttributeInfo numberOnlyLabelFilter;
        {
            String key = Keys.NUMBER_ONLY_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "numberOnlyLabelFilter";
            String description = "Filters out labels that consist only of numeric tokens.\n<p>\nPerformance impact: low\n</p>";
            String title = "Number-only label filter";
            String label = "Filters out labels that consist only of numeric tokens";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.numberOnlyLabelFilter = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering at level MEDIUM. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo dashedWordsLabelFilter;
        {
            String key = Keys.DASHED_WORDS_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "dashedWordsLabelFilter";
            String description = "Filters out labels containing words starting or ending in a dash character ('-').\n<p>\nPerformance impact: low\n</p>";
            String title = "Dashed words label filter";
            String label = "Filters out labels containing words starting or ending in a dash character ('-')";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.dashedWordsLabelFilter = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering at level MEDIUM. Its label repeats the example quoted
         * in the description.
         */
        public final AttributeInfo oneLetterWordLabelFilter;
        {
            String key = Keys.ONE_LETTER_WORD_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "oneLetterWordLabelFilter";
            String description = "Filters out labels containing only one-letter words, e.g. \"M a f\".\n<p>\nPerformance impact: low\n</p>";
            String title = "One letter word label filter";
            String label = "Filters out labels containing only one-letter words, e.g. \"M a f\"";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.oneLetterWordLabelFilter = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The number 3 appears only inside the text of this entry. No code in this class stores or
         * checks a length limit.
         */
        public final AttributeInfo minLengthLabelFilter;
        {
            String key = Keys.MIN_LENGTH_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "minLengthLabelFilter";
            String description = "Filters out labels whose string representation (excluding spaces) is shorter than 3\ncharacters.\n<p>\nPerformance impact: low\n</p>";
            String title = "Minimum length label filter";
            String label = "Filters out labels whose string representation (excluding spaces) is shorter than 3 characters";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.minLengthLabelFilter = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering at level MEDIUM. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo repeatedWordsLabelFilter;
        {
            String key = Keys.REPEATED_WORDS_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "repeatedWordsLabelFilter";
            String description = "Filters out labels containing repeated words (e.g.\"New York York\").\n<p>\nPerformance impact: low\n</p>";
            String title = "Repeated words label filter";
            String label = "Filters out labels containing repeated words (e.g.\"New York York\")";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.repeatedWordsLabelFilter = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering at level MEDIUM. It is distinct from wordDictionary and
         * labelDictionary, which take dictionary content rather than an on/off value.
         */
        public final AttributeInfo dictionaryLabelFilter;
        {
            String key = Keys.DICTIONARY_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "dictionaryLabelFilter";
            String description = "Removes or boosts labels based on a predefined dictionary of words, phrases and\nregular expressions. Impact on performance depends on the number of regular\nexpression entries in the label dictionary -- the more regular expression entries,\nthe lower the processing speed.\n<p>\nPerformance impact: medium to very high\n</p>";
            String title = "Dictionary label filter";
            String label = "Removes or boosts labels based on a predefined dictionary of words, phrases and regular expressions";
            String descriptionShort = "Impact on performance depends on the number of regular expression entries in the label dictionary -- the more regular expression entries, the lower the processing speed. <p> Performance impact: medium to very high </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.dictionaryLabelFilter = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text quotes the right complete filter's title and 'Label override threshold'. Both
         * cross-references live only in strings.
         */
        public final AttributeInfo leftCompleteLabelFilter;
        {
            String key = Keys.LEFT_COMPLETE_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "leftCompleteLabelFilter";
            String description = "Truncated labels filter. Heuristically eliminates truncated cluster labels (e.g.\n\"York Restaurants\"), replacing them with complete phrases, e.g.\n\"New York Restaurants\", based on the context. It is recommended to use this filter\nin combination with 'Right complete label filter' . Strength of truncated label\nelimination determined by the 'Label override threshold' parameter.\n<p>\nPerformance impact: medium\n</p>";
            String title = "Left complete label filter";
            String label = "Truncated labels filter";
            String descriptionShort = "Heuristically eliminates truncated cluster labels (e.g. \"York Restaurants\"), replacing them with complete phrases, e.g. \"New York Restaurants\", based on the context. It is recommended to use this filter in combination with 'Right complete label filter' . Strength of truncated label elimination determined by the 'Label override threshold' parameter. <p> Performance impact: medium </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.leftCompleteLabelFilter = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This mirrors leftCompleteLabelFilter, and its label is the same "Truncated labels
         * filter". The title is what distinguishes the two in a listing.
         */
        public final AttributeInfo rightCompleteLabelFilter;
        {
            String key = Keys.RIGHT_COMPLETE_LABEL_FILTER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "rightCompleteLabelFilter";
            String description = "Truncated labels filter. Heuristically eliminates truncated cluster labels (e.g.\n\"York Restaurants\"), replacing them with complete phrases, e.g.\n\"New York Restaurants\", based on the context. It is recommended to use this filter\nin combination with 'Left complete label filter' . Strength of truncated label\nelimination is determined by the 'Label override threshold' parameter.\n<p>\nPerformance impact: medium\n</p>";
            String title = "Right complete label filter";
            String label = "Truncated labels filter";
            String descriptionShort = "Heuristically eliminates truncated cluster labels (e.g. \"York Restaurants\"), replacing them with complete phrases, e.g. \"New York Restaurants\", based on the context. It is recommended to use this filter in combination with 'Left complete label filter' . Strength of truncated label elimination is determined by the 'Label override threshold' parameter. <p> Performance impact: medium </p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.rightCompleteLabelFilter = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Global scorers. All the scorer weights take Double in
         * the builder, so a weight of 0 must be written 0.0.
         */
        public final AttributeInfo dictionaryWeightLabelScorerWeight;
        {
            String key = Keys.DICTIONARY_WEIGHT_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "dictionaryWeightLabelScorerWeight";
            String description = "Boosts label scores by a factor specified in the label dictionary file. If this\nscorer has weight 0, label boosting will not be applied.\n<p>\nPerformance impact: low\n</p>";
            String title = "Dictionary weight scorer weight";
            String label = "Boosts label scores by a factor specified in the label dictionary file";
            String descriptionShort = "If this scorer has weight 0, label boosting will not be applied. <p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.dictionaryWeightLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double.
         */
        public final AttributeInfo wordCountLabelScorerWeight;
        {
            String key = Keys.WORD_COUNT_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "wordCountLabelScorerWeight";
            String description = "Assigns higher scores to labels that consist of 2, 3 or 4 words. Longer labels are\npenalized -- the longer the label, the higher the penalty.\n<p>\nPerformance impact: low\n</p>";
            String title = "Word count label scorer weight";
            String label = "Assigns higher scores to labels that consist of 2, 3 or 4 words";
            String descriptionShort = "Longer labels are penalized -- the longer the label, the higher the penalty. <p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.wordCountLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double.
         */
        public final AttributeInfo titleWordLabelScorerWeight;
        {
            String key = Keys.TITLE_WORD_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "titleWordLabelScorerWeight";
            String description = "Assigns higher scores to labels that contain word that appeared in input documents'\ntitles.\n<p>\nPerformance impact: low\n</p>";
            String title = "Title word label scorer weight";
            String label = "Assigns higher scores to labels that contain word that appeared in input documents' titles";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.titleWordLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double, so
         * the boundary values 0.0 and 1.0 must be written as double literals.
         */
        public final AttributeInfo grammaticalVariantLabelScorerWeight;
        {
            String key = Keys.GRAMMATICAL_VARIANT_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "grammaticalVariantLabelScorerWeight";
            String description = "Strength of penalization of the less frequent variants of stem-equivalent labels. For example,\nif the input documents contain phrases \"Fuel efficiency\" and \"Fuel efficient\", the less frequent \nphrase variant will be less likely to appear as a cluster label.\n<p>\nWhen the value of this attribute is 1.0, the less frequent phrases will be penalized \nproportionally to the difference between the frequency of that phrase and the most\nfrequent variant. Lower values of this attribute will decrease the penalty, setting\nthe value to 0.0 will cause BellaTro to treat all grammatical variants equally.\n</p>\n<p>\nPerformance impact: low\n</p>";
            String title = "Grammatical variant label scorer weight";
            String label = "Strength of penalization of the less frequent variants of stem-equivalent labels";
            String descriptionShort = "For example, if the input documents contain phrases \"Fuel efficiency\" and \"Fuel efficient\", the less frequent phrase variant will be less likely to appear as a cluster label. <p> When the value of this attribute is 1.0, the less frequent phrases will be penalized proportionally to the difference between the frequency of that phrase and the most frequent variant. Lower values of this attribute will decrease the penalty, setting the value to 0.0 will cause BellaTro to treat all grammatical variants equally. </p> <p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.grammaticalVariantLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double.
         */
        public final AttributeInfo capitalizedWordLabelScorerWeight;
        {
            String key = Keys.CAPITALIZED_WORD_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "capitalizedWordLabelScorerWeight";
            String description = "Assigns higher scores to labels that contain capitalized words.\n<p>\nPerformance impact: low\n</p>";
            String title = "Capitalized word label scorer weight";
            String label = "Assigns higher scores to labels that contain capitalized words";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.capitalizedWordLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is declared among the scorers but its group string is "Language model".
         * Grouping comes only from that string, not from the position in the source. The builder
         * takes Double.
         */
        public final AttributeInfo maxWordDf;
        {
            String key = Keys.MAX_WORD_DF;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "maxWordDf";
            String description = "Maximum word document frequency. The maximum document frequency allowed for words\nas a fraction of all documents. Words with document frequency larger than maxWordDf\nwill be ignored.\n<p>\nFor example, when maxWordDf is 0.4, words appearing in more than 40% of documents\nwill be be ignored. A value of 1.0 means that all words will be taken into account,\nno matter in how many documents they appear.\n</p>\n<p>\nThis attribute may be useful when certain words appear in most of the input\ndocuments (e.g. company name from header or footer) and such words dominate the\ncluster labels. In such case, setting maxWordDf to a value lower than 1.0, e.g. 0.9\nmay improve the clusters.\n</p>\n<p>\nAnother useful application of this attribute is when there is a need to generate\nonly very specific clusters, i.e. clusters containing small numbers of documents.\nThis can be achieved by setting maxWordDf to extremely low values, e.g. 0.1 or\n0.05.\n</p>\n<p>\nPerformance impact: low\n</p>";
            String title = "Maximum word document frequency";
            String label = "Maximum word document frequency";
            String descriptionShort = "The maximum document frequency allowed for words as a fraction of all documents. Words with document frequency larger than maxWordDf will be ignored. <p> For example, when maxWordDf is 0.4, words appearing in more than 40% of documents will be be ignored. A value of 1.0 means that all words will be taken into account, no matter in how many documents they appear. </p> <p> This attribute may be useful when certain words appear in most of the input documents (e.g. company name from header or footer) and such words dominate the cluster labels. In such case, setting maxWordDf to a value lower than 1.0, e.g. 0.9 may improve the clusters. </p> <p> Another useful application of this attribute is when there is a need to generate only very specific clusters, i.e. clusters containing small numbers of documents. This can be achieved by setting maxWordDf to extremely low values, e.g. 0.1 or 0.05. </p> <p> Performance impact: low </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.maxWordDf = new AttributeInfo(key, className, fieldName, description, title, label,
                descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double.
         */
        public final AttributeInfo unindexedWordLabelScorerWeight;
        {
            String key = Keys.UNINDEXED_WORD_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "unindexedWordLabelScorerWeight";
            String description = "Penalizes labels that contain too many function words.\n<p>\nPerformance impact: low\n</p>";
            String title = "Unindexed word label scorer weight";
            String label = "Penalizes labels that contain too many function words";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.unindexedWordLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is separate from queryWordLabelWeight, which has a different key and group;
         * see the note on that entry.
         */
        public final AttributeInfo queryWordLabelScorerWeight;
        {
            String key = Keys.QUERY_WORD_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "queryWordLabelScorerWeight";
            String description = "Penalizes labels that contain query words.\n<p>\nPerformance impact: low\n</p>";
            String title = "Query word label scorer weight";
            String label = "Penalizes labels that contain query words";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.queryWordLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Global scorers at level ADVANCED. The builder takes Double.
         */
        public final AttributeInfo tfDfRatioLabelScorerWeight;
        {
            String key = Keys.TF_DF_RATIO_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "tfDfRatioLabelScorerWeight";
            String description = "Assigns higher score to more general/shorter labels.\n<p>\nPerformance impact: low\n</p>";
            String title = "TF/DF ratio label scorer weight";
            String label = "Assigns higher score to more general/shorter labels";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Global scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.tfDfRatioLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the first entry in group Local scorers. The builder takes Double.
         */
        public final AttributeInfo tfLabelScorerWeight;
        {
            String key = Keys.TF_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "tfLabelScorerWeight";
            String description = "Assigns higher scores to labels with higher Term Frequency (TF).\n<p>\nPerformance impact: low\n</p>";
            String title = "TF label scorer weight";
            String label = "Assigns higher scores to labels with higher Term Frequency (TF)";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Local scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.tfLabelScorerWeight = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text quotes 'Maximum cluster size', and minClusterSize and maxClusterSize quote this
         * entry's title. That gives a two-way dependency held only in strings.
         */
        public final AttributeInfo documentCountLabelScorerWeight;
        {
            String key = Keys.DOCUMENT_COUNT_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "documentCountLabelScorerWeight";
            String description = "Assigns higher scores to clusters whose number of documents in relation to the\ntotal number of documents is equal or smaller than specified by the 'Maximum\ncluster size' parameter.\n<p>\nPerformance impact: low\n</p>";
            String title = "Document count label scorer weight";
            String label = "Assigns higher scores to clusters whose number of documents in relation to the total number of documents is equal or smaller than specified by the 'Maximum cluster size' parameter";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Local scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.documentCountLabelScorerWeight = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Local scorers at level ADVANCED. Its title, "Cluster-document
         * overlap label scorer weight", is shorter than its field name, so searching by title will
         * not find the field.
         */
        public final AttributeInfo clusterSetDocumentOverlapLabelScorerWeight;
        {
            String key = Keys.CLUSTER_SET_DOCUMENT_OVERLAP_LABEL_SCORER_WEIGHT;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "clusterSetDocumentOverlapLabelScorerWeight";
            String description = "Assigns higher scores to labels that contain documents not present in the current\ncluster set.\n<p>\nPerformance impact: low\n</p>";
            String title = "Cluster-document overlap label scorer weight";
            String label = "Assigns higher scores to labels that contain documents not present in the current cluster set";
            String descriptionShort = "<p> Performance impact: low </p>";
            String group = "Local scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.clusterSetDocumentOverlapLabelScorerWeight = new AttributeInfo(key, className,
                fieldName, description, title, label, descriptionShort, group, level,
                groupReference);
        }

        /**
         * This is the first entry in group Synonyms. Its text names a file pattern as plain text;
         * nothing in this class loads that file.
         */
        public final AttributeInfo dictionarySynonymMarkerEnabled;
        {
            String key = Keys.DICTIONARY_SYNONYM_MARKER_ENABLED;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "dictionarySynonymMarkerEnabled";
            String description = "When switched on, the clustering engine will apply synonyms defined in the\nsynonyms.[lang].xml file.\n<p>\nPerformance impact: medium\n</p>";
            String title = "Dictionary synonyms enabled";
            String label = "When switched on, the clustering engine will apply synonyms defined in the synonyms.[lang].xml file";
            String descriptionShort = "<p> Performance impact: medium </p>";
            String group = "Synonyms";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.dictionarySynonymMarkerEnabled = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Synonyms at level MEDIUM. The builder's value overload takes
         * Boolean.
         */
        public final AttributeInfo dashedWordsSynonymMarkerEnabled;
        {
            String key = Keys.DASHED_WORDS_SYNONYM_MARKER_ENABLED;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "dashedWordsSynonymMarkerEnabled";
            String description = "When switched on, the clustering engine will treat words separated by a space\n(' '), period ('.'), slash ('/') or a dash ('-') or written together and the\ncorresponding phrases as synonymous, e.g. \"data-mining\", \"data.mining\",\n\"datamining\", \"data/mining\" and \"data mining\".\n<p>\nPerformance impact: medium\n</p>";
            String title = "Dashed words synonyms enabled";
            String label = "When switched on, the clustering engine will treat words separated by a space (' '), period ('.'), slash ('/') or a dash ('-') or written together and the corresponding phrases as synonymous, e.g. \"data-mining\", \"data.mining\", \"datamining\", \"data/mining\" and \"data mining\"";
            String descriptionShort = "<p> Performance impact: medium </p>";
            String group = "Synonyms";
            AttributeLevel level = AttributeLevel.MEDIUM;
            AttributeInfo groupReference = null;

            this.dashedWordsSynonymMarkerEnabled = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text names the key title-word-label-scorer-weight literally. The builder takes a raw
         * List, so element types are not checked at compile time.
         */
        public final AttributeInfo titleFields;
        {
            String key = Keys.TITLE_FIELDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "titleFields";
            String description = "Title fields to use for clustering. Specifies the list of document field names that\nprovide the content for clustering. Depending on the value of the\n<code>title-word-label-scorer-weight</code> attribute, content of fields provided\nin this attribute can be given more weight during clustering.";
            String title = "Title fields";
            String label = "Title fields to use for clustering";
            String descriptionShort = "Specifies the list of document field names that provide the content for clustering. Depending on the value of the <code>title-word-label-scorer-weight</code> attribute, content of fields provided in this attribute can be given more weight during clustering.";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.titleFields = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * The text names the key title-fields literally. The builder takes a raw List, as
         * titleFields does.
         */
        public final AttributeInfo contentFields;
        {
            String key = Keys.CONTENT_FIELDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "contentFields";
            String description = "Content fields to use for clustering. Specifies the list of document field names\nthat provide the content for clustering. As opposed to the\n<code>title-fields</code> attribute, fields provided in this attribute will not be\ngiven any extra weight during clustering.";
            String title = "Content fields";
            String label = "Content fields to use for clustering";
            String descriptionShort = "Specifies the list of document field names that provide the content for clustering. As opposed to the <code>title-fields</code> attribute, fields provided in this attribute will not be given any extra weight during clustering.";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.contentFields = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the longest description. It is HTML with entities such as &lt; so that sample
         * XML survives as text, and descriptionShort repeats the whole of it on one line. The
         * builder has no String overload for this entry.
         */
        public final AttributeInfo clusterScoringFields;
        {
            String key = Keys.CLUSTER_SCORING_FIELDS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "clusterScoringFields";
            String description = "Extra fields to use for cluster scoring. If your input data contains structured\ndata in addition to unstructured text, you can use the structured data to guide\nBellaTro towards creating clusters having some specific properties. <h3>Usage\nscenario</h3>\n<p>\nFor example, let us assume your data describes e-commerce products and has the\nfollowing fields:\n<ul>\n<li><strong><tt>title</tt>, <tt>description</tt></strong>: unstructured text,</li>\n<li><strong><tt>price</tt></strong>: product price expressed as a number, e.g.\n<tt>149.90,</tt></li>\n<li><strong><tt>category</tt></strong>: high level product category, e.g.\n<tt>Fashion</tt>.</li>\n</ul>\n</p>\n<p>\nWhile BellaTro will draw cluster labels from the unstructured text of the\n<tt>title</tt> and <tt>description</tt> fields, it can also use the the structured\ndata to e.g. (see below for formal syntax specification):\n<ul>\n<li>\n<p>\n<strong>Minimize <tt>category</tt> variety</strong>: avoid creating clusters\ncontaining a mix of products from different categories; each cluster should ideally\ncontain products from one category only.\n</p>\n<p>\n<tt>category:nominal:MINIMIZE_VARIETY:1.0</tt>\n</p>\n</li>\n<li>\n<p>\n<strong>Maximize <tt>category</tt> variety</strong>: avoid creating clusters with\nproducts from the same category; each cluster should ideally contain a mix of\nproducts from as many categories as possible.\n</p>\n<p>\n<tt>category:nominal:MAXIMIZE_VARIETY:1.0</tt>\n</p>\n</li>\n<li>\n<p>\n<strong>Minimize <tt>price</tt> variety</strong>: promote clusters of similarly\npriced products.\n</p>\n<p>\n<tt>price:numeric:MINIMIZE_VARIETY:1.0</tt>\n</p>\n</li>\n<li>\n<p>\n<strong>Maximize <tt>price</tt> variety</strong>: promote clusters containing a\nwide range of product prices.\n</p>\n<p>\n<tt>price:numeric:MAXIMIZE_VARIETY:1.0</tt>\n</p>\n</li>\n<li>\n<p>\n<strong>Minimize/maximize <tt>price</tt> value</strong>: promote clusters with the\nsmallest/largest total product price.\n</p>\n<p>\n<tt>price:numeric:MINIMIZE_VALUE:1.0</tt><br />\nor <br />\n<tt>price:numeric:MAXIMIZE_VALUE:1.0</tt>\n</p>\n</li>\n</ul>\n</p>\n<h3>Syntax</h3>\n<p>\nCluster scoring field specification has the following form:\n</p>\n<p>\n<tt>field:type:scoring:weight</tt>\n</p>\n<p>\nwhere:\n<ul>\n<li><strong><tt>field</tt></strong> is the name of Carrot2 document field that\ncontains structured data to be used for cluster scoring.</li>\n<li>\n<p>\n<strong><tt>type</tt></strong> is type of the structured data:\n</p>\n<ul>\n<li><strong><tt>numeric</tt></strong>: integer or floating point numbers, e.g.\nprice or number of votes.</li>\n<li><strong><tt>nominal</tt></strong>: string data, e.g. category name/id, color or\ntag.</li>\n</ul>\n</li>\n<li>\n<p>\n<strong><tt>scoring</tt></strong> is the type of optimization BellaTro should\nperform.\n</p>\n<ul>\n<li><strong><tt>MINIMIZE_VARIETY</tt></strong>: applies for both numeric and\nnominal fields</li>\n<li><strong><tt>MAXIMIZE_VARIETY</tt></strong>: applies for both numeric and\nnominal fields</li>\n<li><strong><tt>MINIMIZE_VALUE</tt></strong>: numeric fields only</li>\n<li><strong><tt>MAXIMIZE_VALUE</tt></strong>: numeric fields only</li>\n</ul>\n</li>\n<li><strong><tt>weight</tt></strong> determines the strength of scoring, a number\nlarger than <tt>0.0</tt>.</li> The larger the weight, the stronger the impact of the\nspecific field in relation to other fields and internal scoring mechanisms.\n</ul>\n</p>\n<p>\nYou can use commas to perform cluster scoring based on more than one field, e.g.:\n</p>\n<p>\n<tt>field1:type1:scoring1:weight1, field2:type2:scoring2:weight2, ...</tt>\n</p>\n<h3>Adding extra fields to Carrot2 input XML</h3>\n<p>\nYou can specify the extra field in Carrot2 XML documents using the <tt>field</tt>\ntag in the following way:\n</p>\n<pre>\n&lt;document&gt;<br />\n&#160;&#160;&lt;title&gt;Canon 5D&lt;/title&gt;<br />\n&#160;&#160;&lt;snippet&gt;21MP camera&lt;/snippet&gt;<br />\n&#160;&#160;&lt;url&gt;&lt;/url&gt;<br />\n&#160;&#160;&lt;field key=\"price\"&gt;&lt;value type=\"java.lang.Double\" value=\"149.90\" /&gt;&lt;/field&gt;<br />\n&#160;&#160;&lt;field key=\"votes\"&gt;&lt;value type=\"java.lang.Integer\" value=\"4370\" /&gt;&lt;/field&gt;<br />\n&#160;&#160;&lt;field key=\"category\"&gt;&lt;value type=\"java.lang.String\" value=\"Photo\" /&gt;&lt;/field&gt;<br />\n&lt;/document&gt;</pre>";
            String title = "Cluster scoring fields";
            String label = "Extra fields to use for cluster scoring";
            String descriptionShort = "If your input data contains structured data in addition to unstructured text, you can use the structured data to guide BellaTro towards creating clusters having some specific properties. <h3>Usage scenario</h3> <p> For example, let us assume your data describes e-commerce products and has the following fields: <ul> <li><strong><tt>title</tt>, <tt>description</tt></strong>: unstructured text,</li> <li><strong><tt>price</tt></strong>: product price expressed as a number, e.g. <tt>149.90,</tt></li> <li><strong><tt>category</tt></strong>: high level product category, e.g. <tt>Fashion</tt>.</li> </ul> </p> <p> While BellaTro will draw cluster labels from the unstructured text of the <tt>title</tt> and <tt>description</tt> fields, it can also use the the structured data to e.g. (see below for formal syntax specification): <ul> <li> <p> <strong>Minimize <tt>category</tt> variety</strong>: avoid creating clusters containing a mix of products from different categories; each cluster should ideally contain products from one category only. </p> <p> <tt>category:nominal:MINIMIZE_VARIETY:1.0</tt> </p> </li> <li> <p> <strong>Maximize <tt>category</tt> variety</strong>: avoid creating clusters with products from the same category; each cluster should ideally contain a mix of products from as many categories as possible. </p> <p> <tt>category:nominal:MAXIMIZE_VARIETY:1.0</tt> </p> </li> <li> <p> <strong>Minimize <tt>price</tt> variety</strong>: promote clusters of similarly priced products. </p> <p> <tt>price:numeric:MINIMIZE_VARIETY:1.0</tt> </p> </li> <li> <p> <strong>Maximize <tt>price</tt> variety</strong>: promote clusters containing a wide range of product prices. </p> <p> <tt>price:numeric:MAXIMIZE_VARIETY:1.0</tt> </p> </li> <li> <p> <strong>Minimize/maximize <tt>price</tt> value</strong>: promote clusters with the smallest/largest total product price. </p> <p> <tt>price:numeric:MINIMIZE_VALUE:1.0</tt><br /> or <br /> <tt>price:numeric:MAXIMIZE_VALUE:1.0</tt> </p> </li> </ul> </p> <h3>Syntax</h3> <p> Cluster scoring field specification has the following form: </p> <p> <tt>field:type:scoring:weight</tt> </p> <p> where: <ul> <li><strong><tt>field</tt></strong> is the name of Carrot2 document field that contains structured data to be used for cluster scoring.</li> <li> <p> <strong><tt>type</tt></strong> is type of the structured data: </p> <ul> <li><strong><tt>numeric</tt></strong>: integer or floating point numbers, e.g. price or number of votes.</li> <li><strong><tt>nominal</tt></strong>: string data, e.g. category name/id, color or tag.</li> </ul> </li> <li> <p> <strong><tt>scoring</tt></strong> is the type of optimization BellaTro should perform. </p> <ul> <li><strong><tt>MINIMIZE_VARIETY</tt></strong>: applies for both numeric and nominal fields</li> <li><strong><tt>MAXIMIZE_VARIETY</tt></strong>: applies for both numeric and nominal fields</li> <li><strong><tt>MINIMIZE_VALUE</tt></strong>: numeric fields only</li> <li><strong><tt>MAXIMIZE_VALUE</tt></strong>: numeric fields only</li> </ul> </li> <li><strong><tt>weight</tt></strong> determines the strength of scoring, a number larger than <tt>0.0</tt>.</li> The larger the weight, the stronger the impact of the specific field in relation to other fields and internal scoring mechanisms. </ul> </p> <p> You can use commas to perform cluster scoring based on more than one field, e.g.: </p> <p> <tt>field1:type1:scoring1:weight1, field2:type2:scoring2:weight2, ...</tt> </p> <h3>Adding extra fields to Carrot2 input XML</h3> <p> You can specify the extra field in Carrot2 XML documents using the <tt>field</tt> tag in the following way: </p> <pre> &lt;document&gt;<br /> &#160;&#160;&lt;title&gt;Canon 5D&lt;/title&gt;<br /> &#160;&#160;&lt;snippet&gt;21MP camera&lt;/snippet&gt;<br /> &#160;&#160;&lt;url&gt;&lt;/url&gt;<br /> &#160;&#160;&lt;field key=\"price\"&gt;&lt;value type=\"java.lang.Double\" value=\"149.90\" /&gt;&lt;/field&gt;<br /> &#160;&#160;&lt;field key=\"votes\"&gt;&lt;value type=\"java.lang.Integer\" value=\"4370\" /&gt;&lt;/field&gt;<br /> &#160;&#160;&lt;field key=\"category\"&gt;&lt;value type=\"java.lang.String\" value=\"Photo\" /&gt;&lt;/field&gt;<br /> &lt;/document&gt;</pre>";
            String group = "Local scorers";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.clusterScoringFields = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is the only one in group Incremental clustering. The builder's value overload
         * takes BellaTroAttributes.UnknownWordHandlingStrategy.
         */
        public final AttributeInfo unknownWordHandlingStrategy;
        {
            String key = Keys.UNKNOWN_WORD_HANDLING_STRATEGY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "unknownWordHandlingStrategy";
            String description = "Handling of unknown words in persistent clusters. Defines how BellaTro should treat\nunknown words in labels of persistent clusters. A word is unknown when it occurs in\nthe persistent cluster's label but it is not present in any of the documents being\nclustered.\n<p>\nThe two available options are:\n</p>\n<ul>\n<li><strong>DO_NOT_ASSIGN_DOCUMENTS</strong>: ignore the persistent cluster as a\nwhole. No documents will be assigned to persistent clusters with unknown words in\ntheir labels. This option favours assignment precision at the cost of some\npotentially relevant documents not being assigned to persistent clusters.</li>\n<li><strong>ASSIGN_DOCUMENTS</strong>: ignores the missing word. Documents will be\nassigned to persistent clusters even if some of their label's words do not occur in\nthe input documents. This options favours assignment recall at the cost of some\npotentially irrelevant documents being assigned to persistent clusters.</li>\n</ul>\n<p>\nPerformance impact: none\n</p>";
            String title = "Unknown word handling";
            String label = "Handling of unknown words in persistent clusters";
            String descriptionShort = "Defines how BellaTro should treat unknown words in labels of persistent clusters. A word is unknown when it occurs in the persistent cluster's label but it is not present in any of the documents being clustered. <p> The two available options are: </p> <ul> <li><strong>DO_NOT_ASSIGN_DOCUMENTS</strong>: ignore the persistent cluster as a whole. No documents will be assigned to persistent clusters with unknown words in their labels. This option favours assignment precision at the cost of some potentially relevant documents not being assigned to persistent clusters.</li> <li><strong>ASSIGN_DOCUMENTS</strong>: ignores the missing word. Documents will be assigned to persistent clusters even if some of their label's words do not occur in the input documents. This options favours assignment recall at the cost of some potentially irrelevant documents being assigned to persistent clusters.</li> </ul> <p> Performance impact: none </p>";
            String group = "Incremental clustering";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.unknownWordHandlingStrategy = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * The key "PreprocessingPipeline.stemmerFactory" is a dotted name, unlike the hyphenated
         * keys elsewhere. This is one of two entries in group Preprocessing. The builder takes an
         * IStemmerFactory, a Class or a factory.
         */
        public final AttributeInfo carrot2StemmerFactory;
        {
            String key = Keys.CARROT2_STEMMER_FACTORY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "carrot2StemmerFactory";
            String description = "Stemmer factory. Creates the stemmers to be used by the clustering algorithm.";
            String title = "Stemmer factory";
            String label = "Stemmer factory";
            String descriptionShort = "Creates the stemmers to be used by the clustering algorithm.";
            String group = "Preprocessing";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.carrot2StemmerFactory = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry uses the dotted key "PreprocessingPipeline.tokenizerFactory" and takes an
         * ITokenizerFactory, a Class or a factory in the builder.
         */
        public final AttributeInfo carrot2TokenizerFactory;
        {
            String key = Keys.CARROT2_TOKENIZER_FACTORY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "carrot2TokenizerFactory";
            String description = "Tokenizer factory. Creates the tokenizers to be used by the clustering algorithm\n(for selected languages which are delegated to C2 infrastructure).";
            String title = "Tokenizer factory";
            String label = "Tokenizer factory";
            String descriptionShort = "Creates the tokenizers to be used by the clustering algorithm (for selected languages which are delegated to C2 infrastructure).";
            String group = "Preprocessing";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.carrot2TokenizerFactory = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes a primitive
         * boolean, so null cannot be stored through the value overload.
         */
        public final AttributeInfo useBuiltInWordDatabaseForLabelFiltering;
        {
            String key = Keys.USE_BUILT_IN_WORD_DATABASE_FOR_LABEL_FILTERING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "useBuiltInWordDatabaseForLabelFiltering";
            String description = "Use built-in word database for label filtering. If enabled, BellaTro will perform\nlabel filtering based on the the built-in word databases in addition to the word\ndictionary XML files. Currently, a built-in word database is available only for the\nEnglish language.\n<p>\nResults impact: If this option is enabled, BellaTro should produce better-formed\ncluster labels. For example, labels being, starting or ending with a verb or\nadjective should appear less frequently. However, because of the limitations of the\ncurrent part of speech tagging model (please see below), enabling this option is\nalso likely to prevent certain well-formed cluster labels, e.g. if the built-in\nword database misinterprets a noun for a verb.\n</p>\n<p>\nLimitations of the part of speech tagging model. Currently, BellaTro uses a unigram\nmodel for assigning part of speech tags to words. This means that for each word\nhaving multiple part of speech tags (such as \"program\" in English, which, depending\non the context, can be both a verb and a noun), one of the available tags needs to\nbe chosen. To do that, BellaTro employs a heuristic that takes into account the word\nfrequency and the set of part of speech tags the word has. While the heuristic is\nfairly efficient in a general, some words may be tagged erroneously. To provide a\nsolution for such cases, the built-in part of speech database tags can be\noverridden in the user-defined XML word dictionary.\n</p>\n<p>\nPerformance impact: small.\n</p>";
            String title = "Built-in database for label filtering";
            String label = "Use built-in word database for label filtering";
            String descriptionShort = "If enabled, BellaTro will perform label filtering based on the the built-in word databases in addition to the word dictionary XML files. Currently, a built-in word database is available only for the English language. <p> Results impact: If this option is enabled, BellaTro should produce better-formed cluster labels. For example, labels being, starting or ending with a verb or adjective should appear less frequently. However, because of the limitations of the current part of speech tagging model (please see below), enabling this option is also likely to prevent certain well-formed cluster labels, e.g. if the built-in word database misinterprets a noun for a verb. </p> <p> Limitations of the part of speech tagging model. Currently, BellaTro uses a unigram model for assigning part of speech tags to words. This means that for each word having multiple part of speech tags (such as \"program\" in English, which, depending on the context, can be both a verb and a noun), one of the available tags needs to be chosen. To do that, BellaTro employs a heuristic that takes into account the word frequency and the set of part of speech tags the word has. While the heuristic is fairly efficient in a general, some words may be tagged erroneously. To provide a solution for such cases, the built-in part of speech database tags can be overridden in the user-defined XML word dictionary. </p> <p> Performance impact: small. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.useBuiltInWordDatabaseForLabelFiltering = new AttributeInfo(key, className,
                fieldName, description, title, label, descriptionShort, group, level,
                groupReference);
        }

        /**
         * The text names the key use-heuristic-stemming, and useHeuristicStemming names this
         * entry's key. Both are plain strings, so renaming either key means editing the other
         * entry's text.
         */
        public final AttributeInfo useBuiltInWordDatabaseForStemming;
        {
            String key = Keys.USE_BUILT_IN_WORD_DATABASE_FOR_STEMMING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "useBuiltInWordDatabaseForStemming";
            String description = "Use built-in word database for stemming. If enabled, BellaTro will use the word\ninflection database rather than an algorithmic stemmer. Currently, word inflection\ndatabase is available only for the English language.\n<p>\nStemmers or word inflection databases transform various form of a word to one\ncommon root. This is required to make sure that a cluster labeled e.g.\n<emphasis>Programming</emphasis> contains documents referencing all variants of the\nword, such as <emphasis>programs</emphasis>, <emphasis>programmer</emphasis> or\n<emphasis>programmed</emphasis>.\n</p>\n<p>\nResults impact: Algorithmic stemming tends to be more aggressive compared to\nstemming based on word inflection dictionaries shipping with BellaTro. This means\nthat with algorithmic stemming all the following forms: <em>program</em>,\n<em>programming</em>, <em>programmer</em> and <em>programmable</em> will be treated\nas the same concept, while with the word database based stemming, they will be\ntreated as separate, different concepts. As a result, with algorithmic stemming, a\ncluster labeled <em>Program</em> will contain documents referring to all\n<em>program</em>, <em>programs</em>, <em>programming</em> <em>programmer</em> and\n<em>programmable</em>, while with the word database based stemming, the cluster\nwill contain only documents referring to <em>program</em> and <em>programs</em>.\n</p>\n<p>\nEnabling this option is recommended only when it is important do distinguish\nbetween slight variations of the same general concept, e.g. <em>programming</em>\nand <em>program</em>.\n</p>\n<p>\nNote it is possible to disable heuristic stemming by setting\n<code>use-heuristic-stemming</code> attribute to <code>false</code>, but still apply \nthe dictionary-based stemming (by enabling this option).\n</p>\n<p>\nPerformance impact: small.\n</p>";
            String title = "Built-in database for stemming";
            String label = "Use built-in word database for stemming";
            String descriptionShort = "If enabled, BellaTro will use the word inflection database rather than an algorithmic stemmer. Currently, word inflection database is available only for the English language. <p> Stemmers or word inflection databases transform various form of a word to one common root. This is required to make sure that a cluster labeled e.g. <emphasis>Programming</emphasis> contains documents referencing all variants of the word, such as <emphasis>programs</emphasis>, <emphasis>programmer</emphasis> or <emphasis>programmed</emphasis>. </p> <p> Results impact: Algorithmic stemming tends to be more aggressive compared to stemming based on word inflection dictionaries shipping with BellaTro. This means that with algorithmic stemming all the following forms: <em>program</em>, <em>programming</em>, <em>programmer</em> and <em>programmable</em> will be treated as the same concept, while with the word database based stemming, they will be treated as separate, different concepts. As a result, with algorithmic stemming, a cluster labeled <em>Program</em> will contain documents referring to all <em>program</em>, <em>programs</em>, <em>programming</em> <em>programmer</em> and <em>programmable</em>, while with the word database based stemming, the cluster will contain only documents referring to <em>program</em> and <em>programs</em>. </p> <p> Enabling this option is recommended only when it is important do distinguish between slight variations of the same general concept, e.g. <em>programming</em> and <em>program</em>. </p> <p> Note it is possible to disable heuristic stemming by setting <code>use-heuristic-stemming</code> attribute to <code>false</code>, but still apply the dictionary-based stemming (by enabling this option). </p> <p> Performance impact: small. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.useBuiltInWordDatabaseForStemming = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is the partner of the entry above; its description refers back to it by key. The
         * builder takes a primitive boolean.
         */
        public final AttributeInfo useHeuristicStemming;
        {
            String key = Keys.USE_HEURISTIC_STEMMING;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "useHeuristicStemming";
            String description = "This option enables or disables algorithmic stemming.\nThe <code>use-built-in-word-database-for-stemming</code> attribute contains\nrelevant discussion on how stemming affects clustering results.\n\n<p>\nPerformance impact: small.\n</p>";
            String title = "Apply heuristic stemming algorithms";
            String label = "This option enables or disables algorithmic stemming";
            String descriptionShort = "The <code>use-built-in-word-database-for-stemming</code> attribute contains relevant discussion on how stemming affects clustering results. <p> Performance impact: small. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.useHeuristicStemming = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering, not Synonyms. The builder's value overload takes
         * Object, because the text allows either a single XML string or an array or list of them.
         */
        public final AttributeInfo wordDictionary;
        {
            String key = Keys.WORD_DICTIONARY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "wordDictionary";
            String description = "Label dictionary. Ad-hoc extra word dictionary that can be provided\nduring clustering time. The dictionary needs to be an XML string or an \narray/list of XML strings in the same format as the built-in word dictionary.\nWhen multiple dictionaries are provided, the dictionaries at lower indexes\nof the array/list take precedence. Ad-hoc dictionaries take precedence\nover the static dictionaries.\n\n<p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided\nusing this attribute will not support dynamic inclusion of external files \n(the provided dictionary must be self-contained).</p>";
            String title = "Word dictionary";
            String label = "Label dictionary";
            String descriptionShort = "Ad-hoc extra word dictionary that can be provided during clustering time. The dictionary needs to be an XML string or an array/list of XML strings in the same format as the built-in word dictionary. When multiple dictionaries are provided, the dictionaries at lower indexes of the array/list take precedence. Ad-hoc dictionaries take precedence over the static dictionaries. <p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided using this attribute will not support dynamic inclusion of external files (the provided dictionary must be self-contained).</p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.wordDictionary = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Filtering at level ADVANCED. Like wordDictionary, its builder
         * value overload takes Object.
         */
        public final AttributeInfo labelDictionary;
        {
            String key = Keys.LABEL_DICTIONARY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "labelDictionary";
            String description = "Label dictionary. Ad-hoc extra label dictionary that can be provided\nduring clustering time. The dictionary needs to be an XML string or an \narray/list of XML strings in the same format as the built-in label dictionary.\n\n<p>\nWhen multiple dictionaries are provided and a label matches entries from\nmore than one dictionary (including the built-in one), the entry with the\nmaximum weight will be applied, unless any of the entries sets the weight\nto 0, in which case the zero weight will apply.\n</p>\n\n<p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided\nusing this attribute will not support dynamic inclusion of external files \n(the provided dictionary must be self-contained).</p>";
            String title = "Label dictionary";
            String label = "Label dictionary";
            String descriptionShort = "Ad-hoc extra label dictionary that can be provided during clustering time. The dictionary needs to be an XML string or an array/list of XML strings in the same format as the built-in label dictionary. <p> When multiple dictionaries are provided and a label matches entries from more than one dictionary (including the built-in one), the entry with the maximum weight will be applied, unless any of the entries sets the weight to 0, in which case the zero weight will apply. </p> <p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided using this attribute will not support dynamic inclusion of external files (the provided dictionary must be self-contained).</p>";
            String group = "Filtering";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.labelDictionary = new AttributeInfo(key, className, fieldName, description, title,
                label, descriptionShort, group, level, groupReference);
        }

        /**
         * This dictionary entry is in group Synonyms, while the other two dictionary entries are
         * in Filtering.
         */
        public final AttributeInfo synonymDictionary;
        {
            String key = Keys.SYNONYM_DICTIONARY;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "synonymDictionary";
            String description = "Synonym dictionary. Ad-hoc extra synonym dictionary that can be provided\nduring clustering time. The dictionary needs to be an XML string or an \narray/list of XML strings in the same format as the built-in synonym dictionary.\nSynonym definitions from all provided dictionaries as well as the static\nsynonym dictionary will be merged.\n\n<p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided\nusing this attribute will not support dynamic inclusion of external files \n(the provided dictionary must be self-contained).</p>";
            String title = "Synonym dictionary";
            String label = "Synonym dictionary";
            String descriptionShort = "Ad-hoc extra synonym dictionary that can be provided during clustering time. The dictionary needs to be an XML string or an array/list of XML strings in the same format as the built-in synonym dictionary. Synonym definitions from all provided dictionaries as well as the static synonym dictionary will be merged. <p>In contrast to initialization-time dictionaries, an ad-hoc dictionary provided using this attribute will not support dynamic inclusion of external files (the provided dictionary must be self-contained).</p>";
            String group = "Synonyms";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.synonymDictionary = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes a String.
         */
        public final AttributeInfo labelTokenDelimiter;
        {
            String key = Keys.LABEL_TOKEN_DELIMITER;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "labelTokenDelimiter";
            String description = "Enforce a token delimiter in cluster labels other than the default. By default\nthe label delimiter is a whitespace (or nothing at all for CJK).\n<p>\nPerformance impact: none.\n</p>";
            String title = "Label token delimiter";
            String label = "Enforce a token delimiter in cluster labels other than the default";
            String descriptionShort = "By default the label delimiter is a whitespace (or nothing at all for CJK). <p> Performance impact: none. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.labelTokenDelimiter = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes a primitive
         * int, stored as an Integer.
         */
        public final AttributeInfo japaneseKeyPhrasesPerDoc;
        {
            String key = Keys.JAPANESE_KEY_PHRASES_PER_DOC;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "japaneseKeyPhrasesPerDoc";
            String description = "Number of key phrases per document.\nApplies to Japanese only.\n<p>\nPerformance impact: high.\n</p>";
            String title = "Max key phrases per document (Japanese only)";
            String label = "Number of key phrases per document";
            String descriptionShort = "Applies to Japanese only. <p> Performance impact: high. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.japaneseKeyPhrasesPerDoc = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This entry is in group Language model at level ADVANCED. The builder takes a primitive
         * boolean.
         */
        public final AttributeInfo japaneseAllowSubphraseLabels;
        {
            String key = Keys.JAPANESE_ALLOW_SUBPHRASE_LABELS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "japaneseAllowSubphraseLabels";
            String description = "Allow sub-phrase cluster labels. \nApplies to Japanese only.\n<p>\nPerformance impact: high.\n</p>";
            String title = "Allow sub-phrase cluster labels (Japanese only)";
            String label = "Allow sub-phrase cluster labels";
            String descriptionShort = "Applies to Japanese only. <p> Performance impact: high. </p>";
            String group = "Language model";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.japaneseAllowSubphraseLabels = new AttributeInfo(key, className, fieldName,
                description, title, label, descriptionShort, group, level, groupReference);
        }

        /**
         * This is declared last but its group string is "Clusters". The text links
         * BellaTroClusterAttributes without a package, so that link resolves against this file's
         * own package.
         */
        public final AttributeInfo generateLabelHighlights;
        {
            String key = Keys.GENERATE_LABEL_HIGHLIGHTS;
            String className = "com.carrotsearch.bellatro.BellaTroAttributes";
            String fieldName = "generateLabelHighlights";
            String description = "Generate label highlighting information. When set to <code>true</code>, for each cluster\nlabel BellaTro will generate a set of words that can be highlighted in the original text \nto show how the document relates to the cluster's label. The list of words to highlight\ntakes into account various grammatical forms of the words, synonyms and alternative labels\nof merged clusters. The highlighted words must be matched in the original text in a \ncase-insensitive manner.\n<p>\nFor example, for the <emphasis>Good Program</emphasis> label, the set of words to highlight\ncould include: <emphasis>good</emphasis>, <emphasis>program</emphasis>, \n<emphasis>programs</emphasis>, <emphasis>code</emphasis>, <emphasis>software</emphasis>.\n</p>\n<p>\nWhen using Java API, you can get the list of words to highlight for a cluster from\n{@link BellaTroClusterAttributes#getLabelHighlights(org.welnorix.core.Cluster)}. When\nusing BellaTro Document Clustering Server or BellaTro C&#35; API, the highlighting information \nwill be available as a dedicated attribute of the cluster: \n{@link BellaTroClusterAttributes#LABEL_HIGHLIGHTS}.\n</p>\n<p>\nPerformance impact: minor.\n</p>";
            String title = "Generate label highlighting information";
            String label = "Generate label highlighting information";
            String descriptionShort = "When set to <code>true</code>, for each cluster label BellaTro will generate a set of words that can be highlighted in the original text to show how the document relates to the cluster's label. The list of words to highlight takes into account various grammatical forms of the words, synonyms and alternative labels of merged clusters. The highlighted words must be matched in the original text in a case-insensitive manner. <p> For example, for the <emphasis>Good Program</emphasis> label, the set of words to highlight could include: <emphasis>good</emphasis>, <emphasis>program</emphasis>, <emphasis>programs</emphasis>, <emphasis>code</emphasis>, <emphasis>software</emphasis>. </p> <p> When using Java API, you can get the list of words to highlight for a cluster from <code>BellaTroClusterAttributes.getLabelHighlights(org.welnorix.core.Cluster)</code>. When using BellaTro Document Clustering Server or BellaTro C&#35; API, the highlighting information will be available as a dedicated attribute of the cluster: <code>BellaTroClusterAttributes.LABEL_HIGHLIGHTS</code>. </p> <p> Performance impact: minor. </p>";
            String group = "Clusters";
            AttributeLevel level = AttributeLevel.ADVANCED;
            AttributeInfo groupReference = null;

            this.generateLabelHighlights = new AttributeInfo(key, className, fieldName, description,
                title, label, descriptionShort, group, level, groupReference);
        }
    }

    /**
     * Every constant here is a compile-time String constant, so other classes compile the literal
     * value into their own code. Changing a value requires recompiling every class that uses it.
     */
    public static class Keys
    {
        /**
         * The constructor is protected rather than private, so this package and subclasses can
         * construct Keys. The class holds only static constants.
         */
        protected Keys() {}

        /**
         * Each constant equals the key passed to the matching AttributeInfo, and it is the string
         * the builder writes into the map. Both uses must see the same value, or a builder-written
         * entry will not match attributesByKey.
         */
        public static final String RELOAD_RESOURCES = "reload-resources";
        public static final String RESOURCE_LOOKUP = "resource-lookup";
        public static final String LICENSE = "license";
        public static final String MAX_HIERARCHY_DEPTH = "max-hierarchy-depth";
        public static final String CLUSTER_COUNT_BASE = "cluster-count-base";
        public static final String MAX_CLUSTERING_PASSES_TOP = "max-clustering-passes-top";
        public static final String MAX_CLUSTERING_PASSES_SUB = "max-clustering-passes-sub";
        public static final String DOCUMENT_COVERAGE_TARGET = "document-coverage-target";
        public static final String MAX_IMPROVEMENT_ITERATIONS = "max-improvement-iterations";
        public static final String NEIGHBORHOOD_SIZE = "neighborhood-size";
        public static final String MERGE_THRESHOLD = "merge-threshold";
        public static final String FLAT_MERGING = "flat-merging";
        public static final String HIERARCHICAL_MERGING = "hierarchical-merging";
        /**
         * Most keys are the field name in lower case with hyphens, but the normalization key and
         * the two PreprocessingPipeline keys below break that pattern. Always go through these
         * constants instead of deriving a key.
         */
        public static final String HIERARCHICAL_MERGING_WITH_LABELS = "hierarchical-merging-with-labels";
        public static final String CLONING_CONTROL = "cloning-control";
        public static final String AGGRESSIVE_CLONING_CONTROL = "aggressive-cloning-control";
        public static final String MIN_CLUSTER_SIZE = "min-cluster-size";
        public static final String MAX_CLUSTER_SIZE = "max-cluster-size";
        public static final String COMBINED_CLUSTER_SCORE_BALANCE = "combined-cluster-score-balance";
        public static final String MIN_CLUSTER_SIZE_FOR_SUBCLUSTERS = "min-cluster-size-for-subclusters";
        public static final String PRECISE_DOCUMENT_ASSIGNMENT = "precise-document-assignment";
        public static final String PRECISE_DOCUMENT_ASSIGNMENT_SLOP_MULTIPLIER = "precise-document-assignment-slop-multiplier";
        public static final String PRECISE_DOCUMENT_ASSIGNMENT_SLOP_OFFSET = "precise-document-assignment-slop-offset";
        public static final String NORMALIZE_SCORES = "normalize-scores";
        public static final String ALLOW_ONE_DOCUMENT_CLUSTERS = "allow-one-document-clusters";
        public static final String SINGLE_WORD_LABEL_WEIGHT = "single-word-label-weight";
        public static final String MIN_LABEL_WORDS = "min-label-words";
        public static final String MAX_LABEL_WORDS = "max-label-words";
        public static final String PREFERRED_LABEL_LENGTH = "preferred-label-length";
        public static final String PREFERRED_LABEL_LENGTH_DEVIATION = "preferred-label-length-deviation";
        public static final String LABEL_OVERRIDE_THRESHOLD = "label-override-threshold";
        public static final String QUERY_WORD_LABEL_WEIGHT = "query-word-label-weight";
        public static final String ALLOW_NUMBERS_IN_LABELS = "allow-numbers-in-labels";
        public static final String LOWERCASE_FUNCTION_WORDS = "lowercase-function-words";
        public static final String CAPITALIZE_NON_FUNCTION_WORDS = "capitalize-non-function-words";
        public static final String REMOVE_REPEATED_SYNONYMS_FROM_LABELS = "remove-repeated-synonyms-from-labels";
        public static final String PUT_PROMOTED_LABELS_AT_HIERARCHY_ROOT = "put-promoted-labels-at-hierarchy-root";
        public static final String MAX_TOKENS_PER_DOCUMENT = "max-tokens-per-document";
        /**
         * This constant and its value keep the "theshold" spelling of the field. The phrase
         * constant on the next line spells "threshold".
         */
        public static final String WORD_DF_THESHOLD_SCALING_FACTOR = "word-df-theshold-scaling-factor";
        public static final String PHRASE_DF_THRESHOLD_SCALING_FACTOR = "phrase-df-threshold-scaling-factor";
        public static final String ACCENT_FOLDING = "accent-folding";
        public static final String LANGUAGE_RECOGNITION = "language-recognition";
        /**
         * The value's word order differs from the constant name, so a search for
         * "input-normalization" finds nothing.
         */
        public static final String INPUT_NORMALIZATION_FOR_LANGUAGE_RECOGNITION = "language-recognition-normalize-input";
        public static final String MIN_LANGUAGE_RECOGNITION_CONFIDENCE = "min-language-recognition-confidence";
        public static final String TRAILING_GENITIVE_LABEL_FILTER = "trailing-genitive-label-filter";
        public static final String NUMBER_ONLY_LABEL_FILTER = "number-only-label-filter";
        public static final String DASHED_WORDS_LABEL_FILTER = "dashed-words-label-filter";
        public static final String ONE_LETTER_WORD_LABEL_FILTER = "one-letter-word-label-filter";
        public static final String MIN_LENGTH_LABEL_FILTER = "min-length-label-filter";
        public static final String REPEATED_WORDS_LABEL_FILTER = "repeated-words-label-filter";
        public static final String DICTIONARY_LABEL_FILTER = "dictionary-label-filter";
        public static final String LEFT_COMPLETE_LABEL_FILTER = "left-complete-label-filter";
        public static final String RIGHT_COMPLETE_LABEL_FILTER = "right-complete-label-filter";
        public static final String DICTIONARY_WEIGHT_LABEL_SCORER_WEIGHT = "dictionary-weight-label-scorer-weight";
        public static final String WORD_COUNT_LABEL_SCORER_WEIGHT = "word-count-label-scorer-weight";
        public static final String TITLE_WORD_LABEL_SCORER_WEIGHT = "title-word-label-scorer-weight";
        public static final String GRAMMATICAL_VARIANT_LABEL_SCORER_WEIGHT = "grammatical-variant-label-scorer-weight";
        public static final String CAPITALIZED_WORD_LABEL_SCORER_WEIGHT = "capitalized-word-label-scorer-weight";
        public static final String MAX_WORD_DF = "max-word-df";
        public static final String UNINDEXED_WORD_LABEL_SCORER_WEIGHT = "unindexed-word-label-scorer-weight";
        public static final String QUERY_WORD_LABEL_SCORER_WEIGHT = "query-word-label-scorer-weight";
        public static final String TF_DF_RATIO_LABEL_SCORER_WEIGHT = "tf-df-ratio-label-scorer-weight";
        public static final String TF_LABEL_SCORER_WEIGHT = "tf-label-scorer-weight";
        public static final String DOCUMENT_COUNT_LABEL_SCORER_WEIGHT = "document-count-label-scorer-weight";
        public static final String CLUSTER_SET_DOCUMENT_OVERLAP_LABEL_SCORER_WEIGHT = "cluster-set-document-overlap-label-scorer-weight";
        public static final String DICTIONARY_SYNONYM_MARKER_ENABLED = "dictionary-synonym-marker-enabled";
        public static final String DASHED_WORDS_SYNONYM_MARKER_ENABLED = "dashed-words-synonym-marker-enabled";
        public static final String TITLE_FIELDS = "title-fields";
        public static final String CONTENT_FIELDS = "content-fields";
        public static final String CLUSTER_SCORING_FIELDS = "cluster-scoring-fields";
        public static final String UNKNOWN_WORD_HANDLING_STRATEGY = "unknown-word-handling-strategy";
        /**
         * These two values are dotted names rather than hyphenated ones. Any code that treats all
         * keys as hyphenated would mishandle them.
         */
        public static final String CARROT2_STEMMER_FACTORY = "PreprocessingPipeline.stemmerFactory";
        public static final String CARROT2_TOKENIZER_FACTORY = "PreprocessingPipeline.tokenizerFactory";
        public static final String USE_BUILT_IN_WORD_DATABASE_FOR_LABEL_FILTERING = "use-built-in-word-database-for-label-filtering";
        public static final String USE_BUILT_IN_WORD_DATABASE_FOR_STEMMING = "use-built-in-word-database-for-stemming";
        public static final String USE_HEURISTIC_STEMMING = "use-heuristic-stemming";
        public static final String WORD_DICTIONARY = "word-dictionary";
        public static final String LABEL_DICTIONARY = "label-dictionary";
        public static final String SYNONYM_DICTIONARY = "synonym-dictionary";
        public static final String LABEL_TOKEN_DELIMITER = "label-token-delimiter";
        public static final String JAPANESE_KEY_PHRASES_PER_DOC = "japanese-key-phrases-per-doc";
        public static final String JAPANESE_ALLOW_SUBPHRASE_LABELS = "japanese-allow-subphrase-labels";
        public static final String GENERATE_LABEL_HIGHLIGHTS = "generate-label-highlights";
    }

    /**
     * These four are assigned exactly once, inside the static block. Being static final with no
     * initializer, each must be assigned there on every path, or the class does not compile.
     */
    private final static Map attributesByFieldName;
    private final static Map attributesByKey;
    private final static Set allAttributes;
    private final static Set ownAttributes;
    
    /**
     * The block runs after the attributes constant above it has been built. It fills two sets with
     * the same 83 objects, freezes them as views, and then indexes the full set by key and by
     * field name.
     */
    static
    {
        // The own-set and the all-set receive identical lists of add calls but are separate sets.
        // Adding an attribute means adding it to both lists, along with a field, a block and a
        // Keys constant.
        Set ownAttributesTemp = new HashSet();
        ownAttributesTemp.add(attributes.reloadResources);
        ownAttributesTemp.add(attributes.resourceLookup);
        ownAttributesTemp.add(attributes.license);
        ownAttributesTemp.add(attributes.maxHierarchyDepth);
        ownAttributesTemp.add(attributes.clusterCountBase);
        ownAttributesTemp.add(attributes.maxClusteringPassesTop);
        ownAttributesTemp.add(attributes.maxClusteringPassesSub);
        ownAttributesTemp.add(attributes.documentCoverageTarget);
        ownAttributesTemp.add(attributes.maxImprovementIterations);
        ownAttributesTemp.add(attributes.neighborhoodSize);
        ownAttributesTemp.add(attributes.mergeThreshold);
        ownAttributesTemp.add(attributes.flatMerging);
        ownAttributesTemp.add(attributes.hierarchicalMerging);
        ownAttributesTemp.add(attributes.hierarchicalMergingWithLabels);
        ownAttributesTemp.add(attributes.cloningControl);
        ownAttributesTemp.add(attributes.aggressiveCloningControl);
        ownAttributesTemp.add(attributes.minClusterSize);
        ownAttributesTemp.add(attributes.maxClusterSize);
        ownAttributesTemp.add(attributes.combinedClusterScoreBalance);
        ownAttributesTemp.add(attributes.minClusterSizeForSubclusters);
        ownAttributesTemp.add(attributes.preciseDocumentAssignment);
        ownAttributesTemp.add(attributes.preciseDocumentAssignmentSlopMultiplier);
        ownAttributesTemp.add(attributes.preciseDocumentAssignmentSlopOffset);
        ownAttributesTemp.add(attributes.normalizeScores);
        ownAttributesTemp.add(attributes.allowOneDocumentClusters);
        ownAttributesTemp.add(attributes.singleWordLabelWeight);
        ownAttributesTemp.add(attributes.minLabelWords);
        ownAttributesTemp.add(attributes.maxLabelWords);
        ownAttributesTemp.add(attributes.preferredLabelLength);
        ownAttributesTemp.add(attributes.preferredLabelLengthDeviation);
        ownAttributesTemp.add(attributes.labelOverrideThreshold);
        ownAttributesTemp.add(attributes.queryWordLabelWeight);
        ownAttributesTemp.add(attributes.allowNumbersInLabels);
        ownAttributesTemp.add(attributes.lowercaseFunctionWords);
        ownAttributesTemp.add(attributes.capitalizeNonFunctionWords);
        ownAttributesTemp.add(attributes.removeRepeatedSynonymsFromLabels);
        ownAttributesTemp.add(attributes.putPromotedLabelsAtHierarchyRoot);
        ownAttributesTemp.add(attributes.maxTokensPerDocument);
        ownAttributesTemp.add(attributes.wordDfThesholdScalingFactor);
        ownAttributesTemp.add(attributes.phraseDfThresholdScalingFactor);
        ownAttributesTemp.add(attributes.accentFolding);
        ownAttributesTemp.add(attributes.languageRecognition);
        ownAttributesTemp.add(attributes.inputNormalizationForLanguageRecognition);
        ownAttributesTemp.add(attributes.minLanguageRecognitionConfidence);
        ownAttributesTemp.add(attributes.trailingGenitiveLabelFilter);
        ownAttributesTemp.add(attributes.numberOnlyLabelFilter);
        ownAttributesTemp.add(attributes.dashedWordsLabelFilter);
        ownAttributesTemp.add(attributes.oneLetterWordLabelFilter);
        ownAttributesTemp.add(attributes.minLengthLabelFilter);
        ownAttributesTemp.add(attributes.repeatedWordsLabelFilter);
        ownAttributesTemp.add(attributes.dictionaryLabelFilter);
        ownAttributesTemp.add(attributes.leftCompleteLabelFilter);
        ownAttributesTemp.add(attributes.rightCompleteLabelFilter);
        ownAttributesTemp.add(attributes.dictionaryWeightLabelScorerWeight);
        ownAttributesTemp.add(attributes.wordCountLabelScorerWeight);
        ownAttributesTemp.add(attributes.titleWordLabelScorerWeight);
        ownAttributesTemp.add(attributes.grammaticalVariantLabelScorerWeight);
        ownAttributesTemp.add(attributes.capitalizedWordLabelScorerWeight);
        ownAttributesTemp.add(attributes.maxWordDf);
        ownAttributesTemp.add(attributes.unindexedWordLabelScorerWeight);
        ownAttributesTemp.add(attributes.queryWordLabelScorerWeight);
        ownAttributesTemp.add(attributes.tfDfRatioLabelScorerWeight);
        ownAttributesTemp.add(attributes.tfLabelScorerWeight);
        ownAttributesTemp.add(attributes.documentCountLabelScorerWeight);
        ownAttributesTemp.add(attributes.clusterSetDocumentOverlapLabelScorerWeight);
        ownAttributesTemp.add(attributes.dictionarySynonymMarkerEnabled);
        ownAttributesTemp.add(attributes.dashedWordsSynonymMarkerEnabled);
        ownAttributesTemp.add(attributes.titleFields);
        ownAttributesTemp.add(attributes.contentFields);
        ownAttributesTemp.add(attributes.clusterScoringFields);
        ownAttributesTemp.add(attributes.unknownWordHandlingStrategy);
        ownAttributesTemp.add(attributes.carrot2StemmerFactory);
        ownAttributesTemp.add(attributes.carrot2TokenizerFactory);
        ownAttributesTemp.add(attributes.useBuiltInWordDatabaseForLabelFiltering);
        ownAttributesTemp.add(attributes.useBuiltInWordDatabaseForStemming);
        ownAttributesTemp.add(attributes.useHeuristicStemming);
        ownAttributesTemp.add(attributes.wordDictionary);
        ownAttributesTemp.add(attributes.labelDictionary);
        ownAttributesTemp.add(attributes.synonymDictionary);
        ownAttributesTemp.add(attributes.labelTokenDelimiter);
        ownAttributesTemp.add(attributes.japaneseKeyPhrasesPerDoc);
        ownAttributesTemp.add(attributes.japaneseAllowSubphraseLabels);
        ownAttributesTemp.add(attributes.generateLabelHighlights);
        
        // Both maps below are built from this set, not the own-set. An attribute added only to the
        // own-set shows in getOwnAttributes but can never be found by key or by field name.
        Set allAttributesTemp = new HashSet();
        allAttributesTemp.add(attributes.reloadResources);
        allAttributesTemp.add(attributes.resourceLookup);
        allAttributesTemp.add(attributes.license);
        allAttributesTemp.add(attributes.maxHierarchyDepth);
        allAttributesTemp.add(attributes.clusterCountBase);
        allAttributesTemp.add(attributes.maxClusteringPassesTop);
        allAttributesTemp.add(attributes.maxClusteringPassesSub);
        allAttributesTemp.add(attributes.documentCoverageTarget);
        allAttributesTemp.add(attributes.maxImprovementIterations);
        allAttributesTemp.add(attributes.neighborhoodSize);
        allAttributesTemp.add(attributes.mergeThreshold);
        allAttributesTemp.add(attributes.flatMerging);
        allAttributesTemp.add(attributes.hierarchicalMerging);
        allAttributesTemp.add(attributes.hierarchicalMergingWithLabels);
        allAttributesTemp.add(attributes.cloningControl);
        allAttributesTemp.add(attributes.aggressiveCloningControl);
        allAttributesTemp.add(attributes.minClusterSize);
        allAttributesTemp.add(attributes.maxClusterSize);
        allAttributesTemp.add(attributes.combinedClusterScoreBalance);
        allAttributesTemp.add(attributes.minClusterSizeForSubclusters);
        allAttributesTemp.add(attributes.preciseDocumentAssignment);
        allAttributesTemp.add(attributes.preciseDocumentAssignmentSlopMultiplier);
        allAttributesTemp.add(attributes.preciseDocumentAssignmentSlopOffset);
        allAttributesTemp.add(attributes.normalizeScores);
        allAttributesTemp.add(attributes.allowOneDocumentClusters);
        allAttributesTemp.add(attributes.singleWordLabelWeight);
        allAttributesTemp.add(attributes.minLabelWords);
        allAttributesTemp.add(attributes.maxLabelWords);
        allAttributesTemp.add(attributes.preferredLabelLength);
        allAttributesTemp.add(attributes.preferredLabelLengthDeviation);
        allAttributesTemp.add(attributes.labelOverrideThreshold);
        allAttributesTemp.add(attributes.queryWordLabelWeight);
        allAttributesTemp.add(attributes.allowNumbersInLabels);
        allAttributesTemp.add(attributes.lowercaseFunctionWords);
        allAttributesTemp.add(attributes.capitalizeNonFunctionWords);
        allAttributesTemp.add(attributes.removeRepeatedSynonymsFromLabels);
        allAttributesTemp.add(attributes.putPromotedLabelsAtHierarchyRoot);
        allAttributesTemp.add(attributes.maxTokensPerDocument);
        allAttributesTemp.add(attributes.wordDfThesholdScalingFactor);
        allAttributesTemp.add(attributes.phraseDfThresholdScalingFactor);
        allAttributesTemp.add(attributes.accentFolding);
        allAttributesTemp.add(attributes.languageRecognition);
        allAttributesTemp.add(attributes.inputNormalizationForLanguageRecognition);
        allAttributesTemp.add(attributes.minLanguageRecognitionConfidence);
        allAttributesTemp.add(attributes.trailingGenitiveLabelFilter);
        allAttributesTemp.add(attributes.numberOnlyLabelFilter);
        allAttributesTemp.add(attributes.dashedWordsLabelFilter);
        allAttributesTemp.add(attributes.oneLetterWordLabelFilter);
        allAttributesTemp.add(attributes.minLengthLabelFilter);
        allAttributesTemp.add(attributes.repeatedWordsLabelFilter);
        allAttributesTemp.add(attributes.dictionaryLabelFilter);
        allAttributesTemp.add(attributes.leftCompleteLabelFilter);
        allAttributesTemp.add(attributes.rightCompleteLabelFilter);
        allAttributesTemp.add(attributes.dictionaryWeightLabelScorerWeight);
        allAttributesTemp.add(attributes.wordCountLabelScorerWeight);
        allAttributesTemp.add(attributes.titleWordLabelScorerWeight);
        allAttributesTemp.add(attributes.grammaticalVariantLabelScorerWeight);
        allAttributesTemp.add(attributes.capitalizedWordLabelScorerWeight);
        allAttributesTemp.add(attributes.maxWordDf);
        allAttributesTemp.add(attributes.unindexedWordLabelScorerWeight);
        allAttributesTemp.add(attributes.queryWordLabelScorerWeight);
        allAttributesTemp.add(attributes.tfDfRatioLabelScorerWeight);
        allAttributesTemp.add(attributes.tfLabelScorerWeight);
        allAttributesTemp.add(attributes.documentCountLabelScorerWeight);
        allAttributesTemp.add(attributes.clusterSetDocumentOverlapLabelScorerWeight);
        allAttributesTemp.add(attributes.dictionarySynonymMarkerEnabled);
        allAttributesTemp.add(attributes.dashedWordsSynonymMarkerEnabled);
        allAttributesTemp.add(attributes.titleFields);
        allAttributesTemp.add(attributes.contentFields);
        allAttributesTemp.add(attributes.clusterScoringFields);
        allAttributesTemp.add(attributes.unknownWordHandlingStrategy);
        allAttributesTemp.add(attributes.carrot2StemmerFactory);
        allAttributesTemp.add(attributes.carrot2TokenizerFactory);
        allAttributesTemp.add(attributes.useBuiltInWordDatabaseForLabelFiltering);
        allAttributesTemp.add(attributes.useBuiltInWordDatabaseForStemming);
        allAttributesTemp.add(attributes.useHeuristicStemming);
        allAttributesTemp.add(attributes.wordDictionary);
        allAttributesTemp.add(attributes.labelDictionary);
        allAttributesTemp.add(attributes.synonymDictionary);
        allAttributesTemp.add(attributes.labelTokenDelimiter);
        allAttributesTemp.add(attributes.japaneseKeyPhrasesPerDoc);
        allAttributesTemp.add(attributes.japaneseAllowSubphraseLabels);
        allAttributesTemp.add(attributes.generateLabelHighlights);
        
        // Collections.unmodifiableSet returns a read-only view, not a copy. The temporary sets are
        // not stored anywhere else, so the contents stay fixed, and callers who try to change them
        // get UnsupportedOperationException.
        allAttributes = Collections.unmodifiableSet(allAttributesTemp);
        ownAttributes = Collections.unmodifiableSet(ownAttributesTemp);

        // The maps use raw types, as the rest of the class does, so their values come back as
        // Object and need a cast to AttributeInfo.
        Map attributesByKeyTemp = new HashMap();
        Map attributesByFieldNameTemp = new HashMap();
        // HashSet iteration order is unspecified. With unique keys and field names, order does not
        // matter; if two entries shared a key, the later put would replace the earlier one without
        // warning, and which one survives would depend on that order.
        for (Iterator i = allAttributesTemp.iterator(); i.hasNext();)
        {
            // The raw iterator yields Object, so the cast is needed. Anything in the set that is
            // not an AttributeInfo would fail here with ClassCastException during class
            // initialization.
            AttributeInfo info = (AttributeInfo) i.next();
            // The key here comes from the AttributeInfo itself, so this map lines up with Keys
            // only as long as each block passes its own Keys constant.
            attributesByKeyTemp.put(info.key, info);
            // The by-field-name index uses the fieldName string given in each block. Those strings
            // are not checked against real fields of BellaTroAttributes.
            attributesByFieldNameTemp.put(info.fieldName, info);
        }
        
        // These are wrapped as views in the same way as the sets above, so both maps are read-only
        // for callers.
        attributesByKey = Collections.unmodifiableMap(attributesByKeyTemp);
        attributesByFieldName = Collections.unmodifiableMap(attributesByFieldNameTemp);
    }

    /**
     * The explicit super call does nothing beyond the default. All lookup data is static, so
     * instances differ in nothing.
     */
    public BellaTroAttributesDescriptor()
    {
        super();
    }
        
    /**
     * The parameter named attributes hides the static attributes constant within this method. The
     * builder writes straight into the given map without copying it, so the caller keeps
     * ownership, an unmodifiable map makes every setter throw, and a null map fails only at the
     * first setter, not here.
     */
    public static AttributeBuilder attributeBuilder(Map attributes)
    {
        return new AttributeBuilder(attributes);
    }
    
    /**
     * This and the three getters below return the fixed instance strings unchanged.
     */
    public String getPrefix()
    {
        return prefix;
    }

    public String getTitle()
    {
        return title;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public String getDescription()
    {
        return description;
    }

    /**
     * This returns the shared static view, so every descriptor instance hands out the same Set
     * object, and attempts to modify it throw.
     */
    public Set getOwnAttributes()
    {
        return ownAttributes;
    }
    
    /**
     * The same 83 objects as getOwnAttributes, but held in a different Set instance.
     */
    public Set getAttributes()
    {
        return allAttributes;
    }
    
    /**
     * The keys are the Keys string values. Lookup is exact and case-sensitive, so
     * "Max-Hierarchy-Depth" finds nothing.
     */
    public Map getAttributesByKey()
    {
        return attributesByKey;
    }
    
    /**
     * The keys are the fieldName strings given in each block, for example "maxWordDf". The same
     * exact-match rule applies.
     */
    public Map getAttributesByFieldName()
    {
        return attributesByFieldName;
    }

    /**
     * The builder is not final and its constructor is protected, so subclasses can extend it. It
     * holds no state besides the map reference.
     */
    public static class AttributeBuilder
    {
        /**
         * The reference cannot change, but the map's contents can, and callers can read or alter
         * the map directly through this field.
         */
        public final Map map;
        
        /**
         * Protected, so instances are normally obtained through
         * BellaTroAttributesDescriptor.attributeBuilder.
         */
        protected AttributeBuilder(Map attributes) 
        {
            // The map is stored as given, with no copy and no null check.
            this.map = attributes;
        }
        
        /**
         * Each setter is a single put followed by return this, which is what lets calls chain. A
         * later call for the same attribute replaces the earlier value whatever overload either
         * used; reloadResources(true).reloadResources(factory) leaves the factory in the map.
         */
        public AttributeBuilder reloadResources(Boolean value)
        {
            map.put(Keys.RELOAD_RESOURCES, value);
            return this;
        }
        
        /**
         * This stores the factory object itself under the key. Nothing in the builder calls it.
         */
        public AttributeBuilder reloadResources(IObjectFactory factory)
        {
            map.put(Keys.RELOAD_RESOURCES, factory);
            return this;
        }

        /**
         * This setter has three overloads, and a bare null matches all of them, so
         * resourceLookup(null) does not compile. Cast the null to pick one.
         */
        public AttributeBuilder resourceLookup(ResourceLookup value)
        {
            map.put(Keys.RESOURCE_LOOKUP, value);
            return this;
        }
        
        /**
         * This stores the Class object itself, not an instance of it.
         */
        public AttributeBuilder resourceLookup(Class clazz)
        {
            map.put(Keys.RESOURCE_LOOKUP, clazz);
            return this;
        }
        
        public AttributeBuilder resourceLookup(IObjectFactory factory)
        {
            map.put(Keys.RESOURCE_LOOKUP, factory);
            return this;
        }

        /**
         * A null literal is ambiguous among the three license overloads and needs a cast. Whether
         * a null value can be stored at all depends on the map: HashMap accepts null values, while
         * some other Map implementations throw NullPointerException.
         */
        public AttributeBuilder license(IResource value)
        {
            map.put(Keys.LICENSE, value);
            return this;
        }
        
        public AttributeBuilder license(Class clazz)
        {
            map.put(Keys.LICENSE, clazz);
            return this;
        }
        
        public AttributeBuilder license(IObjectFactory factory)
        {
            map.put(Keys.LICENSE, factory);
            return this;
        }

        /**
         * An int literal boxes to Integer, so maxHierarchyDepth(1) compiles and stores Integer 1
         * under "max-hierarchy-depth".
         */
        public AttributeBuilder maxHierarchyDepth(Integer value)
        {
            map.put(Keys.MAX_HIERARCHY_DEPTH, value);
            return this;
        }
        
        public AttributeBuilder maxHierarchyDepth(IObjectFactory factory)
        {
            map.put(Keys.MAX_HIERARCHY_DEPTH, factory);
            return this;
        }

        public AttributeBuilder clusterCountBase(Integer value)
        {
            map.put(Keys.CLUSTER_COUNT_BASE, value);
            return this;
        }
        
        public AttributeBuilder clusterCountBase(IObjectFactory factory)
        {
            map.put(Keys.CLUSTER_COUNT_BASE, factory);
            return this;
        }

        /**
         * Both passes setters take Integer, so 0 is accepted as an int literal.
         */
        public AttributeBuilder maxClusteringPassesTop(Integer value)
        {
            map.put(Keys.MAX_CLUSTERING_PASSES_TOP, value);
            return this;
        }
        
        public AttributeBuilder maxClusteringPassesTop(IObjectFactory factory)
        {
            map.put(Keys.MAX_CLUSTERING_PASSES_TOP, factory);
            return this;
        }

        public AttributeBuilder maxClusteringPassesSub(Integer value)
        {
            map.put(Keys.MAX_CLUSTERING_PASSES_SUB, value);
            return this;
        }
        
        public AttributeBuilder maxClusteringPassesSub(IObjectFactory factory)
        {
            map.put(Keys.MAX_CLUSTERING_PASSES_SUB, factory);
            return this;
        }

        /**
         * This takes Double, so documentCoverageTarget(1) fails to compile; an int cannot box to
         * Double, and it cannot match IObjectFactory either. Write 1.0.
         */
        public AttributeBuilder documentCoverageTarget(Double value)
        {
            map.put(Keys.DOCUMENT_COVERAGE_TARGET, value);
            return this;
        }
        
        public AttributeBuilder documentCoverageTarget(IObjectFactory factory)
        {
            map.put(Keys.DOCUMENT_COVERAGE_TARGET, factory);
            return this;
        }

        public AttributeBuilder maxImprovementIterations(Integer value)
        {
            map.put(Keys.MAX_IMPROVEMENT_ITERATIONS, value);
            return this;
        }
        
        public AttributeBuilder maxImprovementIterations(IObjectFactory factory)
        {
            map.put(Keys.MAX_IMPROVEMENT_ITERATIONS, factory);
            return this;
        }

        public AttributeBuilder neighborhoodSize(Integer value)
        {
            map.put(Keys.NEIGHBORHOOD_SIZE, value);
            return this;
        }
        
        public AttributeBuilder neighborhoodSize(IObjectFactory factory)
        {
            map.put(Keys.NEIGHBORHOOD_SIZE, factory);
            return this;
        }

        /**
         * This takes Double, so mergeThreshold(0.5) is accepted but an int literal is not.
         */
        public AttributeBuilder mergeThreshold(Double value)
        {
            map.put(Keys.MERGE_THRESHOLD, value);
            return this;
        }
        
        public AttributeBuilder mergeThreshold(IObjectFactory factory)
        {
            map.put(Keys.MERGE_THRESHOLD, factory);
            return this;
        }

        /**
         * Calling flatMerging(null) is ambiguous between Boolean and IObjectFactory, so a null
         * must be cast to choose the overload.
         */
        public AttributeBuilder flatMerging(Boolean value)
        {
            map.put(Keys.FLAT_MERGING, value);
            return this;
        }
        
        public AttributeBuilder flatMerging(IObjectFactory factory)
        {
            map.put(Keys.FLAT_MERGING, factory);
            return this;
        }

        public AttributeBuilder hierarchicalMerging(Boolean value)
        {
            map.put(Keys.HIERARCHICAL_MERGING, value);
            return this;
        }
        
        public AttributeBuilder hierarchicalMerging(IObjectFactory factory)
        {
            map.put(Keys.HIERARCHICAL_MERGING, factory);
            return this;
        }

        public AttributeBuilder hierarchicalMergingWithLabels(Boolean value)
        {
            map.put(Keys.HIERARCHICAL_MERGING_WITH_LABELS, value);
            return this;
        }
        
        public AttributeBuilder hierarchicalMergingWithLabels(IObjectFactory factory)
        {
            map.put(Keys.HIERARCHICAL_MERGING_WITH_LABELS, factory);
            return this;
        }

        public AttributeBuilder cloningControl(Boolean value)
        {
            map.put(Keys.CLONING_CONTROL, value);
            return this;
        }
        
        public AttributeBuilder cloningControl(IObjectFactory factory)
        {
            map.put(Keys.CLONING_CONTROL, factory);
            return this;
        }

        public AttributeBuilder aggressiveCloningControl(Boolean value)
        {
            map.put(Keys.AGGRESSIVE_CLONING_CONTROL, value);
            return this;
        }
        
        public AttributeBuilder aggressiveCloningControl(IObjectFactory factory)
        {
            map.put(Keys.AGGRESSIVE_CLONING_CONTROL, factory);
            return this;
        }

        /**
         * minClusterSize and maxClusterSize both take Double. The builder does not compare them,
         * so any pair of values is stored.
         */
        public AttributeBuilder minClusterSize(Double value)
        {
            map.put(Keys.MIN_CLUSTER_SIZE, value);
            return this;
        }
        
        public AttributeBuilder minClusterSize(IObjectFactory factory)
        {
            map.put(Keys.MIN_CLUSTER_SIZE, factory);
            return this;
        }

        public AttributeBuilder maxClusterSize(Double value)
        {
            map.put(Keys.MAX_CLUSTER_SIZE, value);
            return this;
        }
        
        public AttributeBuilder maxClusterSize(IObjectFactory factory)
        {
            map.put(Keys.MAX_CLUSTER_SIZE, factory);
            return this;
        }

        public AttributeBuilder combinedClusterScoreBalance(Double value)
        {
            map.put(Keys.COMBINED_CLUSTER_SCORE_BALANCE, value);
            return this;
        }
        
        public AttributeBuilder combinedClusterScoreBalance(IObjectFactory factory)
        {
            map.put(Keys.COMBINED_CLUSTER_SCORE_BALANCE, factory);
            return this;
        }

        public AttributeBuilder minClusterSizeForSubclusters(Integer value)
        {
            map.put(Keys.MIN_CLUSTER_SIZE_FOR_SUBCLUSTERS, value);
            return this;
        }
        
        public AttributeBuilder minClusterSizeForSubclusters(IObjectFactory factory)
        {
            map.put(Keys.MIN_CLUSTER_SIZE_FOR_SUBCLUSTERS, factory);
            return this;
        }

        public AttributeBuilder preciseDocumentAssignment(Boolean value)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT, value);
            return this;
        }
        
        public AttributeBuilder preciseDocumentAssignment(IObjectFactory factory)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT, factory);
            return this;
        }

        /**
         * The multiplier takes Double while the offset below takes Integer. Mixing up the literal
         * types for these two produces a compile error rather than a conversion.
         */
        public AttributeBuilder preciseDocumentAssignmentSlopMultiplier(Double value)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_MULTIPLIER, value);
            return this;
        }
        
        public AttributeBuilder preciseDocumentAssignmentSlopMultiplier(IObjectFactory factory)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_MULTIPLIER, factory);
            return this;
        }

        /**
         * This takes Integer, so preciseDocumentAssignmentSlopOffset(1.0) does not compile; write
         * 1.
         */
        public AttributeBuilder preciseDocumentAssignmentSlopOffset(Integer value)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_OFFSET, value);
            return this;
        }
        
        public AttributeBuilder preciseDocumentAssignmentSlopOffset(IObjectFactory factory)
        {
            map.put(Keys.PRECISE_DOCUMENT_ASSIGNMENT_SLOP_OFFSET, factory);
            return this;
        }

        public AttributeBuilder normalizeScores(Boolean value)
        {
            map.put(Keys.NORMALIZE_SCORES, value);
            return this;
        }
        
        public AttributeBuilder normalizeScores(IObjectFactory factory)
        {
            map.put(Keys.NORMALIZE_SCORES, factory);
            return this;
        }

        public AttributeBuilder allowOneDocumentClusters(Boolean value)
        {
            map.put(Keys.ALLOW_ONE_DOCUMENT_CLUSTERS, value);
            return this;
        }
        
        public AttributeBuilder allowOneDocumentClusters(IObjectFactory factory)
        {
            map.put(Keys.ALLOW_ONE_DOCUMENT_CLUSTERS, factory);
            return this;
        }

        public AttributeBuilder singleWordLabelWeight(Double value)
        {
            map.put(Keys.SINGLE_WORD_LABEL_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder singleWordLabelWeight(IObjectFactory factory)
        {
            map.put(Keys.SINGLE_WORD_LABEL_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder minLabelWords(Integer value)
        {
            map.put(Keys.MIN_LABEL_WORDS, value);
            return this;
        }
        
        public AttributeBuilder minLabelWords(IObjectFactory factory)
        {
            map.put(Keys.MIN_LABEL_WORDS, factory);
            return this;
        }

        public AttributeBuilder maxLabelWords(Integer value)
        {
            map.put(Keys.MAX_LABEL_WORDS, value);
            return this;
        }
        
        public AttributeBuilder maxLabelWords(IObjectFactory factory)
        {
            map.put(Keys.MAX_LABEL_WORDS, factory);
            return this;
        }

        /**
         * The parameter is a primitive double, so preferredLabelLength(2) widens to 2.0 and boxes
         * to Double on the put. Calling preferredLabelLength(null) selects the factory overload,
         * because null cannot match a primitive.
         */
        public AttributeBuilder preferredLabelLength(double value)
        {
            map.put(Keys.PREFERRED_LABEL_LENGTH, value);
            return this;
        }
        
        public AttributeBuilder preferredLabelLength(IObjectFactory factory)
        {
            map.put(Keys.PREFERRED_LABEL_LENGTH, factory);
            return this;
        }

        /**
         * This also takes a primitive double, so preferredLabelLengthDeviation(0) is stored as
         * Double 0.0.
         */
        public AttributeBuilder preferredLabelLengthDeviation(double value)
        {
            map.put(Keys.PREFERRED_LABEL_LENGTH_DEVIATION, value);
            return this;
        }
        
        public AttributeBuilder preferredLabelLengthDeviation(IObjectFactory factory)
        {
            map.put(Keys.PREFERRED_LABEL_LENGTH_DEVIATION, factory);
            return this;
        }

        public AttributeBuilder labelOverrideThreshold(Double value)
        {
            map.put(Keys.LABEL_OVERRIDE_THRESHOLD, value);
            return this;
        }
        
        public AttributeBuilder labelOverrideThreshold(IObjectFactory factory)
        {
            map.put(Keys.LABEL_OVERRIDE_THRESHOLD, factory);
            return this;
        }

        public AttributeBuilder queryWordLabelWeight(Double value)
        {
            map.put(Keys.QUERY_WORD_LABEL_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder queryWordLabelWeight(IObjectFactory factory)
        {
            map.put(Keys.QUERY_WORD_LABEL_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder allowNumbersInLabels(Boolean value)
        {
            map.put(Keys.ALLOW_NUMBERS_IN_LABELS, value);
            return this;
        }
        
        public AttributeBuilder allowNumbersInLabels(IObjectFactory factory)
        {
            map.put(Keys.ALLOW_NUMBERS_IN_LABELS, factory);
            return this;
        }

        public AttributeBuilder lowercaseFunctionWords(Boolean value)
        {
            map.put(Keys.LOWERCASE_FUNCTION_WORDS, value);
            return this;
        }
        
        public AttributeBuilder lowercaseFunctionWords(IObjectFactory factory)
        {
            map.put(Keys.LOWERCASE_FUNCTION_WORDS, factory);
            return this;
        }

        public AttributeBuilder capitalizeNonFunctionWords(Boolean value)
        {
            map.put(Keys.CAPITALIZE_NON_FUNCTION_WORDS, value);
            return this;
        }
        
        public AttributeBuilder capitalizeNonFunctionWords(IObjectFactory factory)
        {
            map.put(Keys.CAPITALIZE_NON_FUNCTION_WORDS, factory);
            return this;
        }

        public AttributeBuilder removeRepeatedSynonymsFromLabels(Boolean value)
        {
            map.put(Keys.REMOVE_REPEATED_SYNONYMS_FROM_LABELS, value);
            return this;
        }
        
        public AttributeBuilder removeRepeatedSynonymsFromLabels(IObjectFactory factory)
        {
            map.put(Keys.REMOVE_REPEATED_SYNONYMS_FROM_LABELS, factory);
            return this;
        }

        public AttributeBuilder putPromotedLabelsAtHierarchyRoot(Boolean value)
        {
            map.put(Keys.PUT_PROMOTED_LABELS_AT_HIERARCHY_ROOT, value);
            return this;
        }
        
        public AttributeBuilder putPromotedLabelsAtHierarchyRoot(IObjectFactory factory)
        {
            map.put(Keys.PUT_PROMOTED_LABELS_AT_HIERARCHY_ROOT, factory);
            return this;
        }

        /**
         * An int such as 0 boxes to Integer and is stored under "max-tokens-per-document".
         */
        public AttributeBuilder maxTokensPerDocument(Integer value)
        {
            map.put(Keys.MAX_TOKENS_PER_DOCUMENT, value);
            return this;
        }
        
        public AttributeBuilder maxTokensPerDocument(IObjectFactory factory)
        {
            map.put(Keys.MAX_TOKENS_PER_DOCUMENT, factory);
            return this;
        }

        /**
         * The method name and the key it writes both keep the "theshold" spelling.
         */
        public AttributeBuilder wordDfThesholdScalingFactor(Double value)
        {
            map.put(Keys.WORD_DF_THESHOLD_SCALING_FACTOR, value);
            return this;
        }
        
        public AttributeBuilder wordDfThesholdScalingFactor(IObjectFactory factory)
        {
            map.put(Keys.WORD_DF_THESHOLD_SCALING_FACTOR, factory);
            return this;
        }

        public AttributeBuilder phraseDfThresholdScalingFactor(Double value)
        {
            map.put(Keys.PHRASE_DF_THRESHOLD_SCALING_FACTOR, value);
            return this;
        }
        
        public AttributeBuilder phraseDfThresholdScalingFactor(IObjectFactory factory)
        {
            map.put(Keys.PHRASE_DF_THRESHOLD_SCALING_FACTOR, factory);
            return this;
        }

        public AttributeBuilder accentFolding(Boolean value)
        {
            map.put(Keys.ACCENT_FOLDING, value);
            return this;
        }
        
        public AttributeBuilder accentFolding(IObjectFactory factory)
        {
            map.put(Keys.ACCENT_FOLDING, factory);
            return this;
        }

        public AttributeBuilder languageRecognition(Boolean value)
        {
            map.put(Keys.LANGUAGE_RECOGNITION, value);
            return this;
        }
        
        public AttributeBuilder languageRecognition(IObjectFactory factory)
        {
            map.put(Keys.LANGUAGE_RECOGNITION, factory);
            return this;
        }

        /**
         * This writes "language-recognition-normalize-input", whose word order differs from the
         * method name.
         */
        public AttributeBuilder inputNormalizationForLanguageRecognition(Boolean value)
        {
            map.put(Keys.INPUT_NORMALIZATION_FOR_LANGUAGE_RECOGNITION, value);
            return this;
        }
        
        public AttributeBuilder inputNormalizationForLanguageRecognition(IObjectFactory factory)
        {
            map.put(Keys.INPUT_NORMALIZATION_FOR_LANGUAGE_RECOGNITION, factory);
            return this;
        }

        /**
         * A primitive double parameter, so minLanguageRecognitionConfidence(1) stores Double 1.0,
         * and a null goes to the factory overload.
         */
        public AttributeBuilder minLanguageRecognitionConfidence(double value)
        {
            map.put(Keys.MIN_LANGUAGE_RECOGNITION_CONFIDENCE, value);
            return this;
        }
        
        public AttributeBuilder minLanguageRecognitionConfidence(IObjectFactory factory)
        {
            map.put(Keys.MIN_LANGUAGE_RECOGNITION_CONFIDENCE, factory);
            return this;
        }

        public AttributeBuilder trailingGenitiveLabelFilter(Boolean value)
        {
            map.put(Keys.TRAILING_GENITIVE_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder trailingGenitiveLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.TRAILING_GENITIVE_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder numberOnlyLabelFilter(Boolean value)
        {
            map.put(Keys.NUMBER_ONLY_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder numberOnlyLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.NUMBER_ONLY_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder dashedWordsLabelFilter(Boolean value)
        {
            map.put(Keys.DASHED_WORDS_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder dashedWordsLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.DASHED_WORDS_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder oneLetterWordLabelFilter(Boolean value)
        {
            map.put(Keys.ONE_LETTER_WORD_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder oneLetterWordLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.ONE_LETTER_WORD_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder minLengthLabelFilter(Boolean value)
        {
            map.put(Keys.MIN_LENGTH_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder minLengthLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.MIN_LENGTH_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder repeatedWordsLabelFilter(Boolean value)
        {
            map.put(Keys.REPEATED_WORDS_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder repeatedWordsLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.REPEATED_WORDS_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder dictionaryLabelFilter(Boolean value)
        {
            map.put(Keys.DICTIONARY_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder dictionaryLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.DICTIONARY_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder leftCompleteLabelFilter(Boolean value)
        {
            map.put(Keys.LEFT_COMPLETE_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder leftCompleteLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.LEFT_COMPLETE_LABEL_FILTER, factory);
            return this;
        }

        public AttributeBuilder rightCompleteLabelFilter(Boolean value)
        {
            map.put(Keys.RIGHT_COMPLETE_LABEL_FILTER, value);
            return this;
        }
        
        public AttributeBuilder rightCompleteLabelFilter(IObjectFactory factory)
        {
            map.put(Keys.RIGHT_COMPLETE_LABEL_FILTER, factory);
            return this;
        }

        /**
         * Every scorer-weight setter from here on takes Double, so weights must be written as
         * double literals such as 0.0.
         */
        public AttributeBuilder dictionaryWeightLabelScorerWeight(Double value)
        {
            map.put(Keys.DICTIONARY_WEIGHT_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder dictionaryWeightLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.DICTIONARY_WEIGHT_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder wordCountLabelScorerWeight(Double value)
        {
            map.put(Keys.WORD_COUNT_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder wordCountLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.WORD_COUNT_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder titleWordLabelScorerWeight(Double value)
        {
            map.put(Keys.TITLE_WORD_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder titleWordLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.TITLE_WORD_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder grammaticalVariantLabelScorerWeight(Double value)
        {
            map.put(Keys.GRAMMATICAL_VARIANT_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder grammaticalVariantLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.GRAMMATICAL_VARIANT_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder capitalizedWordLabelScorerWeight(Double value)
        {
            map.put(Keys.CAPITALIZED_WORD_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder capitalizedWordLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.CAPITALIZED_WORD_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder maxWordDf(Double value)
        {
            map.put(Keys.MAX_WORD_DF, value);
            return this;
        }
        
        public AttributeBuilder maxWordDf(IObjectFactory factory)
        {
            map.put(Keys.MAX_WORD_DF, factory);
            return this;
        }

        public AttributeBuilder unindexedWordLabelScorerWeight(Double value)
        {
            map.put(Keys.UNINDEXED_WORD_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder unindexedWordLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.UNINDEXED_WORD_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder queryWordLabelScorerWeight(Double value)
        {
            map.put(Keys.QUERY_WORD_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder queryWordLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.QUERY_WORD_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder tfDfRatioLabelScorerWeight(Double value)
        {
            map.put(Keys.TF_DF_RATIO_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder tfDfRatioLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.TF_DF_RATIO_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder tfLabelScorerWeight(Double value)
        {
            map.put(Keys.TF_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder tfLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.TF_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder documentCountLabelScorerWeight(Double value)
        {
            map.put(Keys.DOCUMENT_COUNT_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder documentCountLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.DOCUMENT_COUNT_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder clusterSetDocumentOverlapLabelScorerWeight(Double value)
        {
            map.put(Keys.CLUSTER_SET_DOCUMENT_OVERLAP_LABEL_SCORER_WEIGHT, value);
            return this;
        }
        
        public AttributeBuilder clusterSetDocumentOverlapLabelScorerWeight(IObjectFactory factory)
        {
            map.put(Keys.CLUSTER_SET_DOCUMENT_OVERLAP_LABEL_SCORER_WEIGHT, factory);
            return this;
        }

        public AttributeBuilder dictionarySynonymMarkerEnabled(Boolean value)
        {
            map.put(Keys.DICTIONARY_SYNONYM_MARKER_ENABLED, value);
            return this;
        }
        
        public AttributeBuilder dictionarySynonymMarkerEnabled(IObjectFactory factory)
        {
            map.put(Keys.DICTIONARY_SYNONYM_MARKER_ENABLED, factory);
            return this;
        }

        public AttributeBuilder dashedWordsSynonymMarkerEnabled(Boolean value)
        {
            map.put(Keys.DASHED_WORDS_SYNONYM_MARKER_ENABLED, value);
            return this;
        }
        
        public AttributeBuilder dashedWordsSynonymMarkerEnabled(IObjectFactory factory)
        {
            map.put(Keys.DASHED_WORDS_SYNONYM_MARKER_ENABLED, factory);
            return this;
        }

        /**
         * The list is stored by reference. Changes the caller makes to it later are visible
         * through the map.
         */
        public AttributeBuilder titleFields(List value)
        {
            map.put(Keys.TITLE_FIELDS, value);
            return this;
        }
        
        public AttributeBuilder titleFields(IObjectFactory factory)
        {
            map.put(Keys.TITLE_FIELDS, factory);
            return this;
        }

        /**
         * Like titleFields, this stores a raw List by reference under "content-fields".
         */
        public AttributeBuilder contentFields(List value)
        {
            map.put(Keys.CONTENT_FIELDS, value);
            return this;
        }
        
        public AttributeBuilder contentFields(IObjectFactory factory)
        {
            map.put(Keys.CONTENT_FIELDS, factory);
            return this;
        }

        /**
         * Accepts only a BellaTroAttributes.ClusterScoringFields value, a Class or a factory. There
         * is no String overload for the field:type:scoring:weight text described in the
         * attribute's metadata.
         */
        public AttributeBuilder clusterScoringFields(BellaTroAttributes.ClusterScoringFields value)
        {
            map.put(Keys.CLUSTER_SCORING_FIELDS, value);
            return this;
        }
        
        /**
         * This stores the Class object itself under "cluster-scoring-fields", not an instance of
         * it.
         */
        public AttributeBuilder clusterScoringFields(Class clazz)
        {
            map.put(Keys.CLUSTER_SCORING_FIELDS, clazz);
            return this;
        }
        
        public AttributeBuilder clusterScoringFields(IObjectFactory factory)
        {
            map.put(Keys.CLUSTER_SCORING_FIELDS, factory);
            return this;
        }

        /**
         * This setter has two overloads, so a bare null is ambiguous and must be cast to one of
         * them.
         */
        public AttributeBuilder unknownWordHandlingStrategy(BellaTroAttributes.UnknownWordHandlingStrategy value)
        {
            map.put(Keys.UNKNOWN_WORD_HANDLING_STRATEGY, value);
            return this;
        }
        
        public AttributeBuilder unknownWordHandlingStrategy(IObjectFactory factory)
        {
            map.put(Keys.UNKNOWN_WORD_HANDLING_STRATEGY, factory);
            return this;
        }

        /**
         * This writes the dotted key "PreprocessingPipeline.stemmerFactory" rather than a
         * hyphenated one.
         */
        public AttributeBuilder carrot2StemmerFactory(IStemmerFactory value)
        {
            map.put(Keys.CARROT2_STEMMER_FACTORY, value);
            return this;
        }
        
        public AttributeBuilder carrot2StemmerFactory(Class clazz)
        {
            map.put(Keys.CARROT2_STEMMER_FACTORY, clazz);
            return this;
        }
        
        public AttributeBuilder carrot2StemmerFactory(IObjectFactory factory)
        {
            map.put(Keys.CARROT2_STEMMER_FACTORY, factory);
            return this;
        }

        /**
         * This writes the dotted key "PreprocessingPipeline.tokenizerFactory", and a bare null is
         * ambiguous among the three overloads.
         */
        public AttributeBuilder carrot2TokenizerFactory(ITokenizerFactory value)
        {
            map.put(Keys.CARROT2_TOKENIZER_FACTORY, value);
            return this;
        }
        
        public AttributeBuilder carrot2TokenizerFactory(Class clazz)
        {
            map.put(Keys.CARROT2_TOKENIZER_FACTORY, clazz);
            return this;
        }
        
        public AttributeBuilder carrot2TokenizerFactory(IObjectFactory factory)
        {
            map.put(Keys.CARROT2_TOKENIZER_FACTORY, factory);
            return this;
        }

        /**
         * A primitive boolean is autoboxed to Boolean on the put, so this overload can never store
         * null.
         */
        public AttributeBuilder useBuiltInWordDatabaseForLabelFiltering(boolean value)
        {
            map.put(Keys.USE_BUILT_IN_WORD_DATABASE_FOR_LABEL_FILTERING, value);
            return this;
        }
        
        public AttributeBuilder useBuiltInWordDatabaseForLabelFiltering(IObjectFactory factory)
        {
            map.put(Keys.USE_BUILT_IN_WORD_DATABASE_FOR_LABEL_FILTERING, factory);
            return this;
        }

        public AttributeBuilder useBuiltInWordDatabaseForStemming(boolean value)
        {
            map.put(Keys.USE_BUILT_IN_WORD_DATABASE_FOR_STEMMING, value);
            return this;
        }
        
        public AttributeBuilder useBuiltInWordDatabaseForStemming(IObjectFactory factory)
        {
            map.put(Keys.USE_BUILT_IN_WORD_DATABASE_FOR_STEMMING, factory);
            return this;
        }

        /**
         * A primitive boolean is stored as Boolean under "use-heuristic-stemming".
         */
        public AttributeBuilder useHeuristicStemming(boolean value)
        {
            map.put(Keys.USE_HEURISTIC_STEMMING, value);
            return this;
        }
        
        public AttributeBuilder useHeuristicStemming(IObjectFactory factory)
        {
            map.put(Keys.USE_HEURISTIC_STEMMING, factory);
            return this;
        }

        /**
         * A String, an array or a List all select this Object overload. An IObjectFactory
         * argument, and a bare null, select the more specific factory overload instead. Both
         * overloads write the same key, so the stored result is identical either way.
         */
        public AttributeBuilder wordDictionary(Object value)
        {
            map.put(Keys.WORD_DICTIONARY, value);
            return this;
        }
        
        public AttributeBuilder wordDictionary(IObjectFactory factory)
        {
            map.put(Keys.WORD_DICTIONARY, factory);
            return this;
        }

        /**
         * Overload choice works as in wordDictionary: an IObjectFactory or a null picks the
         * factory overload, and anything else lands here.
         */
        public AttributeBuilder labelDictionary(Object value)
        {
            map.put(Keys.LABEL_DICTIONARY, value);
            return this;
        }
        
        public AttributeBuilder labelDictionary(IObjectFactory factory)
        {
            map.put(Keys.LABEL_DICTIONARY, factory);
            return this;
        }

        /**
         * Overload choice works as in wordDictionary, with the value written under
         * "synonym-dictionary".
         */
        public AttributeBuilder synonymDictionary(Object value)
        {
            map.put(Keys.SYNONYM_DICTIONARY, value);
            return this;
        }
        
        public AttributeBuilder synonymDictionary(IObjectFactory factory)
        {
            map.put(Keys.SYNONYM_DICTIONARY, factory);
            return this;
        }

        /**
         * A bare null is ambiguous between String and IObjectFactory here, unlike the Object-typed
         * dictionary setters.
         */
        public AttributeBuilder labelTokenDelimiter(String value)
        {
            map.put(Keys.LABEL_TOKEN_DELIMITER, value);
            return this;
        }
        
        public AttributeBuilder labelTokenDelimiter(IObjectFactory factory)
        {
            map.put(Keys.LABEL_TOKEN_DELIMITER, factory);
            return this;
        }

        /**
         * A primitive int is boxed to Integer, so japaneseKeyPhrasesPerDoc(5) stores Integer 5.
         */
        public AttributeBuilder japaneseKeyPhrasesPerDoc(int value)
        {
            map.put(Keys.JAPANESE_KEY_PHRASES_PER_DOC, value);
            return this;
        }
        
        public AttributeBuilder japaneseKeyPhrasesPerDoc(IObjectFactory factory)
        {
            map.put(Keys.JAPANESE_KEY_PHRASES_PER_DOC, factory);
            return this;
        }

        /**
         * A primitive boolean is stored as Boolean under "japanese-allow-subphrase-labels".
         */
        public AttributeBuilder japaneseAllowSubphraseLabels(boolean value)
        {
            map.put(Keys.JAPANESE_ALLOW_SUBPHRASE_LABELS, value);
            return this;
        }
        
        public AttributeBuilder japaneseAllowSubphraseLabels(IObjectFactory factory)
        {
            map.put(Keys.JAPANESE_ALLOW_SUBPHRASE_LABELS, factory);
            return this;
        }

        /**
         * A primitive boolean, so generateLabelHighlights(true) stores Boolean.TRUE, and a bare
         * null resolves to the factory overload below.
         */
        public AttributeBuilder generateLabelHighlights(boolean value)
        {
            map.put(Keys.GENERATE_LABEL_HIGHLIGHTS, value);
            return this;
        }
        
        public AttributeBuilder generateLabelHighlights(IObjectFactory factory)
        {
            map.put(Keys.GENERATE_LABEL_HIGHLIGHTS, factory);
            return this;
        }

    }
}
