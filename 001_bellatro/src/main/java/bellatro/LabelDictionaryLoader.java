package bellatro;

import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.LabelDictionary;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Loads label dictionaries (<code>labels.[lang].xml</code> and the dictionaries given as
 * attributes) and compiles them into a {@link LabelFilter}.
 */
public final class LabelDictionaryLoader
{
    private static final Logger logger = LoggerFactory.getLogger(LabelDictionaryLoader.class);

    private LabelDictionaryLoader()
    {
    }

    /**
     * Loads <code>labels.[lang].xml</code> and its includes, if present; included dictionaries
     * come first.
     */
    public static List<LabelDictionary> loadAll(ResourceLookup resourceLookup,
        Map<String, Object> includeCache, LanguageCode language)
    {
        return compile(LexicalResourceProvider.loadAll(logger, LabelDictionary.class, "label dictionary",
            resourceLookup, "labels", includeCache, language));
    }

    /**
     * Reads a dictionary from its XML text. Include clauses are not followed.
     */
    public static LabelDictionary loadDictionary(String xml)
    {
        return LexicalResourceProvider.read(LabelDictionary.class, xml, "label dictionary");
    }

    /**
     * Label dictionaries are used as read; their entries become rules in
     * {@link #toLabelFilter(List, Stemmer)}.
     */
    public static List<LabelDictionary> compile(List<LabelDictionary> dictionaries)
    {
        return dictionaries;
    }

    /**
     * Turns the entries of the dictionaries into rules valued with their weights; a rule of weight
     * 0 takes precedence. Entries that give no rule are omitted.
     */
    public static LabelFilter toLabelFilter(List<LabelDictionary> dictionaries, final Stemmer stemmer)
    {
        final RuleSet rules = new RuleSet();
        for (LabelDictionary dictionary : dictionaries)
        {
            for (LabelDictionary.Entry entry : dictionary.entries)
            {
                try
                {
                    rules.addRule(RuleFactory.createFromEntry(entry, Double.valueOf(entry.weight),
                        entry.weight == 0));
                }
                catch (RuntimeException e)
                {
                    logger.warn("Omitting label dictionary entry: " + e);
                }
            }
        }
        rules.compile(stemmer);

        return new LabelFilter()
        {
            @Override
            public Double score(CharSequence labelText, Term[] words, int[] wordFlags)
            {
                final Rule rule = rules.findRule(Term.normalize(words, stemmer), wordFlags, labelText);
                return rule == null ? null : ((Number) rule.getValue()).doubleValue();
            }

            @Override
            public ObjectProcedure forEachRule(ObjectProcedure proc)
            {
                return rules.forEachRule(proc);
            }
        };
    }
}
