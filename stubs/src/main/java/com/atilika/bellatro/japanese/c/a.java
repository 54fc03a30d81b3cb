// Stand-in for the Japanese key-phrase analyser used by the engine: only what the engine calls.
// The phrase rule is the stand-in's own: compound nouns found with the Kuromoji tokenizer.
package com.atilika.bellatro.japanese.c;

import com.atilika.bellatro.japanese.f.f;
import com.atilika.kuromoji.ipadic.Token;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Key-phrase analyser. A key phrase is a run of two or more adjacent nouns (a compound noun),
 * which may start with a noun prefix and contain noun suffixes. Numbers, pronouns, dependent
 * nouns (こと, もの...), every other part of speech and the configured excluded words break runs.
 * Holds no per-call state.
 */
public final class a
{
    private static final String NOUN = "名詞";
    private static final String PREFIX = "接頭詞";
    private static final String SUFFIX = "接尾";

    private final d config;

    public a(d config)
    {
        this.config = config;
    }

    /**
     * Returns the occurrences, in text order, of the <code>maxPhrases</code> most frequent
     * distinct key phrases of the text (of equally frequent phrases, the first seen wins).
     */
    public List<b> a(String text, int maxPhrases)
    {
        // Split the text into runs of phrase words.
        final List<List<String>> occurrences = new ArrayList<List<String>>();
        List<String> run = new ArrayList<String>();
        for (f token : config.tokenizer.a(text))
        {
            final Token t = token.token();
            final String pos = t.getPartOfSpeechLevel1();
            final String detail = t.getPartOfSpeechLevel2();
            if (PREFIX.equals(pos))
            {
                // A prefix opens a new run.
                addParts(run, occurrences);
                run = new ArrayList<String>();
                run.add(token.a());
            }
            else if (NOUN.equals(pos) && !breaksRun(detail))
            {
                // A suffix needs a word before it.
                if (!(SUFFIX.equals(detail) && run.isEmpty()))
                {
                    run.add(token.a());
                }
            }
            else
            {
                addParts(run, occurrences);
                run = new ArrayList<String>();
            }
        }
        addParts(run, occurrences);

        // Count the distinct phrases, in order of first occurrence.
        final List<String> texts = new ArrayList<String>(occurrences.size());
        final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (List<String> words : occurrences)
        {
            final String phrase = String.join("", words);
            texts.add(phrase);
            final Integer count = counts.get(phrase);
            counts.put(phrase, count == null ? 1 : count + 1);
        }

        // Keep the most frequent ones; the sort is stable, so ties keep first-occurrence order.
        final List<String> ranked = new ArrayList<String>(counts.keySet());
        Collections.sort(ranked, (x, y) -> Integer.compare(counts.get(y), counts.get(x)));
        final Set<String> kept = new HashSet<String>(
            ranked.subList(0, Math.min(Math.max(maxPhrases, 0), ranked.size())));

        final List<b> result = new ArrayList<b>();
        for (int i = 0; i < occurrences.size(); i++)
        {
            if (kept.contains(texts.get(i)))
            {
                result.add(new b(texts.get(i), occurrences.get(i)));
            }
        }
        return result;
    }

    /*
     * Noun kinds that do not belong in key phrases: numbers, pronouns, dependent nouns and
     * special nouns.
     */
    private static boolean breaksRun(String detail)
    {
        return "数".equals(detail) || "代名詞".equals(detail)
            || "非自立".equals(detail) || "特殊".equals(detail);
    }

    /*
     * Splits a run at excluded words and adds the parts of two or more words.
     */
    private void addParts(List<String> run, List<List<String>> occurrences)
    {
        // A word is excluded if it lies in a span of words that spells an excluded word.
        final Set<String> excludedWords = config.excludedWords;
        final boolean [] excluded = new boolean [run.size()];
        if (!excludedWords.isEmpty())
        {
            for (int from = 0; from < run.size(); from++)
            {
                final StringBuilder span = new StringBuilder();
                for (int to = from; to < run.size(); to++)
                {
                    span.append(run.get(to));
                    if (excludedWords.contains(span.toString()))
                    {
                        Arrays.fill(excluded, from, to + 1, true);
                    }
                }
            }
        }

        int start = 0;
        for (int i = 0; i <= run.size(); i++)
        {
            if (i == run.size() || excluded[i])
            {
                if (i - start >= 2)
                {
                    occurrences.add(Collections.unmodifiableList(new ArrayList<String>(run.subList(start, i))));
                }
                start = i + 1;
            }
        }
    }
}
