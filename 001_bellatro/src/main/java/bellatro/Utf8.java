/*
 * Converts between UTF-16 char data and UTF-8 bytes kept in ByteRef and CharRef holders, reusing a
 * holder's array when it is large enough. fromUtf16 joins valid surrogate pairs into code points
 * and passes each one to encode, which writes one to four bytes. toUtf16 uses each lead byte to
 * choose the sequence length and splits four-byte sequences back into surrogate pairs. Both write
 * from index 0 and then set the holder's offset and length.
 */
package bellatro;

import java.nio.CharBuffer;

/**
 * Conversions between UTF-16 chars and UTF-8 bytes. An unpaired surrogate is encoded as U+FFFD.
 */
public final class Utf8
{
    private static final char REPLACEMENT = '\uFFFD';

    private Utf8()
    {
    }

    /**
     * Encodes chars [offset, offset + length) into out.bytes from 0, growing the array as needed.
     */
    public static void fromUtf16(char [] chars, int offset, int length, ByteRef out)
    {
        fromUtf16(CharBuffer.wrap(chars), offset, length, out);
    }

    /**
     * Encodes the chars [offset, offset + length) of a sequence into out.bytes from 0, growing the
     * array as needed.
     */
    public static void fromUtf16(CharSequence chars, int offset, int length, ByteRef out)
    {
        // Three bytes per char is always enough: a BMP char takes at most 3 bytes, and a surrogate
        // pair takes 4 bytes for 2 chars.
        byte [] bytes = ensure(out, length * 3);
        int j = 0;
        final int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            char c = chars.charAt(i);
            int codePoint = c;
            // A high surrogate at the end of the range, or one not followed by a low surrogate, is
            // left alone, so encode replaces it.
            if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(chars.charAt(i + 1)))
            {
                codePoint = Character.toCodePoint(c, chars.charAt(++i));
            }
            j = encode(codePoint, bytes, j);
        }
        out.offset = 0;
        out.length = j;
    }

    /**
     * Decodes the bytes of in into out.chars from 0, growing the array as needed.
     */
    public static void toUtf16(ByteRef in, CharRef out)
    {
        // Sequences of 1 to 3 bytes each give one char and 4-byte sequences give two, so the
        // output never has more chars than the input has bytes.
        if (out.chars.length < in.length)
        {
            out.chars = new char [in.length];
        }
        final byte [] bytes = in.bytes;
        final char [] chars = out.chars;
        int j = 0;
        final int end = in.offset + in.length;
        for (int i = in.offset; i < end;)
        {
            // Masking makes the signed byte 0 to 255 before the range checks.
            final int b = bytes[i++] & 0xff;
            if (b < 0x80)
            {
                chars[j++] = (char) b;
            }
            else if (b < 0xe0)
            {
                chars[j++] = (char) (((b & 0x1f) << 6) | (bytes[i++] & 0x3f));
            }
            else if (b < 0xf0)
            {
                // E2 82 AC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
                chars[j++] = (char) (((b & 0x0f) << 12) | ((bytes[i] & 0x3f) << 6) | (bytes[i + 1] & 0x3f));
                i += 2;
            }
            else
            {
                final int codePoint = ((b & 0x07) << 18) | ((bytes[i] & 0x3f) << 12)
                    | ((bytes[i + 1] & 0x3f) << 6) | (bytes[i + 2] & 0x3f);
                i += 3;
                chars[j++] = Character.highSurrogate(codePoint);
                chars[j++] = Character.lowSurrogate(codePoint);
            }
        }
        out.offset = 0;
        out.length = j;
    }

    /**
     * Counts the code points in the bytes of ref: every byte that does not continue a sequence.
     */
    public static int codePointCount(ByteRef ref)
    {
        int count = 0;
        final int end = ref.offset + ref.length;
        for (int i = ref.offset; i < end; i++)
        {
            // Continuation bytes have the form 10xxxxxx, so each byte that is not one starts a
            // code point.
            if ((ref.bytes[i] & 0xc0) != 0x80)
            {
                count++;
            }
        }
        return count;
    }

    private static byte [] ensure(ByteRef out, int size)
    {
        if (out.bytes.length < size)
        {
            out.bytes = new byte [size];
        }
        return out.bytes;
    }

    private static int encode(int codePoint, byte [] bytes, int j)
    {
        // The bound is needed because casting a supplementary code point to char can look like a
        // surrogate; for example, 0x1D800 becomes 0xD800.
        if (Character.isSurrogate((char) codePoint) && codePoint <= 0xffff)
        {
            codePoint = REPLACEMENT;
        }

        if (codePoint < 0x80)
        {
            bytes[j++] = (byte) codePoint;
        }
        else if (codePoint < 0x800)
        {
            // U+00E9 encodes as 0xC0 | 0x03 = 0xC3, then 0x80 | 0x29 = 0xA9.
            bytes[j++] = (byte) (0xc0 | (codePoint >> 6));
            bytes[j++] = (byte) (0x80 | (codePoint & 0x3f));
        }
        else if (codePoint < 0x10000)
        {
            bytes[j++] = (byte) (0xe0 | (codePoint >> 12));
            bytes[j++] = (byte) (0x80 | ((codePoint >> 6) & 0x3f));
            bytes[j++] = (byte) (0x80 | (codePoint & 0x3f));
        }
        else
        {
            bytes[j++] = (byte) (0xf0 | (codePoint >> 18));
            bytes[j++] = (byte) (0x80 | ((codePoint >> 12) & 0x3f));
            bytes[j++] = (byte) (0x80 | ((codePoint >> 6) & 0x3f));
            bytes[j++] = (byte) (0x80 | (codePoint & 0x3f));
        }
        return j;
    }
}
