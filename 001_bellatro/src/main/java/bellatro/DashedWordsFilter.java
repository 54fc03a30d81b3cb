/*
 * Rejects a label when the stem text of any of its words begins or ends with a dash, returning 0.0
 * so the base filter zeroes its score; otherwise it returns 1.0 and the score stays unchanged.
 */
package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.bellatro.BellaTroAttributes;

import org.welnorix.text.util.MutableCharArray;

/**
 * Remove labels that contain words with a dash on either the 
 * first or the last letter.
 */
@LicenseMarker
public class DashedWordsFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;

  /**
   * Reused by every weigh call to hold the copied stem text, so it carries state from one call to
   * the next.
   */
  private final MutableCharArray buffer = new MutableCharArray();

  @Override
  public double weigh(LabelScores scores, int label) {
    final PreprocessingContext data = scores.data;
    final int [] words = scores.wordsOf(label);

    final WordIndex wordIndex = data.wordIndex;
    final IntArrayList stems = data.words.wordStems;
    boolean correctMatch = true;
    // Stops at the first dashed stem; for example stems "x" and "-based" give 0.0 at the second
    // word.
    for (int i = 0; i < words.length; i++) {
      wordIndex.copyWord(stems.get(words[i]), buffer);
      if (buffer.charAt(0) == '-' || buffer.charAt(buffer.length() - 1) == '-') {
        correctMatch = false;
        break;
      }
    }
    
    return correctMatch ? 1.0 : 0.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.dashedWordsLabelFilter;
  }
}
