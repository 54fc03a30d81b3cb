package bellatro;

import com.carrotsearch.hppc.procedures.ObjectIntProcedure;

import org.welnorix.text.util.MutableCharArray;

/**
 * Gives the part of speech tag bits of words (for example <code>1 &lt;&lt; 20</code> for a
 * function word).
 */
public interface TagLookup
{
    /**
     * Returns the tag bits of the word, given as it appears and lowercased, or 0 if the word is
     * unknown.
     */
    public int lookupTag(MutableCharArray sequence, MutableCharArray lower);

    /**
     * Passes every known word and its tag bits to the consumer, and returns the consumer.
     */
    public ObjectIntProcedure forEachTag(ObjectIntProcedure consumer);
}
