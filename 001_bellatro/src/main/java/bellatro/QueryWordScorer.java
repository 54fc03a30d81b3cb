/*
 * Scores a label by the query flags of its words: 0 when every word is a query word,
 * queryWordLabelWeight when the label mixes query and other words, and 1 when none of its words is
 * a query word.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Scores labels by whether their words carry the query word flag.
 */
@LicenseMarker
public class QueryWordScorer extends AbstractLabelScorer
{
    private BellaTroAttributes attributes;
    private PreprocessingContext data;

    @Override
    public double scoreLabel(int labelIndex)
    {
        final int [][] labels = data.labels.wordIndices;
        final int [] flags = data.words.wordFlags;

        boolean someQ = false; 
        boolean someNonQ = false;
        
        int [] words = labels[labelIndex];
        for (int i = 0; i < words.length; i++)
        {
            boolean q = (flags[words[i]] & PreprocessingContext.Words.PARTOF_QUERY_FLAG) != 0;
            someQ |= q;
            someNonQ |= !q;
        }
                    
        // For a label with no words, someNonQ stays false, so such a label scores 0.
        return
            !someNonQ    ? 0
            : someQ ? attributes.queryWordLabelWeight 
            : 1;
    }

    @Override
    public String getName()
    {
        return "Query word";
    }

    @Override
    public boolean isNormalized()
    {
        return true;
    }

    @Override
    public double getWeight()
    {
        return attributes.queryWordLabelScorerWeight;
    }
}
