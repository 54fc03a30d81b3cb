package bellatro;

import java.util.Arrays;

/**
 * A set of byte sequences, each given a dense id in the order of addition. The bytes are copied
 * into one pool; an open-addressing table maps them to their ids.
 */
public final class ByteRefHash
{
    /** Byte pool and the used part of it. */
    private byte [] pool;
    private int poolSize;

    /** Entry i spans pool[starts[i], starts[i + 1]). */
    private int [] starts;
    private int count;

    /** Entry id in each slot, -1 for an empty slot; the length is a power of two. */
    private int [] slots;

    /**
     * Allocates the storage, unless it is already there. Call it before the first use and after
     * {@link #clear(boolean)} released the storage.
     */
    public void reinit()
    {
        if (pool == null)
        {
            pool = new byte [1024];
            starts = new int [17];
            slots = new int [32];
            Arrays.fill(slots, -1);
        }
    }

    /**
     * Removes all entries; with releaseStorage the arrays are dropped as well.
     */
    public void clear(boolean releaseStorage)
    {
        count = 0;
        poolSize = 0;
        if (releaseStorage)
        {
            pool = null;
            starts = null;
            slots = null;
        }
        else if (slots != null)
        {
            Arrays.fill(slots, -1);
        }
    }

    public int size()
    {
        return count;
    }

    /**
     * Points out at the bytes of entry id. They stay valid after later additions.
     */
    public void get(int id, ByteRef out)
    {
        out.bytes = pool;
        out.offset = starts[id];
        out.length = starts[id + 1] - starts[id];
    }

    /**
     * Returns the id of the key, -1 if it is not in the set.
     */
    public int find(ByteRef key)
    {
        return slots[slotOf(key.bytes, key.offset, key.length)];
    }

    /**
     * Adds the key; returns its new id, or <code>-(id + 1)</code> if it was already present.
     */
    public int add(ByteRef key)
    {
        final int slot = slotOf(key.bytes, key.offset, key.length);
        if (slots[slot] >= 0)
        {
            return -(slots[slot] + 1);
        }

        if (poolSize + key.length > pool.length)
        {
            pool = Arrays.copyOf(pool, Math.max(pool.length * 2, poolSize + key.length));
        }
        System.arraycopy(key.bytes, key.offset, pool, poolSize, key.length);
        poolSize += key.length;

        if (count + 2 > starts.length)
        {
            starts = Arrays.copyOf(starts, starts.length * 2);
        }
        final int id = count++;
        starts[id + 1] = poolSize;
        slots[slot] = id;

        if (count * 2 > slots.length)
        {
            rehash();
        }
        return id;
    }

    private void rehash()
    {
        slots = new int [slots.length * 2];
        Arrays.fill(slots, -1);
        for (int id = 0; id < count; id++)
        {
            slots[slotOf(pool, starts[id], starts[id + 1] - starts[id])] = id;
        }
    }

    /**
     * Returns the slot holding the given bytes, or the empty slot where they belong.
     */
    private int slotOf(byte [] bytes, int offset, int length)
    {
        int hash = 0;
        for (int i = offset; i < offset + length; i++)
        {
            hash = 31 * hash + bytes[i];
        }
        hash ^= hash >>> 16;

        final int mask = slots.length - 1;
        int slot = hash & mask;
        while (slots[slot] >= 0 && !equals(slots[slot], bytes, offset, length))
        {
            slot = (slot + 1) & mask;
        }
        return slot;
    }

    private boolean equals(int id, byte [] bytes, int offset, int length)
    {
        final int start = starts[id];
        if (starts[id + 1] - start != length)
        {
            return false;
        }
        for (int i = 0; i < length; i++)
        {
            if (pool[start + i] != bytes[offset + i])
            {
                return false;
            }
        }
        return true;
    }
}
