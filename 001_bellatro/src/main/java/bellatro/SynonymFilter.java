package bellatro;

/**
 * Finds the synonym group of a label.
 */
public final class SynonymFilter
{
    /**
     * The synonym group a label belongs to.
     */
    public static final class Result
    {
        /** Index of the group. */
        public final int index;

        /** Preferred form of the group; <code>null</code> if the group has none. */
        public final Object synonym;

        Result(int index, Object synonym)
        {
            this.index = index;
            this.synonym = synonym;
        }
    }

    /**
     * Rules whose values are group indices.
     */
    private final RuleSet rules;
    private final Stemmer stemmer;

    SynonymFilter(RuleSet rules, Stemmer stemmer)
    {
        this.rules = rules;
        this.stemmer = stemmer;
    }

    /**
     * @param exactWord The label's text.
     * @param words The label's words as they appear; the filter normalizes them.
     * @param labelFlags The tag bits of each word, or <code>null</code>.
     * @return The label's group or <code>null</code> if it is in none.
     */
    public Result lookup(Term exactWord, Term[] words, int[] labelFlags)
    {
        final Rule rule = rules.findRule(Term.normalize(words, stemmer), labelFlags, exactWord);
        return rule == null ? null : new Result((Integer) rule.getValue(), null);
    }
}
