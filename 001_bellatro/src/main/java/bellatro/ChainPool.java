package bellatro;

import com.carrotsearch.hppc.IntStack;

/**
 * Pool of symbol chains stored within a single {@link IntStack}.
 * 
 * <p>
 * Each chain node takes three slots: symbol, count and the index of the next node.
 * </p>
 */
public final class ChainPool {
  /** Node not present. */
  public final static int NONE = -1;

  /** Single stack everything is stored in. */
  private IntStack stack = new IntStack(5, ArraySizing.SIZING_STRATEGY);

  /**
   * Add the given symbol to a chain with root at <code>root</code> (use 
   * {@link #NONE} to create a new root). Returns the starting index of the
   * root of the top at which the symbol is placed. 
   */
  public int addSymbol(int root, int symbol) {
    // Consecutive equal symbols share one node with a count. Adding 7, 7, 3 from NONE to an empty
    // pool stores (7,2,NONE) at 0 and (3,1,0) at 3, and returns 3.
    final int newRoot;
    if (root == NONE) {
      /*
       * No chain (stack) yet. Allocate one element with a pointer to
       * nothing to the right.
       */
      newRoot = stack.size();
      stack.push(symbol, 1, NONE);
    } else {
      // Only the top node is compared, so 7, 3, 7 yields three nodes.
      if (stack.get(root) == symbol) {
        /*
         * The symbol to push is the same as the old one, increase the counter.
         */
        stack.buffer[root + 1]++;
        newRoot = root;
      } else {
        /*
         * The symbol to push is different than the old one, this 
         * will be a new root with the old one being a subordinate.
         */
        newRoot = stack.size();
        stack.push(symbol, 1, root);
      }
    }

    return newRoot;
  }

  /**
   * Copy the (symbol, count) pairs in the chain with the given top at start
   * position to the target stack, from top to bottom of the chain.
   */
  public void copyTo(IntStack target, int start) {
    // Follows the next-node slot until NONE; the top is copied first.
    for (int index = start; index != NONE; index = stack.get(index + 2)) {
      target.push(stack.get(index), stack.get(index + 1));
    }
  }
}
