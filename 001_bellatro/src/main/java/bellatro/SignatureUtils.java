package bellatro;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * Reads the public key and verifies DSA license signatures.
 */
final class SignatureUtils
{
    /**
     * Tag of the only key format: a DSA public key.
     */
    private static final int DSA_PUBLIC_KEY = 0x81;

    private SignatureUtils()
    {
        // No instances.
    }

    /**
     * Reads a public key: the format tag, then p, q, g and y, each as a two-byte big-endian length
     * followed by that many bytes of a two's-complement big-endian number.
     */
    static LicensePublicKey readPublicKey(InputStream in) throws IOException
    {
        final DataInputStream data = new DataInputStream(in);
        if (data.readUnsignedByte() != DSA_PUBLIC_KEY)
        {
            throw new IOException("Unknown public key format.");
        }
        final BigInteger p = readBigInteger(data);
        final BigInteger q = readBigInteger(data);
        final BigInteger g = readBigInteger(data);
        final BigInteger y = readBigInteger(data);
        return new LicensePublicKey(p, q, g, y);
    }

    private static BigInteger readBigInteger(DataInputStream data) throws IOException
    {
        final byte [] bytes = new byte [data.readUnsignedShort()];
        data.readFully(bytes);
        return new BigInteger(bytes);
    }

    /**
     * Verifies a DSA signature (r, s) of the given digest. Returns <code>false</code> for any
     * signature that does not verify, including malformed ones; never throws.
     */
    static boolean verify(byte [] contentBytes, Signature signature, LicensePublicKey key)
    {
        if (contentBytes == null || signature == null || key == null)
        {
            return false;
        }

        try
        {
            final BigInteger r = signature.rValue;
            final BigInteger s = signature.sValue;
            if (r.signum() <= 0 || r.compareTo(key.q) >= 0 || s.signum() <= 0 || s.compareTo(key.q) >= 0)
            {
                return false;
            }

            // The content bytes are already the digest; keep its leftmost q.bitLength() bits.
            BigInteger z = new BigInteger(1, contentBytes);
            final int excessBits = 8 * contentBytes.length - key.q.bitLength();
            if (excessBits > 0)
            {
                z = z.shiftRight(excessBits);
            }

            final BigInteger w = s.modInverse(key.q);
            final BigInteger u1 = z.multiply(w).mod(key.q);
            final BigInteger u2 = r.multiply(w).mod(key.q);
            final BigInteger v = key.g.modPow(u1, key.p)
                .multiply(key.y.modPow(u2, key.p)).mod(key.p).mod(key.q);
            return v.equals(r);
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
