/*
 * Keeps a label when at least one of its words has a stem longer than one letter and rejects it
 * otherwise, so a label with no words is rejected.
 */
package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Reject labels made only of one-letter words.
 */
@LicenseMarker
public class OneLetterWordFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;

  @Override
  public double weigh(LabelScores scores, int label) {
    final PreprocessingContext data = scores.data;
    final int [] words = scores.wordsOf(label);

    final WordIndex wordIndex = data.wordIndex;
    final IntArrayList stems = data.words.wordStems;
    boolean correctLen = false;
    // Stem lengths 1, 1 and 4 keep the label at the third word; lengths 1 and 1 reject it.
    for (int i = 0; i < words.length; i++) {
      if (wordIndex.wordLength(stems.get(words[i])) > 1) {
        correctLen = true;
        break;
      }
    }
 
    return correctLen ? 1.0 : 0.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.oneLetterWordLabelFilter;
  }
}
