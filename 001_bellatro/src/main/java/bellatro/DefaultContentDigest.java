/*
 * Implements ContentDigest by delegating each call to a JDK SHA-1 MessageDigest, so update calls
 * accumulate until doFinal writes the hash and resets.
 */
package bellatro;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 content digest.
 */
final class DefaultContentDigest implements ContentDigest
{
    private final MessageDigest digest;

    public DefaultContentDigest()
    {
        try
        {
            this.digest = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException e)
        {
            // Every Java platform must provide SHA-1, so this failure is reported unchecked.
            throw new RuntimeException("SHA-1 must be supported.", e);
        }
    }

    public void reset()
    {
        digest.reset();
    }

    public void update(byte [] in, int off, int len)
    {
        digest.update(in, off, len);
    }

    public int getDigestSize()
    {
        return digest.getDigestLength();
    }

    public void doFinal(byte [] out, int outOff)
    {
        try
        {
            // Writes getDigestSize() bytes (20 for SHA-1) at outOff and resets the digest; a
            // DigestException is rethrown unchecked.
            digest.digest(out, outOff, getDigestSize());
        }
        catch (DigestException e)
        {
            throw new RuntimeException(e);
        }
    }
}
