/*
 * Carries one request's query, documents, fragments and language, plus a clusters list that starts
 * empty, receives the top-level clusters and is read by PassClusterer to build its cloning set.
 */
package bellatro;

import com.google.common.collect.Lists;

import java.util.List;

import org.welnorix.core.LanguageCode;

public class ClusteringInput
{
    public final String query;

    public final List documents;

    public final List fragments;

    public final LanguageCode languageCode;

    public final List clusters;

    public ClusteringInput(String query, List documents, List fragments, LanguageCode languageCode)
    {
        this.query = query;
        this.documents = documents;
        this.fragments = fragments;
        this.languageCode = languageCode;
        this.clusters = Lists.newArrayList();
    }
}
