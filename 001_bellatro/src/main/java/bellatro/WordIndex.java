package bellatro;

/**
 * The lexicon as the tokenizing and normalizing stages write it: case forms, stems and the
 * canonical word of each stem image.
 */
public interface WordIndex extends Lexicon
{
    /**
     * Return the id of the lowercased word, negative if that form was newly added.
     */
    int lowercase(int index);

    /**
     * Number of uppercase characters in a word.
     */
    int countUppercase(int index);

    /**
     * Number of code points in a word.
     */
    int wordLength(int index);

    /**
     * Record the stem (a word index) of a word.
     */
    void setStem(int index, int stem);

    /**
     * Record the canonical word index of a stem image.
     */
    void setCanonical(int index, int word);
}
