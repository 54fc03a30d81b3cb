/*
 * Shared HPPC array sizing strategy for the int stacks behind the symbol chains and trie, growing
 * proportionally within fixed bounds.
 */
package bellatro;

import com.carrotsearch.hppc.ArraySizingStrategy;
import com.carrotsearch.hppc.BoundedProportionalArraySizingStrategy;

final class ArraySizing {
  static final ArraySizingStrategy SIZING_STRATEGY = 
      new BoundedProportionalArraySizingStrategy(1 << 18, 5 * 1024 * 1024, 1.5f);
  
  private ArraySizing() {
    // no instances.
  }
}
