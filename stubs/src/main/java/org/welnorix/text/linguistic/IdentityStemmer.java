// Stand-in for the host framework: stemmer that leaves words as they are.
package org.welnorix.text.linguistic;

/**
 * Returns each word unchanged.
 */
public class IdentityStemmer implements IStemmer
{
    public CharSequence stem(CharSequence word)
    {
        return word;
    }
}
