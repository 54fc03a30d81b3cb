/*
 * Builds an English LinguisticContext from a LexicalResourceProvider with the attributes injected,
 * then checks word tags as bit flags, label scores from the label filter and synonym groups.
 * Dictionaries come inline as XML strings in the attributes or from files in a temporary folder
 * reached through a resource lookup.
 */
package bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.welnorix.core.LanguageCode;
import org.welnorix.text.util.MutableCharArray;
import org.welnorix.util.attribute.AttributeBinderInjector;
import org.welnorix.util.resource.DirLocator;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.ResourceLookup;

/**
 * Lexical resources as the engine builds them: a {@link LinguisticContext} over a
 * {@link LexicalResourceProvider} that has the attributes injected.
 */
public class LexicalResourcesTest
{
    /**
     * Flag bits as tag lookups return them: in these tests tag f gives FUNCTION_WORD, n gives NOUN
     * and v gives VERB; 0 means an untagged word.
     */
    private static final int FUNCTION_WORD = 1 << 20;
    private static final int NOUN = 1 << 17;
    private static final int VERB = 1 << 16;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static LinguisticContext english(BellaTroAttributes attrs)
    {
        final LexicalResourceProvider provider = new LexicalResourceProvider();
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(BellaTroAttributes.class, attrs), provider);
        return new LinguisticContext(LanguageCode.ENGLISH, provider, attrs);
    }

    private static int tag(LinguisticContext context, String word)
    {
        // Passes the word as written and a lower-cased copy; Locale.ROOT keeps the lower-casing
        // independent of the default locale, such as Turkish dotted and dotless i.
        return context.getTagLookup().lookupTag(new MutableCharArray(word),
            new MutableCharArray(word.toLowerCase(Locale.ROOT)));
    }

    private static Term[] terms(String label)
    {
        final String[] words = label.split(" ");
        final Term[] terms = new Term[words.length];
        for (int i = 0; i < words.length; i++)
            terms[i] = Term.fromString(words[i]);
        return terms;
    }

    /** Label score with each word's tags as its flags. */
    private static Double score(LinguisticContext context, String label)
    {
        final String[] words = label.split(" ");
        final int[] flags = new int[words.length];
        // flags[i] is the tag of words[i], so flags stay parallel to the terms built from the same
        // split.
        for (int i = 0; i < words.length; i++)
            flags[i] = tag(context, words[i]);
        // Returns null when no rule applies (document clustering), 0.0 for a rejected label, or
        // the matched entry's weight (2.0 for Data Mining).
        return context.getLabelFilter().score(label, terms(label), flags);
    }

    @Test
    public void defaultEnglishResourcesMarkFunctionWordsAndRejectLabelsEndingInThem()
    {
        final LinguisticContext context = english(new BellaTroAttributes());

        assertEquals(FUNCTION_WORD, tag(context, "The"));
        assertEquals(0, tag(context, "clustering"));

        assertEquals(0.0, score(context, "the"), 0);
        // Capitalised Of is still a function word, since the lookup also gets the lower-cased
        // form; a function word at the start rejects the label as well as one at the end.
        assertEquals(0.0, score(context, "Of Clustering"), 0);
        assertEquals(0.0, score(context, "clustering with"), 0);
        assertNull(score(context, "document clustering"));
    }

    @Test
    public void dictionariesGivenAsAttributesTakeEffect()
    {
        final BellaTroAttributes attrs = new BellaTroAttributes();
        attrs.wordDictionary = "<word-dictionary><word tag='n'>the</word></word-dictionary>";
        // The en entry with weight 2 scores data mining; the regexp entry has no weight, so it
        // rejects with the default 0.
        attrs.labelDictionary = new String[] {
            "<label-dictionary language='en'>"
                + "<entry weight='2'><seq match='m'>data mining</seq></entry>"
                + "<entry><regexp>^free\\b</regexp></entry></label-dictionary>",
            "<label-dictionary language='de'><entry><seq>data</seq></entry></label-dictionary>"};
        // Group order gives the lookup index: car and automobile are group 0, data mining and
        // knowledge discovery group 1. A variant may be written as separate w elements or as plain
        // text.
        attrs.synonymDictionary = "<synonym-dictionary>"
            + "<synonyms><seq><w>car</w></seq><seq><w>automobile</w></seq></synonyms>"
            + "<synonyms><seq><w>data</w><w>mining</w></seq><seq>knowledge discovery</seq></synonyms>"
            + "</synonym-dictionary>";
        final LinguisticContext context = english(attrs);

        // An ad-hoc word dictionary takes precedence over the default one.
        assertEquals(NOUN, tag(context, "the"));

        assertEquals(2.0, score(context, "Data Mining"), 0);
        assertEquals(0.0, score(context, "Free Shipping"), 0);
        // A dictionary of another language is ignored.
        assertNull(score(context, "data"));
        // Weight 0 of the default dictionary wins over weight 2.
        assertEquals(0.0, score(context, "data mining with"), 0);

        final SynonymFilter synonyms = context.getSynonymFilters().get(0);
        // Cars, capitalised and plural, still maps to group 0, and capitalised Knowledge Discovery
        // to group 1; a word in no group gives null.
        assertEquals(0, synonyms.lookup(Term.fromString("Cars"), terms("Cars"), null).index);
        assertEquals(0, synonyms.lookup(Term.fromString("automobile"), terms("automobile"), null).index);
        assertEquals(1, synonyms.lookup(Term.fromString("data mining"), terms("data mining"), null).index);
        assertEquals(1, synonyms.lookup(Term.fromString("Knowledge Discovery"),
            terms("Knowledge Discovery"), null).index);
        assertNull(synonyms.lookup(Term.fromString("bike"), terms("bike"), null));
    }

    @Test
    public void includesAreResolvedAndReloadReadsChangedFiles() throws IOException
    {
        final File dir = folder.getRoot();
        // base-name extra resolves to extra.en.xml for English; absent.xml does not exist and is
        // optional, so loading continues.
        write(dir, "words.en.xml", "<word-dictionary><include base-name='extra'/>"
            + "<include name='absent.xml' required='false'/><word tag='f'>foo</word></word-dictionary>");
        write(dir, "extra.en.xml",
            "<word-dictionary><word tag='n'>foo</word><word tag='v'>bar</word></word-dictionary>");

        final BellaTroAttributes attrs = new BellaTroAttributes();
        attrs.resourceLookup = new ResourceLookup(new IResourceLocator[] {new DirLocator(dir.getPath())});
        LinguisticContext context = english(attrs);
        // The including dictionary overrides the included one.
        assertEquals(FUNCTION_WORD, tag(context, "foo"));
        assertEquals(VERB, tag(context, "bar"));

        // Rewritten without the include; a context built from the unchanged attributes still sees
        // bar as a verb from the earlier load.
        write(dir, "words.en.xml", "<word-dictionary><word tag='n'>bar</word></word-dictionary>");
        assertEquals(VERB, tag(english(attrs), "bar"));

        // With reloadResources set, the next context reads the files again: bar is now a noun and
        // foo, no longer included or listed, is untagged. The flag is back to false afterwards, so
        // only one reload happens.
        attrs.reloadResources = true;
        context = english(attrs);
        assertEquals(NOUN, tag(context, "bar"));
        assertEquals(0, tag(context, "foo"));
        assertFalse(attrs.reloadResources);
    }

    private static void write(File dir, String name, String xml) throws IOException
    {
        Files.write(new File(dir, name).toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }
}
