/*
 * Groups words into synonym sets when they become the same word once spaces, dashes, dots and
 * slashes are dropped and case is folded. Each exact word gets a 64-bit polynomial key over its
 * kept characters. Words with equal keys share a group number, counted up from 0. A word with no
 * partner keeps -1. Only the exact words are used; the normalized variants and label flags only
 * set the size of the result.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Marks words that differ only in spaces, dashes, dots, slashes or case as synonyms.
 */
@LicenseMarker
public class DashedWordsSynonymMarker implements SynonymMarker
{
    private BellaTroAttributes options;

    public SynonymMarks markSynonyms(Term[][] normalizedVariants, int[][] labelFlags, Term[] exactWords)
    {
        // The marks are sized by normalizedVariants, but the loop walks exactWords, so the caller
        // passes arrays of matching length.
        final SynonymMarks marks = SynonymMarks.create(normalizedVariants.length);

        final long [] keys = computeWordKeys(exactWords);

        int group = 0;
        final int [] synonymMarks = marks.ids;

        // Example: "e-mail", "Email", "fax" gives "e-mail" and "Email" group 0, and "fax" stays -1
        // because it has no partner.
        for (int i = 0; i < exactWords.length; i++) {
            // A word already taken by an earlier group is skipped, so each word ends up in at most
            // one group.
            if (synonymMarks[i] != -1) continue;
            
            boolean dups = false;
            final long key = keys[i];
            for (int j = i + 1; j < exactWords.length; j++) {
                if (synonymMarks[j] == -1 && keys[j] == key) {
                    dups = true;
                    synonymMarks[j] = group;
                }
            }
            // The group number is used only when a partner was found, so numbers stay consecutive.
            if (dups) {
                synonymMarks[i] = group;
                group++;
            }
        }
        
        return marks;
    }

    private long[] computeWordKeys(Term[] exactWords)
    {
        // Hash of the lowercased word, skipping spaces, dashes, dots and slashes.
        final long [] keys = new long [exactWords.length];
        for (int i = 0; i < keys.length; i++) {
            long key = 0;
            for (int j = 0, max = exactWords[i].length(); j < max; j++) {
                final char c = exactWords[i].charAt(j);
                if (c == ' ' || c == '-' || c == '.' || c == '/') continue;
                // Each kept character is lowercased and folded in as key*31+c, with long overflow
                // wrapping around.
                key = 31L * key + Character.toLowerCase(c);
            }
            keys[i] = key;
        }
        
        return keys;
	}

	public boolean isEnabled()
    {
        return options.dashedWordsSynonymMarkerEnabled;
    }
}
