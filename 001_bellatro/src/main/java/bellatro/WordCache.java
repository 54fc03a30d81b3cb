package bellatro;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Removes the accents from the letters of the words it is given, in place: a letter that
 * decomposes into one base character and combining marks becomes that base character (é to e);
 * a letter with no one-character base form stays.
 */
public final class WordCache
{
    private static final Pattern MARKS = Pattern.compile("\\p{M}+");

    private WordCache()
    {
    }

    public static WordCache create()
    {
        return new WordCache();
    }

    public void add(char[] buffer, int start, int length)
    {
        for (int i = start; i < start + length; i++)
        {
            final String decomposed = Normalizer.normalize(String.valueOf(buffer[i]), Normalizer.Form.NFD);
            if (decomposed.length() > 1 && MARKS.matcher(decomposed.substring(1)).matches())
            {
                buffer[i] = decomposed.charAt(0);
            }
        }
    }

    public void add(char[] word)
    {
        add(word, 0, word.length);
    }
}
