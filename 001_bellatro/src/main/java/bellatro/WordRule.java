/*
 * Rule that matches a single token. The token is either the literal word of a one-element Sequence
 * or the label string made by labelForKey for a part-of-speech element. The create factories
 * return null for sequences that are not exactly one element or have zero flags. RuleSet stems the
 * word and indexes it in one map per match flag. forEach and matches expose the word for
 * collection and deduplication.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;

public class WordRule extends AbstractSpecialLabel
{
    protected String word;

    public static WordRule create(Sequence sequence, Object label)
    {
        return create(sequence, label, false);
    }

    public static WordRule create(Sequence sequence, Object label, boolean flagged)
    {
        if (sequence == null)
            return null;

        final Labeled.MatchFlags flags = new Labeled.MatchFlags(sequence.match);

        if (flags.getFlags() == 0)
            return null;

        // Exactly one element is required; longer sequences belong to PhraseRule, empty ones to
        // SurfaceRule.
        if (sequence.elements.size() != 1)
            return null;

        final Sequence.SequenceElement seqel = (Sequence.SequenceElement) sequence.elements.get(0);
        final WordRule r = new WordRule(label, flagged, flags);

        // Any element that is not a Word is cast to PosTag, so an element of another type throws
        // ClassCastException.
        if (seqel instanceof Sequence.SequenceElement.Word) 
            r.word = ((Sequence.SequenceElement.Word) seqel).content;
        else
            r.word = labelForKey(((Sequence.SequenceElement.PosTag) seqel).pos);

        return r;
    }

    private WordRule(Object label, boolean flagged, Labeled.MatchFlags flags)
    {
        super(label, flagged, flags);
    }

    public String getWord()
    {
        return word;
    }

    public void forEach(ObjectProcedure proc)
    {
        // Words starting with "<<" are skipped, and so are words whose rule lacks the exact flag.
        if (!word.startsWith("<<") && getMatchFlags().isExact())
            proc.apply(word);
    }

    public boolean matches(Rule obj)
    {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof WordRule))
            return false;

        final WordRule other = (WordRule) obj;
        // Label and flagged state are not compared, so two rules that differ only there are
        // deduplicated to the first one added.
        return getMatchFlags().sameAs(other.getMatchFlags()) &&
            other.word.equals(this.word);
    }
    
    public String toString()
    {
        return "[fast word rule <" + getMatchFlags() + ">: " + word + "]";
    }
}
