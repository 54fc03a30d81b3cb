package bellatro;

import com.carrotsearch.bellatro.impl.linguistic.model.Sequence;
import com.carrotsearch.bellatro.impl.linguistic.model.SynonymDictionary;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Loads synonym dictionaries (<code>synonyms.[lang].xml</code> and the dictionaries given as
 * attributes) and compiles them into a {@link SynonymFilter}.
 */
public final class SynonymDictionaryLoader
{
    private static final Logger logger = LoggerFactory.getLogger(SynonymDictionaryLoader.class);

    private SynonymDictionaryLoader()
    {
    }

    /**
     * Loads <code>synonyms.[lang].xml</code> and its includes, if present, and compiles them.
     */
    public static SynonymIndex loadAll(ResourceLookup resourceLookup,
        Map<String, Object> includeCache, LanguageCode language)
    {
        return compile(LexicalResourceProvider.loadAll(logger, SynonymDictionary.class,
            "synonym dictionary", resourceLookup, "synonyms", includeCache, language));
    }

    /**
     * Reads a dictionary from its XML text. Include clauses are not followed.
     */
    public static SynonymDictionary loadDictionary(String xml)
    {
        return LexicalResourceProvider.read(SynonymDictionary.class, xml, "synonym dictionary");
    }

    /**
     * Collects the synonym groups of all dictionaries, in order.
     */
    public static SynonymIndex compile(List<SynonymDictionary> dictionaries)
    {
        final List<List<Sequence>> groups = Lists.newArrayList();
        for (SynonymDictionary dictionary : dictionaries)
        {
            for (SynonymDictionary.Group group : dictionary.groups)
                groups.add(group.variants);
        }
        return new SynonymIndex(groups);
    }

    /**
     * Turns every variant into a rule valued with the index of its group. Variants that give no
     * rule are omitted.
     */
    public static SynonymFilter toSynonymFilter(SynonymIndex index, Stemmer stemmer)
    {
        final RuleSet rules = new RuleSet();
        for (int i = 0; i < index.groups.size(); i++)
        {
            for (Sequence variant : index.groups.get(i))
            {
                try
                {
                    rules.addRule(RuleFactory.createFromSequence(variant, Integer.valueOf(i), false));
                }
                catch (RuntimeException e)
                {
                    logger.warn("Omitting synonym dictionary entry: " + e);
                }
            }
        }
        rules.compile(stemmer);
        return new SynonymFilter(rules, stemmer);
    }
}
