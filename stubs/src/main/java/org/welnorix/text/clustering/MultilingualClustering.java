// Stand-in for the host framework: splits documents by language and joins the per-language clusters.
package org.welnorix.text.clustering;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.attribute.Bindable;

/**
 * Clusters documents of several languages: each language's documents are clustered on their own
 * and the results are joined as the {@link LanguageAggregationStrategy} says.
 */
@Bindable
public class MultilingualClustering
{
    /**
     * How the clusters of several languages are joined.
     */
    public enum LanguageAggregationStrategy
    {
        /**
         * The clusters of the language with the most documents stay at the top level; the clusters
         * of every other language go under one top-level cluster labelled with that language. All
         * other-topics clusters are joined into one, kept last.
         */
        FLATTEN_MAJOR_LANGUAGE
    }

    public LanguageAggregationStrategy languageAggregationStrategy =
        LanguageAggregationStrategy.FLATTEN_MAJOR_LANGUAGE;

    /** Language of documents that have none. */
    public LanguageCode defaultLanguage = LanguageCode.ENGLISH;

    /**
     * Groups the documents by language (input order kept within a group) and calls the algorithm
     * once per group with that group's own list. With no documents the algorithm is not called and
     * the result is empty; with one language the algorithm's list is returned as it is.
     */
    public List<Cluster> process(List<Document> documents, IMonolingualClusteringAlgorithm algorithm)
    {
        final Map<LanguageCode, List<Document>> byLanguage = new LinkedHashMap<LanguageCode, List<Document>>();
        for (Document document : documents)
        {
            final LanguageCode language = document.getLanguage() != null ? document.getLanguage() : defaultLanguage;
            List<Document> group = byLanguage.get(language);
            if (group == null)
            {
                group = new ArrayList<Document>();
                byLanguage.put(language, group);
            }
            group.add(document);
        }

        if (byLanguage.isEmpty())
        {
            return new ArrayList<Cluster>();
        }
        if (byLanguage.size() == 1)
        {
            final Map.Entry<LanguageCode, List<Document>> only = byLanguage.entrySet().iterator().next();
            return algorithm.process(only.getValue(), only.getKey());
        }

        // Languages by falling document count; the first is the major one.
        final List<LanguageCode> languages = new ArrayList<LanguageCode>(byLanguage.keySet());
        languages.sort((a, b) -> byLanguage.get(b).size() - byLanguage.get(a).size());

        final List<Cluster> result = new ArrayList<Cluster>();
        final List<Cluster> otherTopics = new ArrayList<Cluster>();
        for (LanguageCode language : languages)
        {
            final List<Cluster> topics = new ArrayList<Cluster>();
            for (Cluster cluster : algorithm.process(byLanguage.get(language), language))
            {
                (cluster.isOtherTopics() ? otherTopics : topics).add(cluster);
            }

            if (language == languages.get(0))
            {
                result.addAll(topics);
            }
            else if (!topics.isEmpty())
            {
                final Cluster languageCluster = new Cluster();
                languageCluster.addPhrases(displayName(language));
                languageCluster.addSubclusters(topics.toArray(new Cluster [topics.size()]));
                result.add(languageCluster);
            }
        }

        if (otherTopics.size() == 1)
        {
            result.add(otherTopics.get(0));
        }
        else if (otherTopics.size() > 1)
        {
            final Cluster joined = new Cluster();
            joined.addPhrases(otherTopics.get(0).getPhrases());
            joined.setOtherTopics(true);
            for (Cluster cluster : otherTopics)
            {
                for (Document document : cluster.getAllDocuments())
                {
                    joined.addDocument(document);
                }
            }
            result.add(joined);
        }
        return result;
    }

    /** For example "Chinese Simplified" for CHINESE_SIMPLIFIED. */
    private static String displayName(LanguageCode language)
    {
        final StringBuilder name = new StringBuilder();
        for (String word : language.name().split("_"))
        {
            name.append(name.length() > 0 ? " " : "")
                .append(word.charAt(0))
                .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
