package bellatro;

/**
 * Letter case tests used when labels are formatted and scored.
 */
public final class CaseUtils
{
    private CaseUtils()
    {
    }

    /**
     * Whether the word starts with an uppercase letter.
     */
    public static boolean isCapitalized(String word)
    {
        return word.length() > 0 && Character.isUpperCase(word.codePointAt(0));
    }

    /**
     * Whether the word must be kept as it is written: it has an uppercase letter after the first
     * character (acronyms, inner capitals) or a digit.
     */
    public static boolean isVerbatim(String word)
    {
        for (int i = 0; i < word.length();)
        {
            final int codePoint = word.codePointAt(i);
            if ((i > 0 && Character.isUpperCase(codePoint)) || Character.isDigit(codePoint))
            {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Appends the word with its first letter in uppercase.
     */
    public static void appendCapitalized(char [] word, StringBuilder buffer)
    {
        if (word.length == 0)
        {
            return;
        }
        final int first = Character.codePointAt(word, 0);
        buffer.appendCodePoint(Character.toUpperCase(first));
        final int rest = Character.charCount(first);
        buffer.append(word, rest, word.length - rest);
    }
}
