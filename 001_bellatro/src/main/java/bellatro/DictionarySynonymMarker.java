/*
 * Assigns each term the synonym index that the injected SynonymFilter returns for it, or -1 when
 * the filter returns null. The same filter result can also carry a synonym object. These objects
 * are collected in a map keyed by index and returned with the ids as SynonymMarks. The attributes
 * object only decides whether the marker is enabled.
 */
package bellatro;

import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Arrays;

/**
 * Dictionary-based synonym marker. 
 */
public class DictionarySynonymMarker implements SynonymMarker
{
    private BellaTroAttributes attributes;
    private SynonymFilter synonymLookup;

    public DictionarySynonymMarker(BellaTroAttributes attributes, SynonymFilter lookup)
    {
        this.attributes = attributes;
        this.synonymLookup = lookup;
    }
    
    public SynonymMarks markSynonyms(Term[][] normalizedVariants, int[][] labelFlags, Term[] exactWords)
    {
        // Ids start at -1, meaning no synonym, and change only for positions the filter
        // recognises.
        final int[] ids = new int [normalizedVariants.length];
        Arrays.fill(ids, -1);
        final IntObjectOpenHashMap synonymMap = new IntObjectOpenHashMap();

        for (int i = 0; i < normalizedVariants.length; i++)
        {
            // Position i of exactWords, normalizedVariants and labelFlags belong to the same term.
            // labelFlags may be null, and the filter then gets null flags.
            final SynonymFilter.Result result = synonymLookup.lookup(
                exactWords[i], normalizedVariants[i], labelFlags != null ? labelFlags[i] : null);
            
            if (result != null)
            {
                ids[i] = result.index;
                // The map is keyed by synonym index, so terms sharing an index also share one
                // entry; a later put overwrites an earlier one.
                if (result.synonym != null)
                    synonymMap.put(result.index, result.synonym);
            }
        }

        return new SynonymMarks(ids, synonymMap);
    }

    public boolean isEnabled()
    {
        return attributes.dictionarySynonymMarkerEnabled;
    }
}
