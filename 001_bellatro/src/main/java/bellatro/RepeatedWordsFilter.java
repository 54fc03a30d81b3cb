/*
 * Rejects a label whose word index array holds the same index twice, comparing word indices rather
 * than stems.
 */
package bellatro;

import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Remove labels that contain repeated words (word equality, not stem equality).
 */
@LicenseMarker
public class RepeatedWordsFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;

  @Override
  public double weigh(LabelScores scores, int label) {
    final int [] words = scores.wordsOf(label);
    final IntOpenHashSet seenWords = new IntOpenHashSet(words.length);
    boolean repeats = false; 
    // Checks before adding, so the first repeat ends the scan: indices 3, 7, 3 return 0.0 at the
    // third entry.
    for (int i = 0; i < words.length; i++) {
      if (seenWords.contains(words[i])) {
        repeats = true;
        break;
      }
      seenWords.add(words[i]);
    }
    return repeats ? 0.0 : 1.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.repeatedWordsLabelFilter;
  }
}
