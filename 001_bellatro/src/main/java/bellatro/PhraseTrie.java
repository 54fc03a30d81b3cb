package bellatro;

import com.carrotsearch.hppc.IntStack;
import com.carrotsearch.hppc.LongIntOpenHashMap;

import java.util.BitSet;

/**
 * Symbol trie based on a single stack (memory layout).
 */
final class PhraseTrie {
  /**
   * A fresh node has no children, siblings or chain, and its value is NONE until set.
   */
  private static final int[] EMPTY_NODE = new int[] {
    ChainPool.NONE, ChainPool.NONE, ChainPool.NONE, ChainPool.NONE, ChainPool.NONE, ChainPool.NONE
  };

  /** Index nodes with at least this number of children. */
  private int indexThreshold;

  /*
   * Trie: (f, s, n, c, p, v).
   * 
   * <ul>
   *  <li><code>f</code>: first child's location.</li>
   *  <li><code>s</code>: symbol of the first child.</li>
   *  <li><code>n</code>: next sibling's location.</li>
   *  <li><code>c</code>: symbol for the next sibling.</li>
   *  <li><code>p</code>: pointer to a symbol chain list.</li>
   *  <li><code>v</code>: the value stored in a node.</li>
   * </ul>
   */
  IntStack nodes = new IntStack(5, ArraySizing.SIZING_STRATEGY);

  /** Once an entry is indexed, it remains indexed forever. */
  BitSet indexed;

  /**
   * Index of parent node's id and symbol to the actual node's location.
   */
  LongIntOpenHashMap index; 
  
  /**
   * Default trie constructor.
   */
  public PhraseTrie() {
    this.indexed = new BitSet();
    this.index = LongIntOpenHashMap.newInstanceWithoutPerturbations();
    this.indexThreshold = 10;
  }

  /**
   * Find the child of the parent node with the given symbol or create one
   * with the given value.
   * 
   * @return Returns the location of the child node. 
   */
  public int findOrCreate(int parent, int value, int symbol) {
    // Indexed parents are looked up by hash; lget returns the value found by the preceding
    // containsKey.
    if (indexed.get(parent)) {
      if (index.containsKey(indexKey(parent, symbol))) {
        return index.lget();
      }
    } else {
      // A child's symbol is kept in its parent (first child) or in its previous sibling, so the
      // scan carries the symbol along with the location.
      int childCount = 0;
      int childLocation = getFirstChild(parent);
      int childSymbol   = getSymbol(parent);
      while (childLocation != ChainPool.NONE) {
        if (childSymbol == symbol) {
          return childLocation;
        }

        childSymbol = getNextSymbol(childLocation);
        childLocation = getNextSibling(childLocation);
        childCount++;
      }

      // Not found, create one but update indices of the parent (when we'll have
      // enough children).
      if (childCount >= indexThreshold) {
        buildIndex(parent);
      }
    }

    // Create a new child node.
    return createNode(parent, value, symbol);
  }

  /**
   * The parent goes in the high 32 bits and the symbol in the low 31 bits. For example, parent 6
   * and symbol 5 give 0x0000000600000005.
   */
  private long indexKey(int parent, int symbol) {
    assert symbol >= 0 : "Negative symbol?: " + symbol;
    return (((long) parent) << 32) | (symbol & 0x7FFFFFFF);
  }

  /*
   * Create a new trie node with the given symbol and parent, add it as
   * the first on the parent's children list. Update the index if the parent
   * node has been indexed.
   */
  private int createNode(int parent, int value, int symbol) {
    int child = allocateNode();

    // The new child is prepended: it inherits the old first child and its symbol as its next
    // sibling.
    setNextSibling(child, getFirstChild(parent));
    setNextSymbol(child, getSymbol(parent));
    setFirstChild(parent, child);
    setSymbol(parent, symbol);
    setValue(child, value);

    if (indexed.get(parent)) {
      index.put(indexKey(parent, symbol), child);
    }
    
    return child;
  }
  
  /*
   * Add the given parent to index. Iterate and index all its children.
   */
  private void buildIndex(int parent) {
    indexed.set(parent);
    int child = getFirstChild(parent);
    int symbol = getSymbol(parent);
    while (child != ChainPool.NONE) {
      index.put(indexKey(parent, symbol), child);
      symbol = getNextSymbol(child);
      child = getNextSibling(child);
    }
  }

  public int getSymbol(int child) {
    return nodes.get(child + 1);
  }

  public void setSymbol(int child, int symbol) {
    nodes.set(child + 1, symbol);
  }

  public int getFirstChild(int child) {
    return nodes.get(child + 0);
  }

  public void setFirstChild(int child, int firstChild) {
    // The target node must already be allocated.
    assert firstChild >= 0 && firstChild < nodes.size();
    nodes.set(child + 0, firstChild);
  }

  public int getNextSymbol(int child) {
    return nodes.get(child + 3);
  }

  public void setNextSymbol(int child, int nextSymbol) {
    nodes.set(child + 3, nextSymbol);
  }

  public int getNextSibling(int child) {
    return nodes.get(child + 2);
  }

  public void setNextSibling(int child, int nextSibling) {
    nodes.set(child + 2, nextSibling);
  }

  public int getPointer(int child) {
    return nodes.get(child + 4);
  }

  public void setPointer(int child, int pointer) {
    nodes.set(child + 4, pointer);
  }

  public void setValue(int child, int id) {
    nodes.set(child + 5, id);
  }

  public int getValue(int child) {
    return nodes.get(child + 5);
  }

  public void setIndexThreshold(int indexThreshold) {
    assert indexThreshold >= 0 : "Should be positive: " + indexThreshold;
    this.indexThreshold = indexThreshold;
  }

  /** Allocate an empty trie node and return its location. */
  public int allocateNode() {
    // Nodes take six slots, so locations are multiples of 6 starting at 0.
    final int nextNode = nodes.size();
    nodes.add(EMPTY_NODE);
    return nextNode;
  }

  @Override
  public String toString() {
    final StringBuilder b = new StringBuilder();
    for (int i = 0; i < nodes.size(); i += 6) {
      b.append(i).append(": ");
      
      b.append("sibling '"  + getNextSymbol(i) + "' => " + getNextSibling(i) + ", ");
      b.append("child '"    + getSymbol(i)     + "' => " + getFirstChild(i) + ", ");
      b.append("ptr "       + getPointer(i)    + "\n");
    }
    return b.toString();
  }
}
