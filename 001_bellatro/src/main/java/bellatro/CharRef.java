/*
 * Exposes chars[offset, offset + length) as a CharSequence without copying; indexes passed in are
 * relative to offset.
 */
package bellatro;

/**
 * A slice of a char array, seen as a {@link CharSequence}.
 */
public final class CharRef implements CharSequence
{
    public char [] chars = new char [0];
    public int offset;
    public int length;

    @Override
    public int length()
    {
        return length;
    }

    @Override
    public char charAt(int index)
    {
        return chars[offset + index];
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        // Unlike charAt, this copies into a new String, so later changes to chars don't show in
        // it.
        return new String(chars, offset + start, end - start);
    }

    @Override
    public String toString()
    {
        return new String(chars, offset, length);
    }
}
