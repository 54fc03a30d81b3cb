// Stand-in for the host framework: the attributes after processing, with a JSON writer.
package org.welnorix.core;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute map after a {@link Controller#process} call: the inputs and every component's
 * outputs.
 */
public final class ProcessingResult
{
    private final Map<String, Object> attributes;

    ProcessingResult(Map<String, Object> attributes)
    {
        this.attributes = attributes;
    }

    @SuppressWarnings("unchecked")
    public List<Document> getDocuments()
    {
        return (List<Document>) attributes.get("documents");
    }

    @SuppressWarnings("unchecked")
    public List<Cluster> getClusters()
    {
        return (List<Cluster>) attributes.get("clusters");
    }

    /**
     * Writes the documents and the cluster tree as one JSON object (ASCII only: other characters
     * are written as <code>\\uXXXX</code> escapes). The writer is not closed.
     * 
     * <pre>
     * {"documents":[{"id":0,"title":..,"snippet":..,"language":"en"},..],
     *  "clusters":[{"id":0,"phrases":[..],"score":..,"size":..,"documents":[0,..],
     *               "attributes":{"label-scores":[..],"other-topics":true,..},"clusters":[..]},..]}
     * </pre>
     * 
     * A document's id is its position in {@link #getDocuments()}; a cluster's "documents" are
     * its own ones, "size" counts those of its subclusters too. Cluster ids are unique (pre-order).
     * Fields, a score or attributes that are null are left out; NaN and infinite numbers are
     * written as null.
     */
    public void serializeJson(Writer writer) throws IOException
    {
        final List<Document> documents = getDocuments() != null ? getDocuments() : Collections.<Document> emptyList();
        final List<Cluster> clusters = getClusters() != null ? getClusters() : Collections.<Cluster> emptyList();
        final Map<Document, Integer> ids = new IdentityHashMap<Document, Integer>();

        writer.write("{\"documents\":[");
        for (int i = 0; i < documents.size(); i++)
        {
            final Document document = documents.get(i);
            ids.put(document, i);
            writer.write(i > 0 ? ",{\"id\":" : "{\"id\":");
            writer.write(Integer.toString(i));
            writeEntries(writer, document.getFields(), false);
            writer.write('}');
        }
        writer.write("],\"clusters\":");
        writeClusters(writer, clusters, ids, new int [] {0});
        writer.write('}');
        writer.flush();
    }

    private static void writeClusters(Writer writer, List<Cluster> clusters, Map<Document, Integer> ids,
        int [] nextId) throws IOException
    {
        writer.write('[');
        for (int i = 0; i < clusters.size(); i++)
        {
            final Cluster cluster = clusters.get(i);
            writer.write(i > 0 ? ",{\"id\":" : "{\"id\":");
            writer.write(Integer.toString(nextId[0]++));
            writer.write(",\"phrases\":");
            writeValue(writer, cluster.getPhrases());
            if (cluster.getScore() != null)
            {
                writer.write(",\"score\":");
                writeValue(writer, cluster.getScore());
            }
            writer.write(",\"size\":");
            writer.write(Integer.toString(cluster.getAllDocuments().size()));
            writer.write(",\"documents\":[");
            boolean first = true;
            for (Document document : cluster.getDocuments())
            {
                final Integer id = ids.get(document);
                if (id != null)
                {
                    writer.write(first ? "" : ",");
                    writer.write(id.toString());
                    first = false;
                }
            }
            writer.write("],\"attributes\":{");
            if (cluster.isOtherTopics())
            {
                writer.write("\"other-topics\":true");
            }
            writeEntries(writer, cluster.getAttributes(), !cluster.isOtherTopics());
            writer.write("},\"clusters\":");
            writeClusters(writer, cluster.getSubclusters(), ids, nextId);
            writer.write('}');
        }
        writer.write(']');
    }

    /**
     * Writes the non-null entries as <code>"key":value</code> pairs, each preceded by a comma
     * except the first when <code>first</code> is set.
     */
    private static void writeEntries(Writer writer, Map<?, ?> entries, boolean first) throws IOException
    {
        for (Map.Entry<?, ?> e : entries.entrySet())
        {
            if (e.getValue() != null)
            {
                writer.write(first ? "" : ",");
                writeString(writer, String.valueOf(e.getKey()));
                writer.write(':');
                writeValue(writer, e.getValue());
                first = false;
            }
        }
    }

    private static void writeValue(Writer writer, Object value) throws IOException
    {
        if (value == null)
        {
            writer.write("null");
        }
        else if (value instanceof Double || value instanceof Float)
        {
            final double d = ((Number) value).doubleValue();
            writer.write(Double.isNaN(d) || Double.isInfinite(d) ? "null" : value.toString());
        }
        else if (value instanceof Number || value instanceof Boolean)
        {
            writer.write(value.toString());
        }
        else if (value instanceof LanguageCode)
        {
            writeString(writer, ((LanguageCode) value).getIsoCode());
        }
        else if (value instanceof Map)
        {
            writer.write('{');
            writeEntries(writer, (Map<?, ?>) value, true);
            writer.write('}');
        }
        else if (value instanceof Collection || value.getClass().isArray())
        {
            final Object [] elements = value instanceof Collection ? ((Collection<?>) value).toArray()
                : toObjectArray(value);
            writer.write('[');
            for (int i = 0; i < elements.length; i++)
            {
                writer.write(i > 0 ? "," : "");
                writeValue(writer, elements[i]);
            }
            writer.write(']');
        }
        else
        {
            writeString(writer, value.toString());
        }
    }

    private static Object [] toObjectArray(Object array)
    {
        final Object [] elements = new Object [Array.getLength(array)];
        for (int i = 0; i < elements.length; i++)
        {
            elements[i] = Array.get(array, i);
        }
        return elements;
    }

    private static void writeString(Writer writer, String s) throws IOException
    {
        writer.write('"');
        for (int i = 0; i < s.length(); i++)
        {
            final char c = s.charAt(i);
            if (c == '"' || c == '\\')
            {
                writer.write('\\');
                writer.write(c);
            }
            else if (c < 0x20 || c > 0x7e)
            {
                writer.write(String.format("\\u%04x", (int) c));
            }
            else
            {
                writer.write(c);
            }
        }
        writer.write('"');
    }
}
