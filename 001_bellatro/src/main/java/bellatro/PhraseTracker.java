package bellatro;

import com.carrotsearch.hppc.ObjectStack;

/**
 * Phrase tracker, buffers some number of previous symbols
 * and stores phrases formed by them in the trie.
 */
public final class PhraseTracker {
  /** Maximum phrase length. */
  private final int maxPhraseLength;
  
  /** A stack of currently active nodes (phrases). */
  private final ObjectStack active;

  /** Pool of reusable phrase nodes. */
  private final ObjectStack pool;

  /** The symbol trie. */
  public final TrieWalker tree;

  /**
   * Create a tracker for the given maximum phrase length. Any phrases
   * exceeding the length will be discarded. 
   */
  public PhraseTracker(int maxPhraseLength) {
    // The pool starts with maxPhraseLength nodes. Every node at maximum depth is recycled before a
    // new one is popped, so the pool never runs empty.
    assert maxPhraseLength >= 1 : "maxPhraseLength must be >= 1: " + maxPhraseLength;
  
    this.maxPhraseLength = maxPhraseLength;
    this.pool = newPool(maxPhraseLength);
    this.active = ObjectStack.newInstanceWithCapacity(maxPhraseLength);
    this.tree = new TrieWalker();
  }
  
  /**
   * Visitor of the phrases stored in the tracker's trie.
   */
  public interface PhraseVisitor extends TrieWalker.TreeVisitor {
  }

  /**
   * Each phrase node tracks its own depth indicating its age (0..maxPhraseLength]
   * and its current trie node.
   */
  static class PhraseNode {
    /** Number of symbols added to this phrase. */
    int depth;

    /** Current trie node of this phrase. */
    int node;

    private PhraseNode() {
    }

    /** Restart this phrase at the given trie node. */
    PhraseNode reset(int root) {
      this.node = root;
      this.depth = 0;
      return this;
    }
  }

  /**
   * Return all active phrases to the pool, any following
   * symbols will start with the root at trie and create new
   * subphrases.
   */
  public void releaseActive() {
    // Active and pool nodes always total maxPhraseLength, so the copy fits within the pool's
    // capacity.
    if (active.size() > 0) {
      System.arraycopy(active.buffer, 0, pool.buffer, pool.size(), active.size());
      pool.elementsCount += active.size();
      active.elementsCount = 0;
    }
  }
  
  /**
   * Add a new symbol to the phrase tracker. 
   */
  public void addPhrase(int leafSymbol, int leafSymbolValue, int phraseId) {
    // Recycle expired nodes.
    recycleExpired();

    // Push a new phrase node to the list.
    active.push(((PhraseNode) pool.pop()).reset(tree.getRoot()));

    // Every active phrase is extended by the new symbol, and the new node starts at the root. With
    // length 2 and symbols a, b, c, the stored phrases are a; b, ab; c, bc.
    final Object [] buffer = active.buffer;
    for (int i = active.size(); --i >= 0;) {
      final PhraseNode entry = (PhraseNode) buffer[i];
      entry.depth++;
      entry.node = tree.addEntry(entry.node, leafSymbol, leafSymbolValue, phraseId);
    }
  }

  /*
   * Move phrase entries that reached the maximum phrase length back
   * to the pool. 
   */
  private void recycleExpired() {
    final int size = active.size();
    final Object [] buffer = active.buffer;
    int i, kept;
    // Compacts in place, keeping order, while moving nodes at maximum depth back to the pool.
    for (i = kept = 0; i < size; i++) {
      final PhraseNode entry = (PhraseNode) (buffer[kept] = buffer[i]);
      if (entry.depth < maxPhraseLength) {
        kept++;
      } else {
        pool.push(entry);
      }
    }
    active.elementsCount = kept;
  }
  
  /**
   * Create a pool of phrase nodes.
   */
  private static ObjectStack newPool(int maxPhraseLength) {
    final ObjectStack pool = ObjectStack.newInstanceWithCapacity(maxPhraseLength);
    for (int i = 0; i < maxPhraseLength; i++) {
      pool.add(new PhraseNode());
    }
    return pool;
  }

  /**
   * Walk all entries starting from the root of the trie and visit them.
   */
  public PhraseVisitor walk(PhraseVisitor visitor) {
    // The cast holds because walk returns the visitor it was given.
    return (PhraseVisitor) tree.walk(visitor);
  }
}
