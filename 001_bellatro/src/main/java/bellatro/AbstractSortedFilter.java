package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base class for label filters that sort labels and compare neighbouring entries.
 * 
 * <p> lcp[i] contains number of common elements between the i-th and the (i+1)-th sorted entry.
 * A label whose size equals its lcp value is contained in the following label(s); it is 
 * deactivated if its ratio against such an active label reaches the label override threshold. 
 */
@LicenseMarker
public abstract class AbstractSortedFilter implements ScoringStep {
  private BellaTroAttributes attributes;

  /**
   * This must place each label directly before the labels that contain it, because apply compares
   * only neighbours.
   */
  protected abstract List sortEntries(List elements);
  /**
   * Returns one count per entry: the words shared with the next entry. The last entry gets -1.
   */
  protected abstract int[] sharedLengths(List sortedElements);

  public static class IndexedWords {
    public final int index;
    public final int [] words;

    public IndexedWords(int index, int [] words) {
      this.index = index;
      this.words = words;
    }
  }

  public double ratio(LabelScores labelScores, int iEntry, int jEntry) {
    // The division is done in double, so a zero denominator gives Infinity or NaN instead of an
    // exception.
    return (double) labelScores.rootWordOf(iEntry) / labelScores.rootWordOf(jEntry);    
  }

  @Override
  public void apply(LabelScores labelScores, int [] activeLabels) {
    // Quick check if we have enough elements.
    if (activeLabels.length < 2) return;

    // Create an array for sorting.
    final ArrayList<IndexedWords> entries = Lists.newArrayListWithCapacity(activeLabels.length);
    for (int i = 0; i < activeLabels.length; i++) {
      entries.add(new IndexedWords(activeLabels[i], labelScores.wordsOf(activeLabels[i])));
    }
    final List<IndexedWords> sortedElements = sortEntries(entries);
    final int [] lcp = sharedLengths(sortedElements);

    for (int i = 0; i < sortedElements.size() - 1; i++) {
      final int aEntry = sortedElements.get(i).index;
      // Size equal to the shared count means the whole label is contained in its successor. Labels
      // that are already deactivated are skipped.
      if (labelScores.sizeOf(aEntry) == lcp[i] && !labelScores.isDeactivated(aEntry)) {
        // This label is contained in the following labels. Check its ratio
        // against each of them.
        for (int j = i; j < sortedElements.size() - 1 && lcp[j] >= lcp[i]; j++) {
          final int bEntry = sortedElements.get(j+1).index;
          // The ratio is b's value over a's.
          final double aBRatio = ratio(labelScores, bEntry, aEntry);
          // If aBRatio < labelOverrideThreshold, then we leave both labels (low ratio between labels).
          if (!labelScores.isDeactivated(bEntry) && 
              aBRatio >= attributes.labelOverrideThreshold) {
            // If ratio at least labelOverrideThreshold, deactivate aEntry label.
            labelScores.deactivate(aEntry);
            // One overriding label is enough.
            break;
          }
        }
      }
    }
  }
}
