// Stand-in for the host framework: clustering of documents in one language.
package org.welnorix.text.clustering;

import java.util.List;

import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;

/**
 * Clusters documents all in one language.
 */
public interface IMonolingualClusteringAlgorithm
{
    List<Cluster> process(List<Document> documents, LanguageCode language);
}
