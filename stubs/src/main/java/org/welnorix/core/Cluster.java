// Stand-in for the host framework: a cluster of documents with label phrases and subclusters.
package org.welnorix.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cluster: label phrases (the first is the label), its own documents, subclusters, a score and
 * free-form attributes. Equality is identity.
 */
public final class Cluster
{
    private final List<String> phrases = new ArrayList<String>();
    private final List<Document> documents = new ArrayList<Document>();
    private final List<Cluster> subclusters = new ArrayList<Cluster>();
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    private Double score;
    private boolean otherTopics;

    public Cluster addPhrases(String... phrases)
    {
        this.phrases.addAll(Arrays.asList(phrases));
        return this;
    }

    public Cluster addPhrases(Iterable<String> phrases)
    {
        for (String phrase : phrases)
        {
            this.phrases.add(phrase);
        }
        return this;
    }

    public List<String> getPhrases()
    {
        return phrases;
    }

    /**
     * Stores the value itself (not a copy), so later changes to it show.
     */
    public <T> Cluster setAttribute(String key, T value)
    {
        attributes.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String key)
    {
        return (T) attributes.get(key);
    }

    Map<String, Object> getAttributes()
    {
        return attributes;
    }

    public Cluster addDocument(Document document)
    {
        documents.add(document);
        return this;
    }

    /** This cluster's own documents, without those of its subclusters. */
    public List<Document> getDocuments()
    {
        return documents;
    }

    /**
     * Own documents followed by those of all subclusters (depth first), each document once.
     */
    public List<Document> getAllDocuments()
    {
        final Set<Document> all = new LinkedHashSet<Document>();
        collectDocuments(all);
        return new ArrayList<Document>(all);
    }

    private void collectDocuments(Set<Document> all)
    {
        all.addAll(documents);
        for (Cluster subcluster : subclusters)
        {
            subcluster.collectDocuments(all);
        }
    }

    public Cluster addSubclusters(Cluster... subclusters)
    {
        this.subclusters.addAll(Arrays.asList(subclusters));
        return this;
    }

    public List<Cluster> getSubclusters()
    {
        return subclusters;
    }

    public Cluster setOtherTopics(boolean otherTopics)
    {
        this.otherTopics = otherTopics;
        return this;
    }

    public boolean isOtherTopics()
    {
        return otherTopics;
    }

    public Cluster setScore(Double score)
    {
        this.score = score;
        return this;
    }

    public Double getScore()
    {
        return score;
    }
}
