/*
 * Loads and caches linguistic resources: per-language label, word and synonym dictionaries read
 * from XML together with their includes, plus optional binary word databases. A static
 * ResourceCache builds ResourceMaps for every language through the three dictionary loaders, and
 * loadAll and loadIncludes parse a named XML resource and, depth first, the ones it includes.
 * loadResources turns one language's maps into a Resources object for a given stemmer and memoizes
 * it per language, lookup and stemmer. It may then add a tagger over the built-in word database
 * from loadDictionary. The word database map and the ResourceCache are static and shared; compiled
 * Resources are cached per instance.
 */
package bellatro;

import com.carrotsearch.hppc.ObjectIntOpenHashMap;
import com.carrotsearch.hppc.procedures.ObjectIntProcedure;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.carrotsearch.bellatro.impl.linguistic.model.HasIncludeClauses;
import com.carrotsearch.bellatro.impl.linguistic.model.IncludeClause;
import com.carrotsearch.bellatro.impl.linguistic.model.LabelDictionary;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import morfologik.stemming.Dictionary;
import morfologik.stemming.DictionaryLookup;
import morfologik.stemming.WordData;

import org.apache.commons.lang.StringUtils;
import org.welnorix.core.LanguageCode;
import org.welnorix.text.util.MutableCharArray;
import org.welnorix.util.resource.ClassLoaderLocator;
import org.welnorix.util.resource.ContextClassLoaderLocator;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.ResourceCache;
import org.welnorix.util.resource.ResourceLookup;
import org.welnorix.util.simplexml.PersisterHelpers;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Management of lexical resources.
 */
@LicenseMarker
public final class LexicalResourceProvider {
  /** Reload message. */
  public static String reloadMessage = "Lexical resources reloaded.";

  /**
   * Shared logger, also used for reload notices and for word databases that fail to load.
   */
  public static Logger logger = LoggerFactory.getLogger(LexicalResourceProvider.class);
  
  /**
   * Supplies the resource lookup and the reload and word-database flags that loadResources reads;
   * loadResources also clears reloadResources after a rebuild.
   */
  private BellaTroAttributes attributes;

  /** Cache for reading and compiled resource map objects. */
  private static ResourceCache cache = new ResourceCache(
      new Function<ResourceLookup, ResourceMaps>(){
        @Override
        public ResourceMaps apply(ResourceLookup resourceLookup) {
          return loadMaps(resourceLookup);
        }

        // Fills a key for each LanguageCode value, so every language is present in all three maps.
        // One includeCache is passed to all three loaders for every language in this pass, so a
        // name that loadIncludes has already parsed is taken from it rather than read again.
        private ResourceMaps loadMaps(ResourceLookup resourceLookup) {
          Map<LanguageCode,List<LabelDictionary>> labelDictionaries = Maps.newHashMap();
          Map<LanguageCode,ObjectIntOpenHashMap<MutableCharArray>> wordDictionaries = Maps.newHashMap();
          Map<LanguageCode,SynonymIndex> synonymDictionaries = Maps.newHashMap();

          Map<String,Object> includeCache = Maps.newHashMap();
          for (LanguageCode language : LanguageCode.values()) {
            labelDictionaries.put(language, LabelDictionaryLoader.loadAll(resourceLookup, includeCache, language));
            wordDictionaries.put(language, WordDictionaryLoader.loadAll(resourceLookup, includeCache, language));
            synonymDictionaries.put(language, SynonymDictionaryLoader.loadAll(resourceLookup, includeCache, language));
          }
          
          return new ResourceMaps(labelDictionaries, wordDictionaries, synonymDictionaries);
        }
      });

  /** Map of already loaded dictionaries. */
  private static Map<LanguageCode, Dictionary> dictionaries = Maps.newHashMap();

  /** Final compiled linguistic resources. */
  private final Map<List<Object>, Resources> resourcesCache = Maps.newHashMap();

  /**
   * A {@link Dictionary} for a given language or <code>null</code> if not
   * available.
   * 
   * <p>The dictionary is cached internally.
   */
  final static Dictionary loadDictionary(LanguageCode language) {
    // Locking the static map serializes loads across all instances and threads, so each language's
    // files are read at most once.
    synchronized (dictionaries) {
      // Locators are listed in order: the thread's context class loader first, then the class
      // loader of this class.
      final ResourceLookup resourceLookup = new ResourceLookup(new IResourceLocator[] {
          new ContextClassLoaderLocator(),
          new ClassLoaderLocator(LexicalResourceProvider.class.getClassLoader())});
  
      // An unavailable language is stored as null, so containsKey, not get, tells "not tried yet"
      // apart from "unavailable", and a failed language is never retried.
      if (!dictionaries.containsKey(language)) {
        // Both files must be present; e.g. an ISO code of de looks for de.dict and de.info.
        final IResource dict = resourceLookup.getFirst(language.getIsoCode() + ".dict");
        final IResource info = resourceLookup.getFirst(language.getIsoCode() + ".info");
        if (dict == null || info == null) {
          // Simply ignore an unavailable dictionary!
          dictionaries.put(language, null);
        } else {
          try {
            // readAndClose takes the data and metadata streams; an IOException leaves null in the
            // map, just like a missing file.
            dictionaries.put(language, Dictionary.readAndClose(dict.open(), info.open()));
          } catch (IOException e) {
            // Simply ignore an unavailable dictionary!
            logger.info("Built-in word database for " + language + " is not available.", e);
            dictionaries.put(language, null);
          }
        }
      }
  
      return dictionaries.get(language);
    }
  }

  /**
   * Return default implementation of the linguistic resources for the given
   * language and stemmer.
   */
  public Resources loadResources(LanguageCode language, Stemmer stemmer) {
    Resources resources;
    synchronized (resourcesCache) {
      // The key combines language, resource lookup and stemmer; ImmutableList equality compares
      // element by element, so equal lookups and stemmers share one Resources.
      final List<Object> requestKey = ImmutableList.of(language, this.attributes.resourceLookup, stemmer);  

      resources = resourcesCache.get(requestKey);
      // A set reloadResources forces a rebuild even on a cache hit, and the flag is also passed on
      // to the ResourceCache.
      if (resources == null || attributes.reloadResources) {
        final ResourceMaps maps = (ResourceMaps) cache.get(this.attributes.resourceLookup, this.attributes.reloadResources);
        if (this.attributes.reloadResources) {
          logger.info(reloadMessage);
        } else {
          logger.debug(reloadMessage);
        }
        // Clearing the flag on the shared attributes means only the first call after a reload
        // request rebuilds; later calls hit the cache or build without reload.
        this.attributes.reloadResources = false;

        // Each piece is compiled from the chosen language's entry; the label and synonym filters
        // use the given stemmer, which is why the stemmer is part of the key.
        final TagLookup tagLookup = WordDictionaryLoader.toTagLookup(
            maps.wordDictionaries.get(language));
        final LabelFilter labelFilter = LabelDictionaryLoader.toLabelFilter(
            maps.labelDictionaries.get(language), stemmer);
        final SynonymFilter synonymFilter = SynonymDictionaryLoader.toSynonymFilter(
            maps.synonymDictionaries.get(language), stemmer);

        resources = new Resources(labelFilter, tagLookup, synonymFilter); 
        resourcesCache.put(requestKey, resources);
      }
    }

    // The word-database tagger is added outside the lock, on every call. The cached Resources
    // itself is not changed, so toggling useBuiltInWordDatabaseForLabelFiltering takes effect
    // without a reload.
    Resources combinedResources = resources;
    if (this.attributes.useBuiltInWordDatabaseForLabelFiltering) {
      final Dictionary dict = loadDictionary(language);
      // With no dictionary for the language, the cached resources are returned as they are.
      if (dict != null) {
        combinedResources = new Resources(
            resources.labelFilter,
            new CompositeTagLookup(ImmutableList.of(
                resources.tagLookup,
                new DictionaryTagger(dict))),
            resources.synonymFilter);
      }
    }

    return combinedResources;
  }

  /**
   * Adapts {@link DictionaryLookup} to {@link TagLookup}.
   */
  static class DictionaryTagger implements TagLookup {
    final DictionaryLookup lookup;

    /**
     * Maps single-letter tags to distinct powers of two; an unlisted tag gets 0, the map's default
     * for absent keys. E.g. tag p gives 1 << 21 = 2097152.
     */
    static final ObjectIntOpenHashMap<String> tagWeights = new ObjectIntOpenHashMap<String>();
    static {
      tagWeights.put("f", 1 << 20);
      tagWeights.put("n", 1 << 17);
      tagWeights.put("j", 1 << 18);
      tagWeights.put("p", 1 << 21);
      tagWeights.put("g", 1 << 22);
      tagWeights.put("e", 1 << 19);
      tagWeights.put("v", 1 << 16);
      tagWeights.put("u", 1 << 2);
    }
    
    public DictionaryTagger(Dictionary dictionary) {
      this.lookup = new DictionaryLookup(dictionary);
    }

    @Override
    public int lookupTag(MutableCharArray sequence, MutableCharArray lower) {
      List<WordData> entries;
      // Tries the lowercased form first and falls back to the original spelling only when that
      // finds nothing; the assignment inside the condition keeps whichever list matched.
      if (!(entries = this.lookup.lookup(lower)).isEmpty() 
          || !(entries = this.lookup.lookup(sequence)).isEmpty()) 
      {
        // Only the first entry's tag counts; e.g. a first entry tagged n yields 1 << 17 = 131072.
        final String tag = entries.get(0).getTag().toString();
        return tagWeights.get(tag);
      }

      // Zero when neither form is found, the same value an unlisted tag yields.
      return 0;
    }
    
    @Override
    public ObjectIntProcedure forEachTag(ObjectIntProcedure consumer) {
      // Visits every word in the dictionary with the weight of its tag, 0 for unlisted tags.
      for (WordData wd : this.lookup) {
        consumer.apply(wd.getWord(), tagWeights.get(wd.getTag().toString()));
      }
      return consumer;
    }
  }

  /**
   * Loads resourceName and, depth first, everything it includes, adding each resource after its
   * includes, so includesReversed lists dependencies before dependents; e.g. a.en.xml including
   * b.en.xml yields [b, a]. loadedNames stops cycles and duplicates within one load, while
   * includeCache carries parsed objects across loads. A mandatory resource that is corrupt or
   * missing throws RuntimeException; an optional one is logged and skipped.
   */
  public static void loadIncludes(
      Logger logger,
      Class<? extends HasIncludeClauses> clazz,
      List<HasIncludeClauses> includesReversed,
      String resourceDescription, 
      ResourceLookup resourceLookup,
      String resourceName,
      boolean mandatory,
      Set<String> loadedNames,
      Map<String, Object> includeCache,
      LanguageCode language)
  {
    HasIncludeClauses res;
    if (loadedNames.contains(resourceName)) {
      logger.debug("Skipping already loaded " + resourceDescription + ": " + resourceName);
      return;
    }
    // Marked before reading, so a cycle back to this name stops at the check above, and a missing
    // optional resource is not tried again in the same load.
    loadedNames.add(resourceName);

    res = null;
    if (includeCache.containsKey(resourceName)) {
      res = (HasIncludeClauses) includeCache.get(resourceName);
    } else {
      try {
        // For an optional resource a read failure only logs a warning; res stays null, so the
        // branch below also logs it as not found.
        res = PersisterHelpers.read(resourceLookup, resourceName, clazz, false);
      } catch (IOException e) {
        final String msg = "Corrupted " + resourceDescription + ": " + resourceName;
        if (mandatory) {
          throw new RuntimeException(msg, e);
        } else {
          logger.warn(msg, e);
        }
      }
    }

    // res is null when the read failed or returned nothing.
    if (res == null) {
      if (mandatory) {
        String msg = "Could not find " + resourceDescription + " file: " + resourceName;
        logger.warn(msg);
        throw new RuntimeException(msg);
      } else {
        logger.debug("Optional " + resourceDescription + " not found: " + resourceName);
        return;
      }
    }

    // Only successful reads are cached, so a failed name is tried again by a later load with a
    // fresh loadedNames.
    includeCache.put(resourceName, res);      

    // A name is used as given, while a baseName gets the language suffix and .xml; each include's
    // own required flag decides whether that include is mandatory.
    for (IncludeClause include : res.getIncludeClauses()) {
      if (StringUtils.isNotBlank(include.name)) {
        loadIncludes(logger, clazz, includesReversed, resourceDescription, 
            resourceLookup, include.name, include.required, loadedNames, includeCache, language);
        continue;
      }

      if (StringUtils.isNotBlank(include.baseName)) {
        final String includeResourceName = resourceFileName(include.baseName, language);
        loadIncludes(logger, clazz, includesReversed, resourceDescription, 
            resourceLookup, includeResourceName, include.required, loadedNames, includeCache, language);
        continue;
      }

      // An include with neither field set is skipped with a warning rather than failing the load.
      logger.warn("Ignoring empty include tag in " + resourceName + ".");
    }

    // Added after all its includes, which gives the dependencies-first order.
    includesReversed.add(res);
  }

  /**
   * Loads the optional resource <code>baseName.[lang].xml</code> with its includes; included
   * resources come first.
   */
  @SuppressWarnings("unchecked")
  static <T extends HasIncludeClauses> List<T> loadAll(Logger logger, Class<T> clazz,
      String resourceDescription, ResourceLookup resourceLookup, String baseName,
      Map<String, Object> includeCache, LanguageCode language) {
    // The root file is optional, so a language without it yields an empty list; a fresh
    // loadedNames keeps each call separate, except for includeCache.
    final List<HasIncludeClauses> loaded = Lists.newArrayList();
    loadIncludes(logger, clazz, loaded, resourceDescription, resourceLookup,
        resourceFileName(baseName, language), false, Sets.<String>newHashSet(), includeCache, language);
    return (List<T>) (List<?>) loaded;
  }

  /**
   * Reads a resource from its XML text; include clauses are not followed.
   */
  static <T> T read(Class<T> clazz, String xml, String resourceDescription) {
    try {
      // Any parse failure, checked or runtime, is rethrown as IllegalArgumentException naming the
      // resource kind.
      return new Persister(new AnnotationStrategy()).read(clazz, xml);
    } catch (Exception e) {
      throw new IllegalArgumentException("Invalid " + resourceDescription + ": " + e.getMessage(), e);
    }
  }

  /**
   * E.g. baseName labels with ISO code en gives labels.en.xml.
   */
  static String resourceFileName(String baseName, LanguageCode language) {
    return baseName + "." + language.getIsoCode() + ".xml";
  }

  /**
   * Loaded resources per language, as cached by {@link ResourceCache}.
   */
  public final static class ResourceMaps {
    /**
     * Keyed by language; loadMaps puts a key for every language value in each of these maps.
     */
    final Map<LanguageCode,List<LabelDictionary>> labelDictionaries;
    final Map<LanguageCode,ObjectIntOpenHashMap<MutableCharArray>> wordDictionaries;
    final Map<LanguageCode, SynonymIndex> synonymDictionaries;

    public ResourceMaps(Map<LanguageCode,List<LabelDictionary>> labelDictionaries,
        Map<LanguageCode,ObjectIntOpenHashMap<MutableCharArray>> wordDictionaries,
        Map<LanguageCode, SynonymIndex> synonymDictionaries) {
      this.labelDictionaries = labelDictionaries;
      this.wordDictionaries = wordDictionaries;
      this.synonymDictionaries = synonymDictionaries;
    }
  } 
}
