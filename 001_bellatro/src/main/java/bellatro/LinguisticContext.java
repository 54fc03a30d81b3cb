/*
 * Assembles what one language needs: a normalizing stemmer, a tokenizer, a tag lookup, a label
 * filter and synonym filters. The normalizer is built first because the provider's built-in
 * resources and the user-supplied label and synonym dictionaries are compiled with it.
 * Dictionaries named in the attributes are loaded one by one and dropped when their declared
 * language differs; the provider's built-in resources are appended after them. Japanese takes a
 * separate path with a constant normalizer and a tokenizer that ignores its text.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;
import com.carrotsearch.bellatro.impl.linguistic.model.LabelDictionary;
import com.carrotsearch.bellatro.impl.linguistic.model.SynonymDictionary;
import com.carrotsearch.bellatro.impl.linguistic.model.WordDictionary;
import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.Reader;
import java.util.List;

import morfologik.stemming.Dictionary;
import morfologik.stemming.DictionaryLookup;
import morfologik.stemming.WordData;

import org.welnorix.core.LanguageCode;
import org.welnorix.text.linguistic.IStemmer;
import org.welnorix.text.linguistic.IdentityStemmer;
import org.welnorix.text.util.MutableCharArray;

/**
 * Linguistic context initialized with requested parameters.
 */
public final class LinguisticContext {
  private final LanguageCode language;
  private final Resources resources;
  /**
   * Passed to loadResources and to the user label and synonym compilers, so it must be set before
   * they run.
   */
  private final Stemmer normalizer;
  private final Tokenizer tokenizer;
  private final TagLookup tagLookup;
  private final LabelFilter labelFilter;
  private final List<SynonymFilter> synonymFilters;

  public LinguisticContext(LanguageCode language, 
      LexicalResourceProvider resourceProvider,
      BellaTroAttributes attrs) {
    this.language = language;

    IStemmer stemmer;
    // Japanese uses the shared NormalizerConstants instance and builds no stemmer chain.
    if (language == LanguageCode.JAPANESE) {
      normalizer = NormalizerConstants.INSTANCE;
      // Assigns the field directly; this tokenizer ignores setText, always reports token type 0,
      // and throws on setInput.
      tokenizer = new Tokenizer() {
        @Override
        public void setText(MutableCharArray text) {
        }

        @Override
        public void setInput(Reader input) {
          throw new RuntimeException();
        }

        @Override
        public byte getTokenType() {
          return 0;
        }
      };
    } else {
      // Basic stemmer for heuristic stemming or no stemming.
      if (attrs.useHeuristicStemming) {
        // Heuristic stemming takes the stemmer from the factory in the attributes; otherwise words
        // pass through an identity stemmer.
        stemmer = attrs.carrot2StemmerFactory.getStemmer(language);
      } else {
        stemmer = new IdentityStemmer();
      }

      // Dictionary stemmer.
      if (attrs.useBuiltInWordDatabaseForStemming) {
        // The word-database stemmer goes first in the chain, so its stem wins, and the base
        // stemmer is asked only when the dictionary has no entry for the word.
        final Dictionary dictionary = LexicalResourceProvider.loadDictionary(language);
        if (dictionary != null) {
          final IStemmer dictionaryStemmer = new DictionaryStemmer(dictionary);
          stemmer = new ChainedStemmer(ImmutableList.of(dictionaryStemmer, stemmer));
        }
      }

      // Wrap the stemmer.
      StemmerBase wrapped = new StemmerNormalizer(stemmer);

      // Extra wrapping when accent folding is requested.
      if (attrs.accentFolding) {
        // Caching is added only when accent folding is on; otherwise the normalizer is the plain
        // wrapper.
        wrapped = new CachingStemmer(wrapped);
      }

      normalizer = wrapped;

      // This local shadows the field until it is copied into it below.
      Tokenizer tokenizer;
      // Simplified Chinese and Thai get their tokenizer from the attributes' factory; all other
      // languages use DefaultTokenizer.
      if (LanguageCode.CHINESE_SIMPLIFIED.equals(language) || LanguageCode.THAI.equals(language)) {
        tokenizer = new CarrotTokenizerAdapter(attrs.carrot2TokenizerFactory.getTokenizer(language));
      } else {
        tokenizer = new DefaultTokenizer();
      }
      this.tokenizer = tokenizer;
    }

    // Built-in resources are compiled with this normalizer and cached per normalizer.
    this.resources = resourceProvider.loadResources(language, normalizer);
    // Each configured word dictionary reference is loaded and compiled on its own; a reference
    // declaring another language becomes null and is filtered out. The result is copied into a
    // mutable list so the built-in lookup can be appended last.
    List<TagLookup> tagLookups = Lists.newArrayList(Collections2.filter(Lists.transform(toStringList(attrs.wordDictionary), 
        new Function<String, TagLookup>() {
          private TagLookup loadWordDictionary(String ref) {
            final WordDictionary dict = WordDictionaryLoader.loadDictionary(ref);
            // A null or empty declared language makes the dictionary apply to any language.
            if (Strings.isNullOrEmpty(dict.language) || language.getIsoCode().equals(dict.language)) {
              return WordDictionaryLoader.toTagLookup(
                    WordDictionaryLoader.compile(Lists.newArrayList(dict)));
            }
            return null; // language mismatch, ignore the dictionary.
          }
          
          public TagLookup apply(String ref) {
            return loadWordDictionary(ref);
          }}),
        Predicates.notNull()
        ));
    tagLookups.add(resources.getTagLookup());
    tagLookup = new CompositeTagLookup(tagLookups);

    // Label dictionaries follow the same language rule but are compiled with this context's
    // normalizer.
    List<LabelFilter> labelFilters = Lists.newArrayList(Collections2.filter(Lists.transform(toStringList(attrs.labelDictionary),
        new Function<String, LabelFilter>() {
    private LabelFilter loadLabelFilter(String ref) {
      final LabelDictionary dict = LabelDictionaryLoader.loadDictionary(ref);
      if (Strings.isNullOrEmpty(dict.language) || language.getIsoCode().equals(dict.language)) {
        return LabelDictionaryLoader.toLabelFilter(
          LabelDictionaryLoader.compile(Lists.newArrayList(dict)), 
          LinguisticContext.this.normalizer);
      }
      return null; // language mismatch
    }
    
    public LabelFilter apply(String ref) {
      return loadLabelFilter(ref);
    }}),
    Predicates.notNull()
    ));
    labelFilters.add(resources.getLabelFilter());
    labelFilter = new CompositeLabelFilter(labelFilters);

    // Synonym filters stay a plain list rather than a composite, with the built-in filter appended
    // last.
    synonymFilters = Lists.newArrayList(Collections2.filter(Lists.transform(toStringList(attrs.synonymDictionary),
        new Function<String, SynonymFilter>() {
      private SynonymFilter loadSynonymFilter(String ref) {
        final SynonymDictionary dict = SynonymDictionaryLoader.loadDictionary(ref);
        if (Strings.isNullOrEmpty(dict.language) || language.getIsoCode().equals(dict.language)) {
          return SynonymDictionaryLoader.toSynonymFilter(
            SynonymDictionaryLoader.compile(Lists.newArrayList(dict)),
            LinguisticContext.this.normalizer);
        }
        return null; // language mismatch.
      }
      
      public SynonymFilter apply(String input) {
        return loadSynonymFilter(input);
      }
    }),
    Predicates.notNull()));
    this.synonymFilters.add(resources.getSynonymFilter());
  }

  public LanguageCode getLanguage() {
    return language;
  }

  public Tokenizer getTokenizer() {
    return tokenizer;
  }

  public Stemmer getNormalizer() {
    return normalizer;
  }

  public TagLookup getTagLookup() {
    return tagLookup;
  }

  public LabelFilter getLabelFilter() {
    return labelFilter;
  }

  public List<SynonymFilter> getSynonymFilters() {
    return synonymFilters;
  }
  
  /**
   * Accepts null, a single String, a List of Strings or a String array; e.g. "a" gives [a], and a
   * list holding an Integer throws. A List input is returned as is, not copied.
   */
  @SuppressWarnings("unchecked")
  private static List<String> toStringList(Object input) { 
    if (input == null) {
      return Lists.newArrayList();
    }

    if (input instanceof String) {
      return Lists.newArrayList((String) input);
    }

    if (input instanceof List<?>) {
      for (Object e : (List<Object>) input) {
        if (!(e instanceof String)) {
          throw new IllegalArgumentException("All elements of the list must be strings");
        }
      }
      return (List<String>) input;
    }

    if (input instanceof String[]) {
      return Lists.newArrayList((String[]) input);
    }

    throw new IllegalArgumentException("Argument must be string, List<String> or String[]");
  }

  /**
   * Dictionary stemmer backed by {@link DictionaryLookup}.
   */
  final static class DictionaryStemmer implements IStemmer {
    private final DictionaryLookup lookup;
  
    public DictionaryStemmer(Dictionary dictionary) {
      this.lookup = new DictionaryLookup(dictionary);
    }
  
    @Override
    public CharSequence stem(CharSequence word) {
      // Only the first entry's stem is used; null for an unknown word lets a ChainedStemmer try
      // the next stemmer.
      final List<WordData> entries = this.lookup.lookup(word);
      return (entries.isEmpty() ? null : entries.get(0).getStem());
    }
  }

  /**
   * {@link IStemmer} chaining a list of stemmers, first non-null result returned.
   */
  final static class ChainedStemmer implements IStemmer {
    private final List<IStemmer> stemmers;
  
    ChainedStemmer(List<IStemmer> stemmers) {
      this.stemmers = stemmers;
    }
  
    @Override
    public CharSequence stem(CharSequence word) {
      // List order decides: the first non-null stem wins, and the result is null when every
      // stemmer returns null or the list is empty.
      for (IStemmer s : stemmers) {
        CharSequence stem = s.stem(word);
        if (stem != null) return stem;
      }
      return null;
    }
  }
}
