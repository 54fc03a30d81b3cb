package bellatro;

import com.carrotsearch.hppc.IntStack;

/**
 * Utility for storing and walking a symbol trie.
 */
final class TrieWalker {
  /** Phrase trie. */
  public final PhraseTrie trie = new PhraseTrie();

  /** Symbol chains referenced by the trie nodes. */
  final ChainPool chains = new ChainPool();

  /** The root node of the trie. */
  private final int rootNode = trie.allocateNode();

  interface TreeVisitor {
    /**
     * Called for each trie visit. 
     */
    void visit(IntStack phrase, int value, IntStack chain);
  }
  
  /**
   * Default constructor.
   */
  public TrieWalker() {
  }

  /**
   * Return the root node for this trie.
   */
  public int getRoot() {
    // The root is allocated during field initialization after trie is set, so it is the first
    // node, at location 0.
    return this.rootNode;
  }

  /**
   * Add/update an entry into the trie. Return the location of the entry's node.
   */
  public int addEntry(int parentNode, int symbol, int value, int phraseId) {
    // The value is stored only when the node is created; an existing node keeps its first value.
    int node = trie.findOrCreate(parentNode, value, symbol);
    // Each visit records phraseId on the node's chain, merging consecutive repeats into a count.
    trie.setPointer(node, chains.addSymbol(trie.getPointer(node), phraseId));
    return node;
  }

  /**
   * Walk all entries starting from the root of the trie and visit them.
   */
  public TreeVisitor walk(TreeVisitor visitor) {
    visitChildren(visitor, getRoot(), new IntStack(), new IntStack());
    return visitor;
  }

  /*
   * Visits all children of an entry. 
   */
  private void visitChildren(TreeVisitor visitor, int parent, IntStack phrase, final IntStack chainTmp) {
    // The first child's symbol is stored on the parent, not on the child.
    int symbol = trie.getSymbol(parent);
    int child  = trie.getFirstChild(parent);

    while (child != ChainPool.NONE) {
      phrase.push(symbol);

      // Both phrase and chainTmp are reused across visits, so a visitor must copy them to keep
      // their contents.
      chainTmp.clear();
      chains.copyTo(chainTmp, trie.getPointer(child));

      visitor.visit(phrase, trie.getValue(child), chainTmp);

      visitChildren(visitor, child, phrase, chainTmp);

      phrase.pop();
      symbol = trie.getNextSymbol(child);
      child = trie.getNextSibling(child);
    }
  }
}
