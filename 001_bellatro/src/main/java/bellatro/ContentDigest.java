package bellatro;

/**
 * A message digest fed with the license content.
 */
interface ContentDigest
{
    void reset();

    void update(byte [] in, int off, int len);

    int getDigestSize();

    /**
     * Writes the digest at <code>outOff</code> and resets the digest.
     */
    void doFinal(byte [] out, int outOff);
}
