package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

import org.welnorix.text.util.MutableCharArray;

/**
 * Removes labels whose last word ends with a genitive ('s or a trailing apostrophe). 
 */
@LicenseMarker
public class TrailingGenitiveFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;
  
  private final MutableCharArray buffer = new MutableCharArray();

  /**
   * Check if last word of the label is a genitive
   */
  @Override
  public double weigh(LabelScores scores, int label) {
    final PreprocessingContext data = scores.data;
    final int[] words = scores.wordsOf(label);

    final WordIndex wordIndex = data.wordIndex;
    // Only the stem of the last word is checked. The label must have at least one word.
    final int stem = data.words.wordStems.get(words[words.length - 1]);

    final boolean correctLabel;
    // The check below reads two characters, so shorter stems are skipped.
    if (wordIndex.wordLength(stem) < 2) {
      // Too short to end with a genitive.
      correctLabel = true;
    } else {
      wordIndex.copyWord(stem, buffer);
      final int length = buffer.length(); 
      final boolean endsWith_s = 
          buffer.charAt(length - 2) == '\'' && buffer.charAt(length - 1) == 's';
      final boolean endsWith_apos = buffer.charAt(length - 1) == '\''; 
      
      // A stem ending in "'s" or in a lone apostrophe gives 0.0, which rejects the label.
      correctLabel = !endsWith_s && !endsWith_apos;
    }
    return correctLabel ? 1.0 : 0.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.trailingGenitiveLabelFilter;
  }
}
