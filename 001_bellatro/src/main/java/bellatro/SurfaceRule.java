/*
 * Rule that matches a literal text against the lowercased input string instead of tokens. The
 * match flags decide where the text may occur: anywhere, at the start, as the whole string, or at
 * the end. The factory accepts only sequences that have text but no elements. Case is ignored
 * because both the rule's text and the input from RuleSet are lowercased with the root locale.
 * matches() treats rules with the same flags and the same lowercased text as equivalent.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;
import com.google.common.base.Strings;

import java.util.Locale;

/**
 * A surface rule.
 * 
 */
public class SurfaceRule extends AbstractRule implements Labeled
{
    private final MatchFlags flags;
    private final String text;

    public SurfaceRule(Object label, boolean flagged, MatchFlags flags, String text)
    {
        super(label, flagged);
        this.flags = flags;
        // Lowercased once here, so matchesText and matches() can compare with plain String
        // methods.
        this.text = text.toLowerCase(Locale.ROOT);
    }

    public boolean matches(Rule obj)
    {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof SurfaceRule))
            return false;

        final SurfaceRule other = (SurfaceRule) obj;
        // Text is compared after lowercasing, so "ABC" and "abc" with the same flags count as
        // duplicates.
        return getMatchFlags().sameAs(other.getMatchFlags()) &&
            other.text.equals(this.text);
    }

    public MatchFlags getMatchFlags()
    {
        return flags;
    }

    public static SurfaceRule create(Sequence sequence, Object label, boolean flagged)
    {
        if (sequence == null)
            return null;

        final MatchFlags flags = new MatchFlags(sequence.match);
        if (flags.getFlags() == 0)
            return null;

        // Any elements at all rule this out, since only PhraseRule and WordRule take element
        // sequences.
        if (sequence.elements.size() != 0)
            return null;

        // Rejecting empty text matters because indexOf("") is 0 for every input, so an empty text
        // would match everything.
        if (Strings.isNullOrEmpty(sequence.text))
            return null;

        return new SurfaceRule(label, flagged, flags, sequence.text);
    }

    /*
     * Morph matches the text anywhere, lemma at the start, exact the whole
     * string, tag the whole string or its end.
     */
    public boolean matchesText(String clc)
    {
        if (clc != null)
        {
            // The first occurrence decides morph, lemma and exact; a tag is tested at the end.
            final int match = clc.indexOf(text);
            if (match >= 0)
            {
                MatchFlags flags = getMatchFlags();
                // Morph wins over the other flags once the text occurs anywhere, so a rule with
                // morph plus exact acts as morph.
                if (flags.isMorph())
                    return true;
                
                if (match == 0) 
                {
                    if (flags.isLemma())
                        return true;
    
                    // Example: text "ab" with exact flag matches "ab" but not "abc". With only the
                    // lemma flag it matches both.
                    if ((flags.isExact() || flags.isTag()) && text.length() == clc.length())
                        return true;
                } 

                // With text "ab", the inputs "xab" and "abxab" both end with it.
                if (flags.isTag() && clc.endsWith(text))
                    return true;
            }
        }
        return false;
    }

    public void forEach(ObjectProcedure proc)
    {
        // Only exact-flagged rules pass their text to the procedure; others give nothing.
        if (getMatchFlags().isExact())
            proc.apply(text);
    }

    public String toString()
    {
        return "[surface rule <" + getMatchFlags() + ">: " + text + "]";
    }
}
