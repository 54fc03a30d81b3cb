package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * Shared normalizers.
 */
public enum NormalizerConstants implements Stemmer
{
    /**
     * Leaves words unchanged (Japanese, where the segmenter gives base forms).
     */
    INSTANCE;

    @Override
    public void stem(MutableCharArray word, MutableCharArray stem)
    {
        final char[] chars = word.toString().toCharArray();
        stem.reset(chars, 0, chars.length);
    }

    @Override
    public char[][] stemAll(char[][] words)
    {
        return words;
    }
}
