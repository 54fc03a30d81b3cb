/*
 * Counts occurrences of int keys in 0..maxKey. It keeps at most maxValues distinct keys in
 * insertion order in keys and counts, and indexOf maps a key to its slot.
 */
package bellatro;

/**
 * A variable size int counter backed with int [].
 */
final class SparseIntCounter
{
    public final int [] indexOf;
    public final int [] keys;
    public final int [] counts;
    public int size;
    
    public SparseIntCounter(int maxKey, int maxValues)
    {
        if (maxValues > maxKey)
            throw new IllegalArgumentException("?" + maxValues + " > " + maxKey);
        
        this.indexOf = new int [maxKey + 1];
        this.keys = new int [maxValues];
        this.counts = new int [maxValues];
    }
    
    public void increment(int key)
    {
        int index = indexOf[key];
        // indexOf is never reset, so a slot counts only if it lies below size and holds this key;
        // this lets clear reset the counter in constant time.
        if (index >= size || keys[index] != key)
        {
            indexOf[key] = index = size++;
            keys[index] = key;
            counts[index] = 1;
        }
        else           
        {
            counts[index]++;
        }
    }
    
    public void clear()
    {
        size = 0;
    }
}
