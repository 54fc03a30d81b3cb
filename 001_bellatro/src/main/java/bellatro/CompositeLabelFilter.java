/*
 * Asks every filter in list order for a label's weight; a null answer means no match and is
 * ignored, a zero ends the search and wins, otherwise the largest weight is returned.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;

import java.util.List;

/**
 * Combines label filters: the maximum weight of the matched entries applies, unless one of them
 * has weight 0, which then applies.
 */
public final class CompositeLabelFilter implements LabelFilter
{
    private final List<LabelFilter> filters;

    public CompositeLabelFilter(List<LabelFilter> filters)
    {
        this.filters = filters;
    }

    @Override
    public Double score(CharSequence labelText, Term[] words, int[] wordFlags)
    {
        Double max = null;
        for (LabelFilter filter : filters)
        {
            final Double score = filter.score(labelText, words, wordFlags);
            if (score == null)
                continue;
            if (score == 0)
                return score;
            if (max == null || score > max)
                max = score;
        }
        // E.g. null, 0.5, 2.0 gives 2.0; 0.5 then 0 gives 0; all null gives null.
        return max;
    }

    @Override
    public ObjectProcedure forEachRule(ObjectProcedure proc)
    {
        for (LabelFilter filter : filters)
            filter.forEachRule(proc);
        // The same procedure visits every filter's rules and is returned for the caller to read.
        return proc;
    }
}
