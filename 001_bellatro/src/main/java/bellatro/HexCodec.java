package bellatro;

/**
 * Decodes hexadecimal strings.
 */
final class HexCodec
{
    private HexCodec()
    {
        // No instances.
    }

    /**
     * Decodes two hex digits (either case) per byte.
     * 
     * @throws IllegalArgumentException On an odd length or a non-hex character.
     */
    static byte [] decode(String hex)
    {
        if (hex.length() % 2 != 0)
        {
            throw new IllegalArgumentException("Odd number of hex digits.");
        }

        final byte [] bytes = new byte [hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            final int hi = Character.digit(hex.charAt(2 * i), 16);
            final int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
            {
                throw new IllegalArgumentException("Not a hex digit at: " + (2 * i));
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
