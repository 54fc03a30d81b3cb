package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <b>Complete</b> right label filter. For each label pair 
 * <code>(A, B)</code> such that <code>A</code> is fully included in <code>B</code>, 
 * <code>A</code> is removed.
 * A label is <b>fully</b> included in another one if its words are equal 
 * to the first <code>n</code> words of the other label, where 
 * <code>n</code> is the length of the label.
 */
@LicenseMarker
public class RightCompleteFilter extends AbstractSortedFilter {
  private BellaTroAttributes attributes;

  @Override
  protected int [] sharedLengths(List sortedElements) {
    int [] lcp = new int [sortedElements.size()];
    // Counts the leading words that each entry shares with the next one.
    for (int i = 0; i < sortedElements.size() - 1; i++) {
      int [] iw = ((IndexedWords) sortedElements.get(i)).words;
      int [] jw = ((IndexedWords) sortedElements.get(i+1)).words;

      int minlen = Math.min(iw.length, jw.length);
      for (int a = 0; a < minlen; a++) {
        if (iw[a] == jw[a]) {
          lcp[i]++;
        } else {
          break;
        }
      }
    }
    // The last entry has no successor. The -1 also stops the forward walk in apply.
    lcp[lcp.length - 1] = -1;  
    return lcp;
  }

  @Override
  public boolean isEnabled() {
    return attributes.rightCompleteLabelFilter;
  }

  /**
   * Fully sorted.
   */
  @Override
  protected List sortEntries(List elements) {
    List copy = Lists.newArrayList(elements);
    // Words are compared from the first one forwards, with the shorter label first on a tie. For
    // example, [4,8] sorts before [4,8,1], which sorts before [4,8,6].
    Collections.sort(copy, new Comparator() {
      public int comparePrefixes(IndexedWords aa, IndexedWords bb) {
        int [] aEntry = aa.words;
        int [] bEntry = bb.words;
        int minlen = Math.min(aEntry.length, bEntry.length);
        for (int i = 0; i < minlen; i++) {
          if (aEntry[i] < bEntry[i])
            return -1;
          if (aEntry[i] > bEntry[i])
            return 1;
        }
        if (aEntry.length < bEntry.length) return -1;
        if (aEntry.length > bEntry.length) return 1;
        return 0; // Same words in both labels.
      }

      @Override
      public int compare(Object o1, Object o2) {
        return comparePrefixes((IndexedWords) o1, (IndexedWords) o2);
      }
    });
    return copy;
  }
}
