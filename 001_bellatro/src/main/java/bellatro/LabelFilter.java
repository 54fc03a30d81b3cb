package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;

/**
 * Scores cluster labels by the label dictionaries.
 */
public interface LabelFilter
{
    /**
     * Returns the weight of the dictionary entry the label matches (0 rejects the label), or
     * <code>null</code> if it matches none.
     * 
     * @param labelText The label's text.
     * @param words The label's words as they appear; the filter normalizes them.
     * @param wordFlags The tag bits of each word.
     */
    public Double score(CharSequence labelText, Term[] words, int[] wordFlags);

    /**
     * Passes every {@link Rule} to the procedure, and returns the procedure.
     */
    public ObjectProcedure forEachRule(ObjectProcedure proc);
}
