// Stand-in for the host framework: a reusable window over a char buffer.
package org.welnorix.text.util;

/**
 * A character sequence over <code>length</code> characters of a buffer from <code>start</code>.
 * The buffer is shared, not copied, by {@link #reset(char[], int, int)} and
 * {@link #getBuffer()}. Equality and hash code follow the current content.
 */
public final class MutableCharArray implements CharSequence
{
    private char [] buffer = new char [0];
    private int start;
    private int length;

    public MutableCharArray()
    {
    }

    /**
     * A copy of the given characters.
     */
    public MutableCharArray(CharSequence content)
    {
        reset(content);
    }

    /**
     * Points at the given buffer (not copied).
     */
    public void reset(char [] buffer, int start, int length)
    {
        this.buffer = buffer;
        this.start = start;
        this.length = length;
    }

    /**
     * Copies the given characters into a new buffer.
     */
    public void reset(CharSequence content)
    {
        final char [] copy = content.toString().toCharArray();
        reset(copy, 0, copy.length);
    }

    public char [] getBuffer()
    {
        return buffer;
    }

    public int getStart()
    {
        return start;
    }

    public int length()
    {
        return length;
    }

    public char charAt(int index)
    {
        return buffer[start + index];
    }

    public CharSequence subSequence(int from, int to)
    {
        return new String(buffer, start + from, to - from);
    }

    @Override
    public String toString()
    {
        return new String(buffer, start, length);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MutableCharArray))
        {
            return false;
        }
        final MutableCharArray other = (MutableCharArray) obj;
        if (other.length != length)
        {
            return false;
        }
        for (int i = 0; i < length; i++)
        {
            if (buffer[start + i] != other.buffer[other.start + i])
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        for (int i = start; i < start + length; i++)
        {
            hash = 31 * hash + buffer[i];
        }
        return hash;
    }
}
