/*
 * Adapts the clustering engine to the pipeline component contract. `init` picks a cached license
 * verifier for the configured or default license source and checks whether Japanese is licensed.
 * It also builds the language model shared by all instances and injects the attributes and
 * verifier into the engine. `process` trims the documents to the licensed limit and, if enabled,
 * tags untagged documents with a detected language through cloned surrogates. It then hands them
 * to multilingual clustering, which calls back into the engine once per language group, and
 * publishes the result in `_clusters`. `init` must run before `process`, because the limit and
 * detection steps use the verifier and detector it sets.
 */
package com.carrotsearch.bellatro;

import com.carrotsearch.licensing.LicenseException;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import bellatro.ClusterNode;
import bellatro.LanguageDetector;
import bellatro.LanguageModel;
import bellatro.LicenseDates;
import bellatro.LicenseMarker;
import bellatro.LicenseVerifier;
import bellatro.BellaTroClusterer;
import bellatro.ScoredLabel;
import bellatro.SingleResourceLocator;

import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.IClusteringAlgorithm;
import org.welnorix.core.IControllerContext;
import org.welnorix.core.LanguageCode;
import org.welnorix.core.ProcessingComponentBase;
import org.welnorix.core.attribute.CommonAttributes;
import org.welnorix.core.attribute.Internal;
import org.welnorix.core.attribute.Processing;
import org.welnorix.text.clustering.IMonolingualClusteringAlgorithm;
import org.welnorix.text.clustering.MultilingualClustering;
import org.welnorix.util.annotations.AspectModified;
import org.welnorix.util.attribute.Attribute;
import org.welnorix.util.attribute.AttributeBinderInjector;
import org.welnorix.util.attribute.Bindable;
import org.welnorix.util.attribute.Input;
import org.welnorix.util.attribute.Output;
import org.welnorix.util.attribute.Required;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.ResourceLookup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BellaTro adapter for the Carrot2 pipeline. Delegates clustering to {@link BellaTroClusterer}
 * (cluster on {@link #process()} call).
 */
@Bindable(inherit = CommonAttributes.class)
public final class BellaTroClusteringAlgorithm extends ProcessingComponentBase
    implements IClusteringAlgorithm
{
    private static final Logger logger = LoggerFactory.getLogger(BellaTroClusteringAlgorithm.class);
    
    // Carrot2 pipeline data
    @Processing
    @Input
    @Internal
    @Attribute(key = "query", inherit = true)
    public String query = null;

    /**
     * Replaced during `process`, first by the license-limited prefix and then, with recognition
     * on, by the list holding language-tagged clones.
     */
    @Processing
    @Input
    @Output
    @Required
    @Internal
    @Attribute(key = "documents", inherit = true)
    public List<Document> _documents;

    /**
     * Its incoming value is passed to the engine for every language group before the field is
     * overwritten with the output clusters.
     */
    @Processing
    @Input
    @Output
    @Internal
    @Attribute(key = "clusters", inherit = true)
    public List<Cluster> _clusters = null;

    // Clustering data: attributes, engine, language detection and license checking.
    public final BellaTroAttributes attributes = new BellaTroAttributes();

    /**
     * Receives the attributes and license verifier by injection in `init`; `dispose` drops the
     * reference.
     */
    private BellaTroClusterer engine = new BellaTroClusterer();
    private LanguageDetector languageDetector;
    public final MultilingualClustering multilingualClustering = new MultilingualClustering();

    /**
     * Shared by every instance and keyed by license lookup, so components using the same license
     * source share one verifier; access is guarded by locking the map itself.
     */
    private final static Map<ResourceLookup, LicenseVerifier> licenseCache = Maps.newHashMap();
    private LicenseVerifier licenseChecker;

    /**
     * Cleared when the Japanese product check throws; language detection then leaves documents
     * detected as Japanese untagged.
     */
    private boolean japaneseEnabled;
    /**
     * Created lazily under the class lock in `init` and reused by all instances.
     */
    private static LanguageModel languageModel;

    @SuppressWarnings("deprecation")
    public BellaTroClusteringAlgorithm()
    {
        this.multilingualClustering.languageAggregationStrategy =
            MultilingualClustering.LanguageAggregationStrategy.FLATTEN_MAJOR_LANGUAGE;
    }

    @Override
    public void init(IControllerContext context)
    {
        super.init(context);

        // Must come before the product check and the injection below, which both use the verifier.
        licenseChecker = getLicenseChecker();
        japaneseEnabled = true;
        try
        {
            // Signals a missing license only by throwing `LicenseException`, so the flag set above
            // stays true exactly when no exception occurs.
            licenseChecker.checkProductSilently(LicenseDates.today(), "BellaTro Japanese");
        }
        catch (LicenseException e)
        {
            japaneseEnabled = false;
        }

        // The language model is built once and shared by all instances.
        synchronized (BellaTroClusteringAlgorithm.class)
        {
            // The first `init` builds the model from the ISO codes of every `LanguageCode` value;
            // later calls skip this, but each instance still gets its own detector over the shared
            // model.
            if (languageModel == null)
            {
                final Set<String> languages = Sets.newHashSet();
                for (LanguageCode lc : LanguageCode.values())
                {
                    languages.add(lc.getIsoCode());
                }
                languageModel = LanguageModel.create(languages);
            }
            languageDetector = new LanguageDetector(languageModel);
        }

        // Capture all attributes and bind them to the engine.
        AttributeBinderInjector.injectByType(
            LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(
                BellaTroAttributes.class, attributes, 
                LicenseVerifier.class, licenseChecker),
            engine);
    }

    // Run clustering.
    @Override
    public void process()
    {
        // Runs before detection, so only the kept prefix of documents is cloned and examined.
        limitDocuments();

        // Original documents keyed by their language-tagged surrogates.
        final IdentityHashMap<Document, Document> originalDocuments = Maps.newIdentityHashMap();

        final List<Document> documents;
        if (this.attributes.languageRecognition)
        {
            documents = detectLanguages(originalDocuments, _documents);
            // Publishing the transformed list makes the output documents the same objects the
            // clusters were built from.
            _documents = documents;
        }
        else
        {
            documents = _documents;
        }

        // Copied to a final local so the anonymous callback below can pass the incoming clusters
        // to the engine.
        final List<Cluster> clusters = _clusters;

        // Clustering comes here.
        final List<Cluster> rawClusters = multilingualClustering.process(
            documents, new IMonolingualClusteringAlgorithm()
            {
                // Called by multilingual clustering once per language group, with that group's
                // documents.
                @Override
                public List<Cluster> process(List<Document> documents, LanguageCode language)
                {
                    return clusterMonolingual(documents, clusters, language);
                }
            });

        // Fixed label score for the trailing other-topics cluster.
        if (!rawClusters.isEmpty())
        {
            // Only the last cluster is examined; if it is the other-topics group it gets a
            // one-element score list holding -1.
            Cluster c = rawClusters.get(rawClusters.size() - 1);
            if (c.isOtherTopics())
            {
                c.setAttribute("label-scores", Lists.newArrayList(-1d));
            }
        }

        _clusters = rawClusters;
    }

    private LicenseVerifier getLicenseChecker()
    {
        ResourceLookup lookup;
        // A configured license becomes the sole source; otherwise the verifier's default lookup is
        // used.
        if (attributes.license != null) 
        {
            // If license is specified, use it as the only source of license information.
            lookup = new ResourceLookup(new IResourceLocator[] {new SingleResourceLocator(attributes.license)});
        }
        else
        {
            lookup = LicenseVerifier.createDefaultLookup();
        }

        LicenseVerifier checker;
        synchronized (licenseCache)
        {
            checker = licenseCache.get(lookup);
            if (checker == null)
            {
                checker = new LicenseVerifier(lookup);
                licenseCache.put(lookup, checker);
            }
        }

        return checker;
    }

    /**
     * Limit the number of documents to the largest document limit of the
     * licensed products.
     */
    @AspectModified("Product list substitution in the .NET version.")
    private void limitDocuments()
    {
        final String name = "document-limit";
        final String[] products = { "BellaTro", "XSEARCH" };
        // Returns the subset of the listed products whose licenses are valid today.
        final Set<String> valid = licenseChecker.checkProducts(LicenseDates.today(), products);

        // The largest limit among valid products wins. For example, limits of 100 and 500 give
        // 500. A result of 0, when no valid product defines the attribute, means no trimming, and
        // a non-numeric value makes `parseInt` throw `NumberFormatException`.
        int documentLimit = 0;
        for (String product : valid)
        {
            final String value = licenseChecker.getAttribute(product, name);
            if (value != null)
            {
                documentLimit = Math.max(documentLimit, Integer.parseInt(value));
            }
        }

        if (documentLimit > 0 && _documents.size() > documentLimit)
        {
            // `subList` returns a view backed by the original list, not a copy.
            _documents = _documents.subList(0, documentLimit);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Cluster> clusterMonolingual(List<Document> documents, List<Cluster> clusters, LanguageCode language)
    {
        // The engine returns `ClusterNode` trees, and each is converted against the same
        // language-group document list it was built from.
        List<ClusterNode> rawClusters = engine.cluster(query, documents, clusters, language, attributes, licenseChecker);
        List<Cluster> toReturn = Lists.newArrayList();
        for (ClusterNode n : rawClusters)
        {
            toReturn.add(ClusterNode.toCluster(n, documents));
        }
        return toReturn;
    }

    private List<Document> detectLanguages(
        final IdentityHashMap<Document, Document> originalDocuments, final List<Document> documents)
    {
        final List<Document> transformed = Lists
            .newArrayListWithCapacity(documents.size());

        final StringBuilder buffer = new StringBuilder();
        for (Document original : documents)
        {
            // Documents that already carry a language pass through as they are, as do those whose
            // detection falls below the threshold or maps to no usable code.
            Document d = original;
            if (d.getLanguage() == null)
            {
                // One buffer is reused for all documents, so it is cleared before each title and
                // summary are joined.
                buffer.setLength(0);
                buffer.append(d.getTitle()).append(' ').append(d.getSummary());
    
                if (this.attributes.inputNormalizationForLanguageRecognition)
                {
                    // Optionally lowercase the input before detection.
                    final String content = buffer.toString().toLowerCase(Locale.ROOT);
                    buffer.setLength(0);
                    buffer.append(content);
                }

                final ScoredLabel label = languageDetector.detect(buffer, true);
                // The threshold is inclusive: a confidence equal to the minimum is accepted.
                if (label.confidence >= this.attributes.minLanguageRecognitionConfidence)
                {
                    LanguageCode languageCode = LanguageCode.forISOCode(label.getLabel());
                    // Unlicensed Japanese is treated like an unrecognized language, so the
                    // document keeps no language.
                    if (languageCode == LanguageCode.JAPANESE && !japaneseEnabled) {
                        languageCode = null;
                    }
                    if (languageCode != null)
                    {
                        // Create a surrogate document.
                        d = d.clone();
                        d.setLanguage(languageCode);
                        originalDocuments.put(d, original);
                    }
                }                
            }
            transformed.add(d);
        }
        return transformed;
    }

    public void dispose()
    {
        engine = null;
    }
}
