/*
 * Rule that matches a sequence of two or more words. Each word is either literal text or, for a
 * part-of-speech element, the string from labelForKey. The create factories turn a parsed Sequence
 * into the rule or return null when it cannot be one. RuleSet later stems and indexes the words
 * array by position. matches() decides equivalence for RuleSet deduplication.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhraseRule extends AbstractSpecialLabel
{
    protected String [] words;

    public static PhraseRule create(Sequence sequence, Object label)
    {
        return create(sequence, label, false);
    }

    public static PhraseRule create(Sequence sequence, Object label, boolean flagged)
    {
        // Each null return means "no phrase rule". Callers get no exception and must check the
        // result.
        if (sequence == null)
            return null;

        final Labeled.MatchFlags flags = new Labeled.MatchFlags(sequence.match);
        // A match string made only of unknown letters gives zero flags and no rule.
        if (flags.getFlags() == 0)
            return null;

        // Zero- and one-element sequences are left to SurfaceRule and WordRule.
        if (sequence.elements.size() < 2)
            return null;

        final PhraseRule r = new PhraseRule(label, flagged, flags);
        final List result = Lists.newArrayListWithCapacity(sequence.elements.size());
        // Any element that is not a Word is cast to PosTag, so other element types would throw
        // ClassCastException.
        for (Sequence.SequenceElement seqel : (ArrayList<Sequence.SequenceElement>) sequence.elements)
        {
            if (seqel instanceof Sequence.SequenceElement.Word) {
                result.add(((Sequence.SequenceElement.Word) seqel).content);
            } else {
                // A tag element is stored as its label string. RuleSet later resolves that string
                // to the shared label Term instead of stemming it.
                result.add(labelForKey(((Sequence.SequenceElement.PosTag) seqel).pos));
            }
        }
        // Words keep the sequence order, and RuleSet indexes them by that position.
        r.words = (String []) result.toArray(new String [result.size()]);
        return r;
    }

    private PhraseRule(Object label, boolean flagged, Labeled.MatchFlags flags)
    {
        super(label, flagged, flags);
    }

    public String[] getWords()
    {
        return words;
    }

    public void forEach(ObjectProcedure proc)
    {
        // Intentionally left blank
    }

    public String toString()
    {
        return "[fast phrase rule <" + getMatchFlags() + ">: " + Joiner.on(", ").join(words) + "]";
    }

    /**
     * Compares flags and words only; label and flagged are not compared, and RuleSet
     * deduplication relies on this.
     */
    public boolean matches(Rule obj)
    {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PhraseRule))
            return false;

        final PhraseRule other = (PhraseRule) obj;
        // Arrays.equals makes order and length count, so "a b" and "b a" are different rules.
        return getMatchFlags().sameAs(other.getMatchFlags()) &&
            Arrays.equals(other.words, words);
    }
}
