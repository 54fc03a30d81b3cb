/*
 * Collects rules, then compiles them into lookup structures for matching token sequences and raw
 * text. Rules are added with addRule, optionally skipping ones equivalent by Rule.matches.
 * compile() then stems every word of word and phrase rules in one batch. It builds Term-keyed hash
 * indexes per match kind and per phrase position, and orders surface and regexp rules. It ends by
 * discarding the pending list, which blocks further additions. findRule tries the phrase and word
 * indexes, then surface substrings, then regexps, and at each stage prefers flagged rules. compile
 * must run before findRule or forEachRule, since their structures are null until then.
 */
package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RuleSet
{
    /**
     * Pending rules in insertion order. compile sets this to null, and addRule checks for that to
     * refuse late additions.
     */
    private List rules = Lists.newArrayList();
    private boolean deduplicate;

    /**
     * Each map takes a Term to the set of WordRules indexed under it. A rule goes into one map per
     * flag it has: exact into wordRules, lemma into firstWordRules, tag into lastWordRules, morph
     * into middleWordRules.
     */
    private HashMap wordRules;
    private HashMap firstWordRules;
    private HashMap lastWordRules;
    private HashMap middleWordRules;

    /**
     * One map per phrase position: element k takes a Term to the PhraseRules whose k-th word
     * resolves to it. Exact, lemma, tag and morph flags select the full, prefix, suffix and inner
     * lists, in that order.
     */
    private ArrayList fullPhraseIndex;
    private ArrayList prefixPhraseIndex;
    private ArrayList suffixPhraseIndex;
    private ArrayList innerPhraseIndex;

    /**
     * A copy of the rules taken at compile time, which survives after rules is nulled.
     */
    private List allRules;
    private List regexpRules;
    private List surfaceRules;
 
    public RuleSet()
    {
        this(false);
    }
    
    public RuleSet(boolean deduplicate)
    {
        this.deduplicate = deduplicate;
    }

    /**
     * The same procedure is returned, so a caller can read whatever it built up during the walk.
     */
    public ObjectProcedure forEachRule(ObjectProcedure proc)
    {
        for (Rule r : (List<Rule>) allRules)
            proc.apply(r);
        return proc;
    }

    public void addRule(Rule r)
    {
        if (rules == null)
            throw new IllegalStateException("Rules cannot be added after the commit() method has been called.");

        // Each check scans every pending rule, so adding n rules costs about n*n/2 comparisons. Of
        // two equivalent rules, the first one added is kept.
        if (deduplicate && containsEquivalent(r)) {
            // Skip duplicate rules.
            return;
        }

        rules.add(r);
    }

    public void addRules(Collection collection)
    {
        for (Rule cur : (Collection<Rule>) collection)
            addRule(cur);
    }

    private boolean containsEquivalent(Rule r)
    {
        for (Rule cur : (List<Rule>) rules)
        {
            if (cur.matches(r))
                return true;
        }

        return false;
    }

    /**
     * Returns true if no rules were added.
     */
    public boolean compile(Stemmer stemmer)
    {
        // The steps run in a fixed order. Both index builders resolve words through the stem map,
        // so stemming comes first. Every helper iterates rules, so nulling it must come last, and
        // after that compile cannot run again.
        allRules = Lists.newArrayList(rules);

        final HashMap stemMap = mapWordForms(stemmer);
        indexWords(stemMap);
        indexPhrases(stemMap);
        sortSurfaceRules();
        sortRegexpRules();

        boolean empty = rules.isEmpty();
        rules = null;
        return empty;
    }

    /**
     * Stems all terms in phrase and word rules in a single call.
     */
    private HashMap mapWordForms(Stemmer stemmer)
    {
        List<char[]> toStem = Lists.newArrayList();
        // Word and phrase rules only; surface and regexp rules match raw text and are never
        // stemmed.
        for (Rule r : (List<Rule>) rules) { 
            if (r instanceof WordRule) {
                toStem.add(((WordRule) r).getWord().toCharArray());
            }
            if (r instanceof PhraseRule) {
                String [] words = ((PhraseRule) r).getWords();
                for (int i = 0; i < words.length; i++)
                    toStem.add(words[i].toCharArray());
            }
        }

        // Stem the whole array in one go.
        char [][] toStemArray = toStem.toArray(new char [toStem.size()] []);
        // Relies on stemAll() returning one entry per input, in input order.
        char [][] stemmed = stemmer.stemAll(toStemArray);
        
        // Map of original forms to stemmed forms.
        HashMap map = Maps.newHashMap();
        // A word that appears in several rules is put again under the same key, so the map keeps
        // one stem per distinct word.
        for (int i = 0; i < stemmed.length; i++)
            map.put(new String(toStemArray[i]), stemmed[i]);

        return map;
    }

    public Rule findRule(Term[] normalizedVariants, int[] labelFlags, CharSequence chars)
    {
        // Try to match in this order: phrases and words, surface, regexps.
        Rule rule;
        // Returns the first stage's hit. Each stage has its own flagged-first order, and null
        // means no stage matched.
        if ((rule = findPhraseRule(normalizedVariants, labelFlags)) != null)
            return rule;

        if ((rule = findSurfaceRule(chars)) != null)
            return rule;

        if ((rule = findRegexpRule(chars)) != null)
            return rule;

        return null;
    }

    /**
     * Search for surface variants (substring)
     */
    private Rule findSurfaceRule(CharSequence chars)
    {
        // Root-locale lowercasing matches how SurfaceRule lowercases its own text, so the
        // comparison ignores case in the same way on both sides.
        final String clc = chars.toString().toLowerCase(Locale.ROOT);
        for (SurfaceRule r : (List<SurfaceRule>) surfaceRules)
        {
            if (r.matchesText(clc))
                return r;
        }
        return null;
    }

    /**
     * Search for regexp variants.
     */
    private Rule findRegexpRule(CharSequence chars)
    {
        // regexpRules is already ordered flagged first, so a flagged regexp that matches wins over
        // an earlier-added unflagged one.
        for (RegexpRule r : (List<RegexpRule>) regexpRules)
        {
            if (r.matches(chars))
                return r;
        }
        
        return null;
    }

    /**
     * Search for word rules.
     */
    @SuppressWarnings("unchecked")
    private Rule findPhraseRule(Term[] normalizedVariants, int[] labelFlags)
    {
        // Search for matches without label flags first.
        Rule best;
        // Pass one matches plain terms; a flagged hit there wins at once. Pass two widens each
        // token with label terms derived from its flags. Its flagged hit beats an unflagged
        // first-pass hit. Otherwise an unflagged first-pass hit is kept over anything pass two
        // found.
        if ((best = findPhraseRuleByWords(normalizedVariants, null)) != null &&
            best.isFlagged())
        {
            return best;
        }

        // Follow with a match by (specific) word flags
        Rule rule = findPhraseRuleByWords(normalizedVariants, labelFlags);

        // Pick the best.
        if (best == null)
            return rule;

        if (rule != null && rule.isFlagged())
            return rule;

        return best;
    }

    /**
     * Search for word rules.
     */
    @SuppressWarnings("unchecked")
    private Rule findPhraseRuleByWords(Term[] normalizedVariants, int[] labelFlags)
    {
        final boolean useFlags = labelFlags != null;

        /*
         * If this is a single-word-only phrase, lookup in the hashtable of single-word rules.
         */
        if (normalizedVariants.length == 1) 
        {
            // A single token is looked up only in wordRules. Rules with only lemma, tag or morph
            // flags never match a one-token sequence.
            Rule rule = null;
            if ((rule = findWordRule(normalizedVariants[0], wordRules, useFlags ? labelFlags[0] : 0, useFlags)) != null)
                return rule;
        } else if (normalizedVariants.length > 1) {
            // Multi-token order: first word, last word, any middle word, full phrase, prefix,
            // suffix, inner span. A flagged hit returns at once. Each unflagged hit replaces best,
            // so the last stage that matched wins; for example an unflagged inner-phrase hit beats
            // an unflagged first-word hit.
            Rule rule, best = null;

            /*
             * Lookup tokens in their respective hash tables.
             */
            if ((rule = findWordRule(normalizedVariants[0], firstWordRules, useFlags ? labelFlags[0] : 0, useFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            if ((rule = findWordRule(normalizedVariants[normalizedVariants.length - 1], lastWordRules, 
                useFlags ? labelFlags[normalizedVariants.length - 1] : 0, useFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            if ((rule = findMiddleWord(normalizedVariants, labelFlags)) != null) {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            /*
             * Lookup full phrase in phrase tables.
             */
            if ((rule = findFullPhrase(normalizedVariants, labelFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            /*
             * Lookup prefix phrase in phrase hashmaps and sets.
             */
            if ((rule = findPrefixPhrase(normalizedVariants, labelFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            if ((rule = findSuffixPhrase(normalizedVariants, labelFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            if ((rule = findInnerPhrase(normalizedVariants, labelFlags)) != null)
            {
                if (rule.isFlagged())
                    return rule;
                best = rule;
            }

            return best;
        }

        return null;
    }

    /**
     * Pick the "best" rule: a flagged rule if there is one, otherwise
     * the first rule of the set.
     */
    private Rule pickBest(HashSet rules)
    {
        // Sets built by addToIndex, collectRules and intersectPhrases are never empty, so the
        // next() below always has an element.
        if (rules == null)
            return null;

        /**
         * First pass: search for a flagged rule.
         */
        final Iterator i = rules.iterator();
        // "First" means first in HashSet iteration order, which depends on hashing, not on the
        // order rules were added.
        final Rule first = (Rule) i.next();
        if (rules.size() > 1 && !first.isFlagged())
        {
            while (i.hasNext())
            {
                final Rule r = (Rule) i.next();
                if (r.isFlagged())
                    return r;
            }
        }

        /*
         * If no rule was flagged, pick the first.
         */
        return first;
    }

    private Rule findFullPhrase(Term[] normalizedVariants, int [] labelFlags)
    {
        // The window is the whole sequence, tokens 0 to length.
        return pickBest(intersectPhrases(fullPhraseIndex, normalizedVariants, labelFlags, 0, normalizedVariants.length));
    }

    private Rule findPrefixPhrase(Term[] normalizedVariants, int [] labelFlags)
    {
        HashSet set;

        /**
         * Try all shorter prefixes, longest first.
         */
        for (int to = normalizedVariants.length - 1; to >= 2; to--)
            if ((set = intersectPhrases(prefixPhraseIndex, normalizedVariants, labelFlags, 0, to)) != null)
                return pickBest(set);

        return null;
    }

    private Rule findSuffixPhrase(Term[] normalizedVariants, int[] labelFlags)
    {
        HashSet set;
        // Example with 5 tokens: windows [1,5), [2,5), [3,5), longest first. The full sequence and
        // one-token suffixes are never tried.
        for (int from = 1; from < normalizedVariants.length - 1; from++)
            if ((set = intersectPhrases(suffixPhraseIndex, normalizedVariants, labelFlags, from, normalizedVariants.length)) != null)
                return pickBest(set);

        return null;       
    }

    private Rule findInnerPhrase(Term[] normalizedVariants, int[] labelFlags)
    {
        HashSet set;

        // Example with 5 tokens: [1,4), [1,3), [2,4). Windows never touch the first or last token
        // and are at least two tokens long.
        for (int from = 1; from < normalizedVariants.length - 2; from++)
            for (int to = normalizedVariants.length - 1; to >= from + 2; to--)
                if ((set = intersectPhrases(innerPhraseIndex, normalizedVariants, labelFlags, from, to)) != null)
                    return pickBest(set);

        return null;       
    }

    /**
     * Intersect individual token index and see if there's a row of phrases that matches the full sequence.
     */
    private static HashSet intersectPhrases(ArrayList index, Term[] normalizedVariants, int[] labelFlags, int from, int to)
    {
        // The index has one map per position of the longest phrase. A window longer than that
        // cannot match, so it is skipped.
        if (index.size() >= to - from)
        {
            HashSet set = lookupPhraseSet(normalizedVariants, from, labelFlags, (HashMap) index.get(0));
            if (set == null) return null;

            // The set is copied before retainAll, because it belongs to the index and the
            // intersection would otherwise corrupt it.
            set = (HashSet) set.clone();
            for (int offset = 1 + from; offset < to; offset++)
            {
                // The map is chosen by position inside the window, so a phrase's first word is
                // matched against the window's first token wherever the window starts.
                HashSet subset = lookupPhraseSet(normalizedVariants, offset, labelFlags, (HashMap) index.get(offset - from));

                if (subset == null) return null;
                set.retainAll(subset);
                if (set.size() == 0)
                    return null;
            }

            // Verify by length.
            for (Iterator i = set.iterator(); i.hasNext();)
            {
                // Intersection only checks the window's positions, so a longer phrase whose
                // opening words match still survives. Example: the window "big cat" keeps "big cat
                // food" until this length filter removes it.
                PhraseRule pr = (PhraseRule) i.next();
                if (pr.getWords().length != to - from)
                    i.remove();
            }

            if (set != null && set.size() > 0)
                return set;
        }

        return null;
    }

    private static final HashSet lookupPhraseSet(Term[] normalizedVariants, int i, int[] labelFlags, HashMap map)
    {
        // With no flags, the token's term is an exact key. With flags, the result is the union
        // over the token's label terms and the term itself.
        if (labelFlags == null)
            return (HashSet) map.get(normalizedVariants[i]);
        else
            return collectRules(wordVariants(normalizedVariants[i], labelFlags[i]), map);
    }

    /**
     * Search and return the best rule from the given rule map.
     */
    private Rule findWordRule(Term word, HashMap rules, int wordFlags, boolean useFlags)
    {
        final HashSet matches;
        if (useFlags) 
        {
            matches = collectRules(wordVariants(word, wordFlags), rules);
        } else {
            matches = (HashSet) rules.get(word);
        }
        return matches == null ? null : pickBest(matches);
    }

    /**
     * Unite rules for all label variants.
     */
    private static HashSet collectRules(Term[] words, HashMap rules)
    {
        // Null stands for "no rules" instead of an empty set, so callers test only for null.
        HashSet result = Sets.newHashSet();
        for (int i = 0; i < words.length; i++) {
            HashSet rs = (HashSet) rules.get(words[i]);
            if (rs != null)
                result.addAll(rs);
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * For a token and its label flags return the matching label terms,
     * followed by the token itself.
     */
    private static final Term[] wordVariants(Term word, int labelFlags)
    {
        // Flag bits are tested in two groups. If any bit of the first group (n, noun, name, geo,
        // adj terms) is set, those label terms are returned with the word and the second group is
        // never checked.
        final List result = new ArrayList(4);
        if ((labelFlags & 4) != 0)
            result.add(AbstractSpecialLabel.nTerm);
        if ((labelFlags & 0x20000) != 0)
            result.add(AbstractSpecialLabel.nounTerm);
        if ((labelFlags & 0x200000) != 0)
            result.add(AbstractSpecialLabel.nameTerm);
        if ((labelFlags & 0x400000) != 0)
            result.add(AbstractSpecialLabel.geoTerm);

        if ((labelFlags & 0x40000) != 0)
            result.add(AbstractSpecialLabel.adjTerm);

        if (!result.isEmpty())
            return appendWord(word, result);

        if ((labelFlags & 0x10000) != 0)
            result.add(AbstractSpecialLabel.verbTerm);

        if ((labelFlags & 0x80000) != 0)
            result.add(AbstractSpecialLabel.advTerm);

        if ((labelFlags & 0x100000) != 0)
            result.add(AbstractSpecialLabel.fncTerm);

        // With no recognised bit at all, the word is still paired with the unknownTerm label.
        if (result.isEmpty())
            result.add(AbstractSpecialLabel.unknownTerm);

        return appendWord(word, result);
    }

    /**
     * Append the word to the label list and return a label array.
     */
    private static Term[] appendWord(Term word, List labels)
    {
        // The passed list is changed in place, and the word always ends up last.
        labels.add(word);
        return (Term[]) labels.toArray(new Term[labels.size()]);
    }

    /**
     * Search for a middle word.
     */
    private Rule findMiddleWord(Term[] normalizedVariants, int[] labelFlags)
    {
        Rule rule;
        // Interior tokens are scanned left to right, and the first one with any matching rule is
        // returned, flagged or not. Two-token sequences have no interior and return null.
        for (int i = 1; i < normalizedVariants.length - 1; i++)
        {
            final boolean useFlags = labelFlags != null;
            rule = findWordRule(normalizedVariants[i], middleWordRules, 
                useFlags ? labelFlags[i] : 0, useFlags);

            if (rule != null)
                return rule;
        }

        return null;
    }

    private void indexPhrases(HashMap stemMap)
    {
        // With no phrase rules this is 0, so all four lists stay empty and every phrase
        // intersection fails its size check.
        final int maxPhraseLength = maxPhraseLength();

        fullPhraseIndex = Lists.newArrayListWithCapacity(maxPhraseLength);
        prefixPhraseIndex = Lists.newArrayListWithCapacity(maxPhraseLength);
        suffixPhraseIndex = Lists.newArrayListWithCapacity(maxPhraseLength);
        innerPhraseIndex = Lists.newArrayListWithCapacity(maxPhraseLength);
        for (int i = 0; i < maxPhraseLength; i++)
        {
            fullPhraseIndex.add(Maps.newHashMap());
            prefixPhraseIndex.add(Maps.newHashMap());
            suffixPhraseIndex.add(Maps.newHashMap());
            innerPhraseIndex.add(Maps.newHashMap());
        }

        for (Rule r : (List<Rule>) rules)
        {
            if (r instanceof PhraseRule)
            {
                PhraseRule phrase = (PhraseRule) r;
                String[] words = phrase.getWords();
                // Example: a three-word phrase with exact and lemma flags goes into maps 0, 1 and
                // 2 of both the full and the prefix lists.
                for (int i = 0; i < words.length; i++)
                {
                    Labeled.MatchFlags flags = phrase.getMatchFlags();
                    if (flags.isExact()) addToIndex((Map) fullPhraseIndex.get(i), resolveWord(stemMap, words[i]), phrase);
                    if (flags.isLemma()) addToIndex((Map) prefixPhraseIndex.get(i), resolveWord(stemMap, words[i]), phrase);
                    if (flags.isTag()) addToIndex((Map) suffixPhraseIndex.get(i), resolveWord(stemMap, words[i]), phrase);
                    if (flags.isMorph()) addToIndex((Map) innerPhraseIndex.get(i), resolveWord(stemMap, words[i]), phrase);
                }
            }
        }
    }

    private static void addToIndex(Map index, Term term, Rule rule)
    {
        // Sets are created on first use, so every stored set has at least one rule.
        HashSet rules = (HashSet) index.get(term);
        if (rules == null)
        {
            rules = Sets.newHashSet();
            index.put(term, rules);
        }
        rules.add(rule);
    }

    private void indexWords(HashMap stemMap)
    {
        wordRules = Maps.newHashMap();
        firstWordRules = Maps.newHashMap();
        lastWordRules = Maps.newHashMap();
        middleWordRules = Maps.newHashMap();

        for (Rule rule : (List<Rule>) rules)
        {
            if (rule instanceof WordRule)
            {
                final WordRule r = (WordRule) rule;
                final Labeled.MatchFlags flags = r.getMatchFlags();
                if (flags.isExact()) addToIndex(wordRules, resolveWord(stemMap, r.getWord()), r);
                if (flags.isLemma()) addToIndex(firstWordRules, resolveWord(stemMap, r.getWord()), r);
                if (flags.isTag()) addToIndex(lastWordRules, resolveWord(stemMap, r.getWord()), r);
                if (flags.isMorph()) addToIndex(middleWordRules, resolveWord(stemMap, r.getWord()), r);
            }
        }
    }

    /**
     * Sort regexps in priority order.
     */
    private void sortRegexpRules()
    {
        // Bucketing in one pass keeps the insertion order inside the flagged and unflagged groups.
        List flagged = Lists.newArrayList();
        List unflagged = Lists.newArrayList();

        for (Rule r : (List<Rule>) rules)
        {
            if (r instanceof RegexpRule) {
                RegexpRule rule = (RegexpRule) r;
                (rule.isFlagged() ? flagged : unflagged).add(rule);
            }
        }

        this.regexpRules = Lists.newArrayList();
        this.regexpRules.addAll(flagged);
        this.regexpRules.addAll(unflagged);
    }

    /**
     * Sort rules in priority order.
     */
    private void sortSurfaceRules()
    {
        surfaceRules = Lists.newArrayList();

        for (Rule r : (List<Rule>) rules)
        {
            if (r instanceof SurfaceRule) {
                SurfaceRule rule = (SurfaceRule) r;
                surfaceRules.add(rule);
            }
        }

        // Collections.sort is stable, so rules equal on both keys keep their insertion order.
        Collections.sort(surfaceRules, new Comparator()
        {
            public int compare(Object arg0, Object arg1)
            {
                return compareRules((SurfaceRule) arg0, (SurfaceRule) arg1);
            }

            public int compareRules(SurfaceRule a, SurfaceRule b)
            {
                // A positive value when only b is flagged puts b first. Exact flags decide only
                // between rules with the same flagged state.
                int comp = (b.isFlagged() ? 1 : 0) - (a.isFlagged() ? 1 : 0);
                if (comp != 0) return comp;

                comp = (b.getMatchFlags().isExact() ? 1 : 0) - (a.getMatchFlags().isExact() ? 1 : 0);
                if (comp != 0) return comp;

                return 0;
            }
        });
    }

    private int maxPhraseLength()
    {
        int max = 0;
        for (Rule r : (List<Rule>) rules)
            if (r instanceof PhraseRule) {
                max = Math.max(((PhraseRule) r).getWords().length, max); 
            }
        return max;
    }

    private Term resolveWord(HashMap stemMap, String word)
    {
        // Label strings such as those made by labelForKey map straight to their shared Term. Every
        // other word was collected by mapWordForms, so its stem is in the map.
        Term term = (Term) AbstractSpecialLabel.termsByLabel.get(word);
        if (term != null) {
            return term;
        }

        return Term.create((char[]) stemMap.get(word));
    }
}
