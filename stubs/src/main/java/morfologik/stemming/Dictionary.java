// Stand-in for the morphology dictionary library (built-in word database): only what the engine calls.
package morfologik.stemming;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A read-only word database. The stand-in format of the data stream is UTF-8 text, one entry a
 * line: <code>word TAB stem TAB tag</code> (stem and tag may be empty or left out). The info
 * stream (metadata) is not used.
 */
public final class Dictionary
{
    /** All entries, in file order. */
    final List<WordData> entries;

    /** Entries by exact word form. */
    final Map<String, List<WordData>> byWord;

    private Dictionary(List<WordData> entries, Map<String, List<WordData>> byWord)
    {
        this.entries = entries;
        this.byWord = byWord;
    }

    /**
     * Reads a dictionary from its data and info streams and closes both.
     */
    public static Dictionary readAndClose(InputStream dict, InputStream info) throws IOException
    {
        try
        {
            final List<WordData> entries = new ArrayList<WordData>();
            final Map<String, List<WordData>> byWord = new HashMap<String, List<WordData>>();
            final BufferedReader reader = new BufferedReader(
                new InputStreamReader(dict, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (line.isEmpty())
                {
                    continue;
                }
                final String [] columns = line.split("\t", -1);
                final String stem = (columns.length > 1 && !columns[1].isEmpty() ? columns[1] : null);
                final String tag = (columns.length > 2 ? columns[2] : "");
                final WordData entry = new WordData(columns[0], stem, tag);
                entries.add(entry);
                List<WordData> forms = byWord.get(columns[0]);
                if (forms == null)
                {
                    byWord.put(columns[0], forms = new ArrayList<WordData>(1));
                }
                forms.add(entry);
            }
            return new Dictionary(Collections.unmodifiableList(entries), byWord);
        }
        finally
        {
            try
            {
                dict.close();
            }
            finally
            {
                info.close();
            }
        }
    }
}
