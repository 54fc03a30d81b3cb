package bellatro;

import java.math.BigInteger;

/**
 * DSA public key for verifying license signatures: the domain parameters p, q, g and the public
 * value y.
 */
final class LicensePublicKey
{
    final BigInteger p;
    final BigInteger q;
    final BigInteger g;
    final BigInteger y;

    LicensePublicKey(BigInteger p, BigInteger q, BigInteger g, BigInteger y)
    {
        this.p = p;
        this.q = q;
        this.g = g;
        this.y = y;
    }
}
