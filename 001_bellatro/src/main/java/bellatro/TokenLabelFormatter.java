/*
 * Builds label text from word stems and word flags: a single index formats one word, an array
 * formats a phrase word by word, and appendWord picks each word's case from its position, flags
 * and attributes.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

import java.util.Locale;

@LicenseMarker
public class TokenLabelFormatter implements LabelFormatter
{
    private BellaTroAttributes attributes;
    private ClusteringInput tokens;
    private PreprocessingContext data;
    
    public TokenLabelFormatter()
    {
    }

    @Override
    public String formatLabel(int tokenIndex)
    {
        return appendWord(
            data.words.getStem(tokenIndex), data.words.wordFlags[tokenIndex], 0, 
            new StringBuilder()).toString();
    }

    @Override
    public String formatLabel(int[] words)
    {
        StringBuilder buffer = new StringBuilder();
        appendWord(data.words.getStem(words[0]), data.words.wordFlags[words[0]], 0,
            buffer);

        for (int i = 1; i < words.length; i++)
        {
            String delimiter = attributes.labelTokenDelimiter;
            // An explicit labelTokenDelimiter wins; if it is null, a space is used only for
            // languages that separate words with spaces, and an empty or still null delimiter
            // joins words directly.
            if (delimiter == null && tokens.languageCode.usesSpaceDelimiters())
            {
                delimiter = " ";
            }

            if (delimiter != null && delimiter.length() > 0)
                buffer.append(delimiter);

            final int type = data.words.wordFlags[words[i]];
            appendWord(data.words.getStem(words[i]), type, i, buffer);
        }
    
        return buffer.toString();
    }

    /**
     * Later terms of at most two characters, symbols and verbatim terms are copied as they are;
     * later function words are lowercased with the English locale when lowercaseFunctionWords is
     * set; the first word is otherwise capitalized, later ones only with
     * capitalizeNonFunctionWords, so stems data, of, mining may give Data of mining.
     */
    protected StringBuilder appendWord(String term, int type, int index, StringBuilder buf)
    {
        // Symbols: keep the term as it is.
        if ((index > 0 && term.length() <= 2) || (type & PreprocessingContext.Words.SYMBOL_FLAG) != 0 || CaseUtils.isVerbatim(term))
        {
            buf.append(term);
        }
        else
        {
            // Unindexed: function word.
            if (index > 0 && (type & PreprocessingContext.Words.UNINDEXED_FLAG) != 0)
            {
                if (attributes.lowercaseFunctionWords)
                    buf.append(term.toLowerCase(Locale.ENGLISH));
                else
                    buf.append(term);
            }
            else
            {
                if (index != 0 && !attributes.capitalizeNonFunctionWords)
                    buf.append(term);
                else
                    CaseUtils.appendCapitalized(term.toCharArray(), buf);
            }
        }

        return buf;
    }
}
