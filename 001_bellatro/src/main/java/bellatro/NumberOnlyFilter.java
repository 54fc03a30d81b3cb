package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Remove labels in which every word carries the number flag.
 */
@LicenseMarker
public class NumberOnlyFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;

  @Override
  public double weigh(LabelScores scores, int label) {
    final int [] words = scores.wordsOf(label);
    boolean hasNonNumbers = false;
    // One word without NUMERIC_FLAG keeps the label. A label with no words is rejected.
    for (int w : words) {
      if ((scores.flagsOf(w) & PreprocessingContext.Words.NUMERIC_FLAG) == 0) {
        hasNonNumbers |= true;
        break;
      }
    }
    return hasNonNumbers ? 1.0 : 0.0;
  }

  @Override
  public boolean isEnabled() {
    return attributes.numberOnlyLabelFilter;
  }
}
