package bellatro;

import org.welnorix.text.util.MutableCharArray;

/**
 * The lexicon of words that the builders use. Indices go through getStem and getBaseIndex before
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
     * Find the index of a token.
     */
    int find(char [] chars);

    /**
     * Find the index of a token.
     */
    int find(CharSequence chars);

    /**
     * Map an index to its base index.
     */
    int getBaseIndex(int i);
    
    /**
     * Map an index to its stem index.
     */
    int getStemIndex(int i);

    /**
     * Return the frequency of a given word.
     */
    int getFrequency(int word);

    /**
     * Compare two words as label representatives.
     */
    int compare(int i, int stem);

    /**
     * Number of entries.
     */
    int size();
    
    /**
     * Free all internal structures.
     */
    void clear();
}
