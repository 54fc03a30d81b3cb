package bellatro;

import java.util.Arrays;

/**
 * An immutable word or phrase, equal to any other term with the same characters.
 */
public final class Term implements CharSequence
{
    private final char[] chars;
    private final int hash;

    private Term(char[] chars)
    {
        this.chars = chars;
        this.hash = Arrays.hashCode(chars);
    }

    /**
     * The array is not copied and must not change afterwards.
     */
    public static Term create(char[] chars)
    {
        return new Term(chars);
    }

    /**
     * The same as {@link #create(char[])}.
     */
    public static Term fromChars(char[] chars)
    {
        return create(chars);
    }

    public static Term fromString(String s)
    {
        return new Term(s.toCharArray());
    }

    /**
     * Returns the normalized form of each term.
     */
    static Term[] normalize(Term[] terms, Stemmer stemmer)
    {
        final char[][] words = new char[terms.length][];
        for (int i = 0; i < terms.length; i++)
            words[i] = terms[i].chars;
        final char[][] stems = stemmer.stemAll(words);
        final Term[] result = new Term[stems.length];
        for (int i = 0; i < stems.length; i++)
            result[i] = create(stems[i]);
        return result;
    }

    @Override
    public int length()
    {
        return chars.length;
    }

    @Override
    public char charAt(int index)
    {
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        return new String(chars, start, end - start);
    }

    @Override
    public String toString()
    {
        return new String(chars);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Term && Arrays.equals(((Term) obj).chars, chars);
    }

    @Override
    public int hashCode()
    {
        return hash;
    }
}
