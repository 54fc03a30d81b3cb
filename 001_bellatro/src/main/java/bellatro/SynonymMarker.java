package bellatro;

/**
 * Arrays are parallel, one entry per term; terms without a synonym get -1.
 */
public interface SynonymMarker
{
    /**
     * Assign synonym indices to terms. Unassigned terms should be set to <code>-1</code>.
     * 
     * @return Synonym marks for the terms.
     */
    public SynonymMarks markSynonyms(Term[][] normalizedVariants, int[][] labelFlags, Term[] exactWords);
    
    /**
     * Returns true if this marker is enabled.
     */
    public boolean isEnabled();
}
