package bellatro;

import com.carrotsearch.hppc.ObjectIntOpenHashMap;
import com.carrotsearch.hppc.procedures.ObjectIntProcedure;
import com.carrotsearch.bellatro.impl.linguistic.model.WordDictionary;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.welnorix.core.LanguageCode;
import org.welnorix.text.util.MutableCharArray;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Loads word dictionaries (<code>words.[lang].xml</code> and the dictionaries given as
 * attributes) and compiles them into a {@link TagLookup}.
 */
public final class WordDictionaryLoader
{
    private static final Logger logger = LoggerFactory.getLogger(WordDictionaryLoader.class);

    private WordDictionaryLoader()
    {
    }

    /**
     * Loads <code>words.[lang].xml</code> and its includes, if present, and compiles them.
     */
    public static ObjectIntOpenHashMap<MutableCharArray> loadAll(ResourceLookup resourceLookup,
        Map<String, Object> includeCache, LanguageCode language)
    {
        return compile(LexicalResourceProvider.loadAll(logger, WordDictionary.class, "word dictionary",
            resourceLookup, "words", includeCache, language));
    }

    /**
     * Reads a dictionary from its XML text. Include clauses are not followed.
     */
    public static WordDictionary loadDictionary(String xml)
    {
        return LexicalResourceProvider.read(WordDictionary.class, xml, "word dictionary");
    }

    /**
     * Maps each word to the bits of its tag letter. A word in a later dictionary overrides the
     * same word in an earlier one.
     */
    public static ObjectIntOpenHashMap<MutableCharArray> compile(List<WordDictionary> dictionaries)
    {
        final ObjectIntOpenHashMap<MutableCharArray> tags = new ObjectIntOpenHashMap<MutableCharArray>();
        for (WordDictionary dictionary : dictionaries)
        {
            for (WordDictionary.Word word : dictionary.words)
            {
                tags.put(new MutableCharArray(word.text.trim()),
                    LexicalResourceProvider.DictionaryTagger.tagWeights.get(word.tag));
            }
        }
        return tags;
    }

    /**
     * A {@link TagLookup} over compiled words; a word is looked up lowercased first, then as it
     * appears.
     */
    public static TagLookup toTagLookup(final ObjectIntOpenHashMap<MutableCharArray> tags)
    {
        return new TagLookup()
        {
            @Override
            public int lookupTag(MutableCharArray sequence, MutableCharArray lower)
            {
                final int tag = tags.get(lower);
                return tag != 0 ? tag : tags.get(sequence);
            }

            @Override
            public ObjectIntProcedure forEachTag(ObjectIntProcedure consumer)
            {
                tags.forEach(consumer);
                return consumer;
            }
        };
    }
}
