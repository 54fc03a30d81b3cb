package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * The lexicon of words that the builders use. Indices go through getStem and toIndex before
 * they serve as keys, and getStem is negative for a word without a stem.
 */
public interface Lexicon
{
    /**
     * Return the word for a given index.
     */
    String getWord(int index);
    
    /**
     * Copy the word for a given index into output.
     */
    void copyWord(int index, MutableCharArray output);

    /**
     * Return the stem of a given word, negative if there is none.
     */
    int getStem(int wordIndex);

    /**
     * Find the index of a token, adding it if it is new; a new token's index i is returned as
     * -i-1.
     */
    int intern(char [] chars);

    /**
     * Find the index of a token, adding it if it is new; a new token's index i is returned as
     * -i-1.
     */
    int intern(CharSequence chars);

    /**
     * Map an index returned by intern to its base index.
     */
    int toIndex(int i);

    /**
     * Return the index of a token, -1 if it is not in the lexicon.
     */
    int lookup(MutableCharArray chars);

    /**
     * Return the canonical word index recorded for a stem image, -1 if there is none.
     */
    int getCanonical(int index);

    /**
     * Map an index to a word index, -1 for none.
     */
    int getWordId(int index);

    /**
     * Return the frequency of a given word.
     */
    int getFrequency(int word);

    /**
     * Compare two words as label representatives.
     */
    int compare(int word1, int word2);

    /**
     * Number of entries.
     */
    int size();
    
    /**
     * Free all internal structures.
     */
    void clear();
}
