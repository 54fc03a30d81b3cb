// Stand-in for the host framework: word stemmer.
package org.welnorix.text.linguistic;

/**
 * Reduces a word to its stem.
 */
public interface IStemmer
{
    CharSequence stem(CharSequence word);
}
