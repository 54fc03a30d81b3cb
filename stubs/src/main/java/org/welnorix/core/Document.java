// Stand-in for the host framework: a document to cluster, a map of named fields.
package org.welnorix.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A document: named fields, among them {@link #TITLE}, {@link #SUMMARY} and {@link #LANGUAGE}.
 * Equality is identity.
 */
public final class Document
{
    public static final String TITLE = "title";
    public static final String SUMMARY = "snippet";
    public static final String LANGUAGE = "language";

    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public Document(String title, String summary)
    {
        fields.put(TITLE, title);
        fields.put(SUMMARY, summary);
    }

    private Document()
    {
    }

    public Object getField(String name)
    {
        return fields.get(name);
    }

    /** All fields in the order they were first set (the map itself). */
    Map<String, Object> getFields()
    {
        return fields;
    }

    public String getTitle()
    {
        return (String) fields.get(TITLE);
    }

    public String getSummary()
    {
        return (String) fields.get(SUMMARY);
    }

    public LanguageCode getLanguage()
    {
        return (LanguageCode) fields.get(LANGUAGE);
    }

    public void setLanguage(LanguageCode language)
    {
        fields.put(LANGUAGE, language);
    }

    /**
     * A new document with a copy of this one's fields (the values themselves are shared).
     */
    @Override
    public Document clone()
    {
        final Document copy = new Document();
        copy.fields.putAll(fields);
        return copy;
    }
}
