package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * Turns words into their normalized (stemmed) forms.
 */
public interface Stemmer
{
    /**
     * Puts the normalized form of <code>word</code> into <code>stem</code>.
     */
    public void stem(MutableCharArray word, MutableCharArray stem);

    /**
     * Returns the normalized form of each word, in input order; no entry is <code>null</code>.
     */
    public char[][] stemAll(char[][] words);
}
