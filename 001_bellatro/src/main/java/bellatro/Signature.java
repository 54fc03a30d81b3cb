/*
 * Splits an encoded signature at its first slash and decodes each side with HexCodec into the r
 * and s values.
 */
package bellatro;

import java.math.BigInteger;

final class Signature
{
    final BigInteger rValue;
    final BigInteger sValue;

    public Signature( String encoded)
    {
        int slash = encoded.indexOf( '/');
        // A missing slash throws.
        if (slash == -1)
            throw new RuntimeException( "Signature corrupted.");
        rValue = new BigInteger( HexCodec.decode( encoded.substring( 0, slash)));
        sValue = new BigInteger( HexCodec.decode( encoded.substring( slash + 1)));
    }
}
