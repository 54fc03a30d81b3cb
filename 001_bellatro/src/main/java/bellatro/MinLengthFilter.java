/*
 * Keeps a label only when the letter counts of its words' stems add up to at least minLength,
 * returning 1.0 to keep it and 0.0 to reject it.
 */
package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Reject labels whose words together have fewer than <code>minLength</code> letters.
 */
@LicenseMarker
public class MinLengthFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;

  private final int minLength;
  
  public MinLengthFilter(int minLength) {
    this.minLength = minLength;
  }

  @Override
  public double weigh(LabelScores scores, int label) {
    final PreprocessingContext data = scores.data;
    final int [] words = scores.wordsOf(label);

    final WordIndex wordIndex = data.wordIndex;
    final IntArrayList stems = data.words.wordStems;
    int sumOfLen = 0;
    boolean correctLen = false;
    // Stops summing once the running total reaches minLength; with minLength 5 and stem lengths 2
    // and 3, the label is kept at the second word, while lengths 2 and 2 give 4 and reject it.
    for (int i = 0; i < words.length; i++) {
      sumOfLen += wordIndex.wordLength(stems.get(words[i]));
      if (sumOfLen >= minLength) {
        correctLen = true;
        break;
      }
    }
    // Matters only when the loop never runs: with no words, the sum of 0 passes just if minLength
    // is zero or less.
    if (!correctLen) {
      correctLen = sumOfLen >= minLength;
    }
 
    return correctLen ? 1.0 : 0.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.minLengthLabelFilter;
  }
}
