package bellatro;

import com.carrotsearch.hppc.procedures.ObjectIntProcedure;

import java.util.List;

import org.welnorix.text.util.MutableCharArray;

/**
 * Asks each lookup in turn; the first that knows a word gives its tags, so earlier lookups take
 * precedence.
 */
public final class CompositeTagLookup implements TagLookup
{
    private final List<TagLookup> lookups;

    public CompositeTagLookup(List<TagLookup> lookups)
    {
        this.lookups = lookups;
    }

    @Override
    public int lookupTag(MutableCharArray sequence, MutableCharArray lower)
    {
        for (TagLookup lookup : lookups)
        {
            final int tag = lookup.lookupTag(sequence, lower);
            if (tag != 0)
                return tag;
        }
        return 0;
    }

    @Override
    public ObjectIntProcedure forEachTag(ObjectIntProcedure consumer)
    {
        for (TagLookup lookup : lookups)
            lookup.forEachTag(consumer);
        return consumer;
    }
}
