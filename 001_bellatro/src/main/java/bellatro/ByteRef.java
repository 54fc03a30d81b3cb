package bellatro;

import java.nio.charset.StandardCharsets;

/**
 * A slice of a byte array holding UTF-8 text.
 */
public final class ByteRef
{
    public byte [] bytes = new byte [0];
    public int offset;
    public int length;

    public String utf8ToString()
    {
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }

    /**
     * Compares the bytes as unsigned values, then the lengths; for UTF-8 this is code point order.
     */
    public int compareTo(ByteRef other)
    {
        final int n = Math.min(length, other.length);
        for (int i = 0; i < n; i++)
        {
            final int diff = (bytes[offset + i] & 0xff) - (other.bytes[other.offset + i] & 0xff);
            if (diff != 0)
            {
                return diff;
            }
        }
        return length - other.length;
    }
}
