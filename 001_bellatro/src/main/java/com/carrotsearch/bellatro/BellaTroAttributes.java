package com.carrotsearch.bellatro;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.welnorix.core.attribute.Init;
import org.welnorix.core.attribute.Internal;
import org.welnorix.core.attribute.Processing;
import org.welnorix.text.linguistic.DefaultStemmerFactory;
import org.welnorix.text.linguistic.DefaultTokenizerFactory;
import org.welnorix.text.linguistic.IStemmerFactory;
import org.welnorix.text.linguistic.ITokenizerFactory;
import org.welnorix.text.linguistic.LexicalDataLoader;
import org.welnorix.util.attribute.Attribute;
import org.welnorix.util.attribute.AttributeLevel;
import org.welnorix.util.attribute.Bindable;
import org.welnorix.util.attribute.Group;
import org.welnorix.util.attribute.Input;
import org.welnorix.util.attribute.Label;
import org.welnorix.util.attribute.Level;
import org.welnorix.util.attribute.constraint.DoubleRange;
import org.welnorix.util.attribute.constraint.ImplementingClasses;
import org.welnorix.util.attribute.constraint.IntRange;
import org.welnorix.util.attribute.constraint.PassesValueOf;
import org.welnorix.util.resource.IResource;
import org.welnorix.util.resource.ResourceLookup;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Bindable(inherit = LexicalDataLoader.class)
public class BellaTroAttributes {
  /**
   * Reload all resources used by the algorithm during the next invocation.
   */
  @Processing @Input @Attribute(key = "reload-resources", inherit = true)
  @Label("Reload resources")
  @Level(AttributeLevel.BASIC) @Group(Groups.DEBUG)
  public Boolean reloadResources = false;   

  /**
   * Resource lookup strategy, searching the context class loader by default.
   */
  @Init @Processing @Input @Internal @Attribute(key = "resource-lookup", inherit = true)
  @ImplementingClasses(classes = {}, strict = false)
  public ResourceLookup resourceLookup = 
      new ResourceLookup(new ResourceLookup.Location[] {ResourceLookup.Location.CONTEXT_CLASS_LOADER});

  /**
   * The license resource.
   */
  @Init @Input @Internal @Attribute(key = "license")
  @ImplementingClasses(classes = {}, strict = false)
  @Label("License resource")
  @Level(AttributeLevel.ADVANCED)
  @Group(Groups.LICENSING)
  public IResource license;  
   
  /**
   * Maximum hierarchy depth
   */
  @Processing @Input @Attribute(key = "max-hierarchy-depth")
  @IntRange(min = 1, max = 5)
  @Label("Maximum hierarchy depth")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.HIERARCHY)
  public Integer maxHierarchyDepth = 2;

  /**
   * Desired cluster count base. The actual number of clusters produced depends on this and 
   * other parameters of the algorithm.
   */
  @Processing @Input @Attribute(key = "cluster-count-base")
  @IntRange(min = 2, max = 100)
  @Label("Cluster count base")
  @Level(AttributeLevel.BASIC) @Group(Groups.HIERARCHY)
  public Integer clusterCountBase = 7;
 
  /**
   * Maximum number of clustering passes per top-level cluster.
   */
  @Processing @Input @Attribute(key = "max-clustering-passes-top")
  @IntRange(min = 0, max = 10)
  @Label("Maximum top-level clustering passes")
  @Level(AttributeLevel.BASIC) @Group(Groups.HIERARCHY)
  public Integer maxClusteringPassesTop = 4;
  
  /**
   * Maximum number of clustering passes per non-top-level cluster.
   */
  @Processing @Input @Attribute(key = "max-clustering-passes-sub")
  @IntRange(min = 0, max = 10)
  @Label("Maximum sub-level clustering passes")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.HIERARCHY)
  public Integer maxClusteringPassesSub = 2;

  /**
   * A recommended document coverage target in the final set of clusters. The final
   * document coverage may be lower depending on other parameters of the algorithm.
   */
  @Processing @Input @Attribute(key = "document-coverage-target")
  @DoubleRange(min = 0, max = 1)
  @Label("Document coverage target")
  @Level(AttributeLevel.BASIC) @Group(Groups.HIERARCHY)
  public Double documentCoverageTarget = 0.95;

  /**
   * Maximum number of improvement iterations.
   */
  @Processing @Input @Attribute(key = "max-improvement-iterations")
  @IntRange(min = 0, max = 50)
  @Label("Maximum improvement iterations")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.HIERARCHY)
  public Integer maxImprovementIterations = 5;
  
  /**
   * Cluster neighborhood size.
   */
  @Processing @Input @Attribute(key = "neighborhood-size")
  @IntRange(min = 10, max = 200)
  @Label("Neighborhood size")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.HIERARCHY)
  public Integer neighborhoodSize = 20;

  /**
   * Merging threshold value.
   */
  @Processing @Input @Attribute(key = "merge-threshold")
  @DoubleRange(min = 0, max = 1)
  @Label("Merge threshold")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.MERGING)
  public Double mergeThreshold = 0.7;

  /**
   * Flat cluster merging.
   */
  @Processing @Input @Attribute(key = "flat-merging")
  @Label("Flat merging")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.MERGING)
  public Boolean flatMerging = true;

  /**
   * Hierarchical cluster merging.
   */
  @Processing @Input @Attribute(key = "hierarchical-merging")
  @Label("Hierarchical merging")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.MERGING)
  public Boolean hierarchicalMerging = true;

  /**
   * Hierarchical cluster merging with reference to cluster labels.
   */
  @Processing @Input @Attribute(key = "hierarchical-merging-with-labels")
  @Label("Hierarchical merging with labels")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.MERGING)
  public Boolean hierarchicalMergingWithLabels = true;

  /**
   * Cluster cloning control.
   */
  @Processing @Input @Attribute(key = "cloning-control")
  @Label("Cluster cloning control")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.MERGING)
  public Boolean cloningControl = true;
  
  /**
   * Aggressive cluster cloning control.
   */
  @Processing @Input @Attribute(key = "aggressive-cloning-control")
  @Label("Aggressive cluster cloning control")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.MERGING)
  public Boolean aggressiveCloningControl = false;

  /**
   * Minimum cluster size as a fraction of the number of input documents.
   */
  @Processing @Input @Attribute(key = "min-cluster-size")
  @DoubleRange(min = 0, max = 1)
  @Label("Minimum cluster size")
  @Level(AttributeLevel.BASIC) @Group(Groups.CLUSTERS)
  public Double minClusterSize = 0d;
  
  /**
   * Maximum cluster size as a fraction of the number of input documents.
   */
  @Processing @Input @Attribute(key = "max-cluster-size")
  @DoubleRange(min = 0, max = 1)
  @Label("Maximum cluster size")
  @Level(AttributeLevel.BASIC) @Group(Groups.CLUSTERS)
  public Double maxClusterSize = 0.4;

  /**
   * Combined cluster score balance between flat and hierarchical cluster scores.
   */
  @Processing @Input @Attribute(key = "combined-cluster-score-balance")
  @DoubleRange(min = 0, max = 1)
  @Label("Combined cluster score balance")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.CLUSTERS)
  public Double combinedClusterScoreBalance = 0.5;
 
  /**
   * Minimum cluster size for creating sub-level clusters.
   */
  @Processing @Input @Attribute(key = "min-cluster-size-for-subclusters")
  @IntRange(min = 3, max = 50)
  @Label("Minimum cluster size for subclusters")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.CLUSTERS)
  public Integer minClusterSizeForSubclusters = 10;

  /**
   * Precise assignment of documents to clusters.
   */
  @Processing @Input @Attribute(key = "precise-document-assignment")
  @Label("Precise document assignment")
  @Level(AttributeLevel.BASIC) @Group(Groups.CLUSTERS)
  public Boolean preciseDocumentAssignment = false;
  
  /**
   * Precise document assignment slop multiplier.
   */
  @Processing @Input @Attribute(key = "precise-document-assignment-slop-multiplier")
  @DoubleRange(min = 1, max = 10)
  @Label("Precise document assignment slop multiplier")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.CLUSTERS)
  public Double preciseDocumentAssignmentSlopMultiplier = 1.5;
 
  /**
   * Precise document assignment slop offset.
   */
  @Processing @Input @IntRange(min = 0, max = 10)
  @Attribute(key = "precise-document-assignment-slop-offset")
  @Label("Precise document assignment slop offset")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.CLUSTERS)
  public Integer preciseDocumentAssignmentSlopOffset = 0;

  /**
   * Normalize cluster scores.
   */
  @Processing @Input @Attribute(key = "normalize-scores")
  @Label("Normalize scores")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.CLUSTERS) 
  public Boolean normalizeScores = true;      
  
  /**
   * A flag enabling or disabling one-document clusters.
   */
  @Processing @Input @Attribute(key = "allow-one-document-clusters")
  @Label("Allow one-document clusters")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.CLUSTERS)
  public Boolean allowOneDocumentClusters = false;

  /**
   * Relative score weight of a single word cluster label.
   */
  @Processing @Input @Attribute(key = "single-word-label-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Single word label weight")
  @Level(AttributeLevel.BASIC) @Group(Groups.LABELS)
  public Double singleWordLabelWeight = 0.5;

  /**
   * Minimum number of words in cluster labels.
   */
  @Processing @Input @Attribute(key = "min-label-words")
  @IntRange(min = 1, max = 8)
  @Label("Minimum label length")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Integer minLabelWords = 1;
 
  /**
   * Maximum number of words in cluster labels.
   */
  @Processing @Input @Attribute(key = "max-label-words")
  @IntRange(min = 1, max = 8)
  @Label("Maximum label length")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Integer maxLabelWords = 8;

  /**
   * Preferred average length of cluster labels, in words.
   */
  @Processing @Input @Attribute(key = "preferred-label-length")
  @DoubleRange(min = 0, max = 8)
  @Label("Preferred label length")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public double preferredLabelLength = 2.5;

  /**
   * Allowed deviation from the preferred label length.
   */
  @Processing @Input @Attribute(key = "preferred-label-length-deviation")
  @DoubleRange(min = 0, max = 20)
  @Label("Preferred label length deviation")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public double preferredLabelLengthDeviation = 2.5;

  /**
   * Label override threshold.
   */
  @Processing @Input @Attribute(key = "label-override-threshold")
  @DoubleRange(min = 0.2, max = 1)
  @Label("Label override threshold")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LABELS)
  public Double labelOverrideThreshold = 0.5;

  /**
   * Relative score weight of query words in cluster labels.
   */
  @Processing @Input @Attribute(key = "query-word-label-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Query word label weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LABELS)
  public Double queryWordLabelWeight = 0.5;

  /**
   * Allow numbers in cluster labels.
   */
  @Processing @Input @Attribute(key = "allow-numbers-in-labels")
  @Label("Allow numbers in labels")
  @Level(AttributeLevel.BASIC) @Group(Groups.LABELS)
  public Boolean allowNumbersInLabels = true;

  /**
   * Lowercase function words in labels.
   */
  @Processing @Input @Attribute(key = "lowercase-function-words")
  @Label("Lowercase function words")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Boolean lowercaseFunctionWords = true;

  /**
   * Capitalize non-function words in labels.
   */
  @Processing @Input @Attribute(key = "capitalize-non-function-words")
  @Label("Capitalize non function word")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Boolean capitalizeNonFunctionWords = true;

  /**
   * Remove repeated synonyms from final labels.
   */
  @Processing @Input @Attribute(key = "remove-repeated-synonyms-from-labels")
  @Label("Remove repeated synonyms from labels")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Boolean removeRepeatedSynonymsFromLabels = true;

  /**
   * Put promoted labels at the hierarchy root.
   */
  @Processing @Input @Attribute(key = "put-promoted-labels-at-hierarchy-root")
  @Label("Put promoted labels at hierarchy root")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LABELS)
  public Boolean putPromotedLabelsAtHierarchyRoot = false;

  /**
   * Maximum number of tokens to be analyzed per document.
   */
  @Processing @Input @Attribute(key = "max-tokens-per-document")
  @IntRange(min = 0, max = 10000)
  @Label("Maximum tokens per document")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LANGUAGE_MODEL)
  public Integer maxTokensPerDocument = 0;

  /**
   * Scaling factor for the word document frequency cut-off criterion.
   */
  @Processing @Input @Attribute(key = "word-df-theshold-scaling-factor")
  @DoubleRange(min = 0, max = 5)
  @Label("Word DF cut-off scaling")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public Double wordDfThesholdScalingFactor = 0.7;

  /**
   * Scaling factor for the phrase document frequency cut-off criterion.
   */
  @Processing @Input @Attribute(key = "phrase-df-threshold-scaling-factor")
  @DoubleRange(min = 0, max = 5)
  @Label("Phrase DF cut-off scaling")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public Double phraseDfThresholdScalingFactor = 0.2;

  /**
   * Remove accents from letter characters.
   */
  @Init @Processing @Input @Attribute(key = "accent-folding")
  @Label("Accent folding")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LANGUAGE_MODEL)
  public Boolean accentFolding = true;

  /**
   * Recognize the language of the input documents. Disabled by default.
   */
  @Processing @Input @Attribute(key = "language-recognition")
  @Label("Language recognition")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LANGUAGE_MODEL)
  public Boolean languageRecognition = false;

  /**
   * Normalize the input for language recognition.
   */
  @Processing @Input @Internal @Attribute(key = "language-recognition-normalize-input")
  @Label("Normalize input for language recognition")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LANGUAGE_MODEL)
  public Boolean inputNormalizationForLanguageRecognition = true;

  /**
   * Minimum value of the confidence of the language recognition.
   */
  @Processing @Input @Attribute(key = "min-language-recognition-confidence")
  @Label("Minimum language confidence")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  @DoubleRange(min = 0, max = 1)
  public double minLanguageRecognitionConfidence = 0.4;
  
  /**
   * Filter cluster labels ending with a genitive marker like 'cat's', 'dog's'.
   */
  @Processing @Input @Attribute(key = "trailing-genitive-label-filter")
  @Label("Trailing genitive label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean trailingGenitiveLabelFilter = true;

  /**
   * Filter cluster labels containing numbers only.
   */
  @Processing @Input @Attribute(key = "number-only-label-filter")
  @Label("Number-only label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean numberOnlyLabelFilter = true;

  /**
   * Filter cluster labels with dashed words.
   */
  @Processing @Input @Attribute(key = "dashed-words-label-filter")
  @Label("Dashed words label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean dashedWordsLabelFilter = true;

  /**
   * Filter cluster labels with a one-letter word component. 
   */
  @Processing @Input @Attribute(key = "one-letter-word-label-filter")
  @Label("One letter word label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean oneLetterWordLabelFilter = true;

  /**
   * Filter out cluster labels below a minimum length.
   */
  @Processing @Input @Attribute(key = "min-length-label-filter")
  @Label("Minimum length label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean minLengthLabelFilter = true;

  /**
   * Filter out cluster labels with repeated words.
   */
  @Processing @Input @Attribute(key = "repeated-words-label-filter")
  @Label("Repeated words label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean repeatedWordsLabelFilter = false;
  
  /**
   * Filter out cluster labels based on a dictionary.
   */
  @Processing @Input @Attribute(key = "dictionary-label-filter")
  @Label("Dictionary label filter")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.FILTERING)
  public Boolean dictionaryLabelFilter = true;
  
  /**
   * Left complete label filter.
   */
  @Processing @Input @Attribute(key = "left-complete-label-filter")
  @Label("Left complete label filter")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.FILTERING)
  public Boolean leftCompleteLabelFilter = true;

  /**
   * Right complete label filter.
   */
  @Processing @Input @Attribute(key = "right-complete-label-filter")
  @Label("Right complete label filter")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.FILTERING)
  public Boolean rightCompleteLabelFilter = true;

  /**
   * Balanced score contribution of the dictionary weight label scorer.
   */
  @Processing @Input @Attribute(key = "dictionary-weight-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Dictionary weight scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double dictionaryWeightLabelScorerWeight = 1.0;

  /**
   * Balanced score contribution of the word count label scorer.
   */
  @Processing @Input @Attribute(key = "word-count-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Word count label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double wordCountLabelScorerWeight = 1.0;

  /**
   * Balanced score contribution of the title-word label scorer. 
   */
  @Processing @Input @Attribute(key = "title-word-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Title word label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double titleWordLabelScorerWeight = 0.6;

  /**
   * Balanced score contribution of the grammatical variant label scorer.
   */
  @Processing @Input @Attribute(key = "grammatical-variant-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Grammatical variant label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double grammaticalVariantLabelScorerWeight = 1.0;

  /**
   * Balanced score contribution of the capitalized word label scorer.
   */
  @Processing @Input @Attribute(key = "capitalized-word-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Capitalized word label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double capitalizedWordLabelScorerWeight = 0.1;

  /**
   * Maximum word document frequency.
   */
  @Processing @Input @Attribute(key = "max-word-df")
  @DoubleRange(min = 0, max = 1)
  @Label("Maximum word document frequency")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.LANGUAGE_MODEL)
  public Double maxWordDf = 1.0;

  /**
   * Balanced score contribution of the unindexed word label scorer. 
   */
  @Processing @Input @Attribute(key = "unindexed-word-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Unindexed word label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double unindexedWordLabelScorerWeight = 0.1;

  /**
   * Balanced score contribution of the query word label scorer. 
   */
  @Processing @Input @Attribute(key = "query-word-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Query word label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double queryWordLabelScorerWeight = 0.1;

  /**
   * Balanced score contribution of the TF/DF ratio label scorer.
   */
  @Processing @Input @Attribute(key = "tf-df-ratio-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("TF/DF ratio label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.GLOBAL_SCORERS)
  public Double tfDfRatioLabelScorerWeight = 0.2;

  /**
   * Balanced score contribution of the TF label scorer.
   */
  @Processing @Input @Attribute(key = "tf-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("TF label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LOCAL_SCORERS)
  public Double tfLabelScorerWeight = 1.0;

  /**
   * Balanced score contribution of the document count label scorer.
   */
  @Processing @Input @Attribute(key = "document-count-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Document count label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LOCAL_SCORERS)
  public Double documentCountLabelScorerWeight= 1.0;

  /**
   * Balanced score contribution of the cluster-document overlap label scorer.
   */
  @Processing @Input @Attribute(key = "cluster-set-document-overlap-label-scorer-weight")
  @DoubleRange(min = 0, max = 1)
  @Label("Cluster-document overlap label scorer weight")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LOCAL_SCORERS)
  public Double clusterSetDocumentOverlapLabelScorerWeight = 1.0;

  /**
   * Consider word synonyms listed in a synonym dictionary.
   */
  @Processing @Input @Attribute(key = "dictionary-synonym-marker-enabled")
  @Label("Dictionary synonyms enabled")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.SYNONYMS)
  public Boolean dictionarySynonymMarkerEnabled = true;

  /**
   * Consider dashed word forms as synonyms.
   */
  @Processing @Input @Attribute(key = "dashed-words-synonym-marker-enabled")
  @Label("Dashed words synonyms enabled")
  @Level(AttributeLevel.MEDIUM) @Group(Groups.SYNONYMS)
  public Boolean dashedWordsSynonymMarkerEnabled = true;

  /**
   * Document field names holding the document titles.
   */
  @Processing @Input @Attribute(key = "title-fields")
  @Label("Title fields")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public List titleFields = ImmutableList.of("title");

  /**
   * Document field names holding the document content (text).
   */
  @Processing @Input @Attribute(key = "content-fields")
  @Label("Content fields")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public List contentFields = ImmutableList.of("snippet");
  
  /**
   * Configures the document fields used in cluster scoring.
   */
  @Processing @Input @Attribute(key = "cluster-scoring-fields")
  @PassesValueOf(valueOfClass = ClusterScoringFields.class)
  @Label("Cluster scoring fields")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LOCAL_SCORERS)
  public ClusterScoringFields clusterScoringFields;

  /**
   * Specifies the way word tokens not present in the internal word dictionaries are handled.
   */
  @Processing @Input @Internal @Attribute(key = "unknown-word-handling-strategy")
  @Label("Unknown word handling")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.INCREMENTAL_CLUSTERING)
  public UnknownWordHandlingStrategy unknownWordHandlingStrategy = 
      UnknownWordHandlingStrategy.DO_NOT_ASSIGN_DOCUMENTS;

  /**
   * Custom Carrot2 word stemmer factory.
   *
   * @see DefaultStemmerFactory
   * @see IStemmerFactory
   */
  @Input @Init @Internal @Attribute(key = "PreprocessingPipeline.stemmerFactory")
  @ImplementingClasses(classes = {}, strict = false)
  @Label("Stemmer factory")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.PREPROCESSING )
  public IStemmerFactory carrot2StemmerFactory = new DefaultStemmerFactory();

  /**
   * Custom Carrot2 word tokenizer factory.
   *
   * @see DefaultTokenizerFactory
   * @see ITokenizerFactory
   */
  @Input @Init @Internal @Attribute(key = "PreprocessingPipeline.tokenizerFactory")
  @ImplementingClasses(classes = {}, strict = false)
  @Label("Tokenizer factory")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.PREPROCESSING )
  public ITokenizerFactory carrot2TokenizerFactory = new DefaultTokenizerFactory();
  
  /**
   * Use the built-in word database for label filtering.
   */
  @Input @Processing @Attribute(key= "use-built-in-word-database-for-label-filtering")
  @Label("Built-in database for label filtering")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public boolean useBuiltInWordDatabaseForLabelFiltering = true;

  /**
   * Use the built-in word database for stemming.
   */
  @Input @Init @Processing @Attribute(key = "use-built-in-word-database-for-stemming")
  @Label("Built-in database for stemming")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public boolean useBuiltInWordDatabaseForStemming = false;

  /**
   * Use heuristic stemming algorithms to normalize the word forms.
   */
  @Input @Init @Processing @Attribute(key= "use-heuristic-stemming")
  @Label("Apply heuristic stemming algorithms")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public boolean useHeuristicStemming = true;

  /**
   * An optional word dictionary, given as a string, a list or a string array.
   */
  @Input @Processing @Attribute(key = "word-dictionary")
  @Label("Word dictionary")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.FILTERING)
  @ImplementingClasses(classes = { String.class, List.class, String[].class }, strict = true)
  @Internal
  public Object wordDictionary = null;

  /**
   * An optional label dictionary used for label filtering, given as a string, a list 
   * or a string array.
   */
  @Input @Processing @Attribute(key = "label-dictionary")
  @Label("Label dictionary")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.FILTERING)
  @ImplementingClasses(classes = { String.class, List.class, String[].class }, strict = true)
  @Internal
  public Object labelDictionary = null;

 /**
  * An optional synonym dictionary, given as a string, a list or a string array.
  * See also {@link #dictionarySynonymMarkerEnabled}.
  */
  @Input @Processing @Attribute(key = "synonym-dictionary")
  @Label("Synonym dictionary")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.SYNONYMS)
  @ImplementingClasses(classes = { String.class, List.class, String[].class }, strict = true)
  @Internal
  public Object synonymDictionary;

  /**
   * Custom delimiter placed between label tokens.
   */
  @Input @Init @Processing @Attribute(key = "label-token-delimiter")
  @Label("Label token delimiter")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public String labelTokenDelimiter = null;

  /**
   * Maximum number of key phrases extracted from each document.
   *
   * Note: this feature has effect only for Japanese documents.
   */
  @Input @Init @Processing @Attribute(key ="japanese-key-phrases-per-doc")
  @Label("Max key phrases per document (Japanese only)")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public int japaneseKeyPhrasesPerDoc = 20;

  /**
   * Allow labels that are sub-phrases of other labels.
   *
   * Note: this feature has effect only for Japanese documents.
   */
  @Input @Init @Processing
  @Attribute(key="japanese-allow-subphrase-labels")
  @Label("Allow sub-phrase cluster labels (Japanese only)")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.LANGUAGE_MODEL)
  public boolean japaneseAllowSubphraseLabels = false;

  /**
   * If set, the algorithm generates label highlighting information.
   */
  @Input @Init @Processing @Internal @Attribute(key = "generate-label-highlights")
  @Label("Generate label highlighting information")
  @Level(AttributeLevel.ADVANCED) @Group(Groups.CLUSTERS)
  public boolean generateLabelHighlights = false;

  /**
   * Unknown word handling strategies.
   */
  public enum UnknownWordHandlingStrategy {
    /**
     * This is the default value of unknownWordHandlingStrategy.
     */
    DO_NOT_ASSIGN_DOCUMENTS("Ignore cluster, do not assign documents"),
    ASSIGN_DOCUMENTS("Ignore word, do assign documents");
    
    private String description;

    /**
     * The description is only what toString shows. It is not the constant name, so to get a value
     * back through valueOf, use name(), not toString().
     */
    UnknownWordHandlingStrategy(String description) {
      this.description = description;
    }
    
    /**
     * Overriding toString makes displays show the description instead of the constant name.
     */
    @Override
    public String toString() {
      return description;
    }
  }

  /**
   * Configuration of nominal and numeric document fields used in cluster scoring.
   */
  @Root(name = "cluster-scoring-fields")
  public static final class ClusterScoringFields {
    @ElementList(inline = true)
    private List nominalFields = Lists.newArrayList();

    @ElementList(inline = true)
    private List numericFields = Lists.newArrayList();

    /**
     * This constructor is package-private. Outside code gets instances only through create() and
     * valueOf(), which both start from two empty lists.
     */
    ClusterScoringFields() {
    }

    /**
     * Creates and returns an empty configuration for custom cluster scoring fields.
     */
    public static ClusterScoringFields create() {
      // The result is equivalent to valueOf(""): no nominal fields and no numeric fields.
      return new ClusterScoringFields();
    }

    /**
     * Parses and returns configuration from a string. The syntax of the string is as follows:
     * 
     * <pre>
     * field1:nominal:MAXIMIZE_VARIETY:0.5, field2:numeric:MINIMIZE_VALUE:0.3
     * </pre>
     */
    public static ClusterScoringFields valueOf(String spec) {
      // The clusterScoringFields attribute names this class in @PassesValueOf, so a string value
      // given for that attribute is converted through this method. A null spec throws
      // NullPointerException from split.
      ClusterScoringFields fields = new ClusterScoringFields();
      // Whitespace is removed only around commas, not at the ends of the whole spec or around
      // colons. For example, "a:nominal:MAXIMIZE_VARIETY:1, b:numeric:MINIMIZE_VALUE:0.3" yields
      // the two parts "a:nominal:MAXIMIZE_VARIETY:1" and "b:numeric:MINIMIZE_VALUE:0.3".
      final String[] parts = spec.split("\\s*,\\s*");
      for (String part : parts) {
        // Tokens are used exactly as they stand and are not trimmed. A space before a colon
        // therefore stays in the field name, and a space after one makes the type or enum lookup
        // fail.
        final String[] tokens = part.split(":");
        // A part that does not have exactly four colon-separated tokens is skipped without an
        // error. An empty spec gives the single part "", which has one token, so the result is an
        // empty configuration.
        if (tokens.length == 4) {
          // The type match is exact and case-sensitive. A part whose type is neither "nominal" nor
          // "numeric" is skipped silently.
          if (tokens[1].equals("nominal")) {
            // An unknown scoring name makes valueOf throw IllegalArgumentException, and a
            // malformed weight makes parseDouble throw NumberFormatException. Either one aborts
            // the whole parse, so fields added from earlier parts are lost with it. A blank name
            // or a negative weight is rejected by addNominalField.
            fields.addNominalField(tokens[0], NominalScoring.valueOf(tokens[2]), 
                Double.parseDouble(tokens[3]));
          } else if (tokens[1].equals("numeric")) {
            // For example, "price:numeric:MINIMIZE_VALUE:0.3" adds a numeric field "price" with
            // MINIMIZE_VALUE scoring and weight 0.3.
            fields.addNumericField(tokens[0], NumericScoring.valueOf(tokens[2]), 
                Double.parseDouble(tokens[3]));
          }
        }
      }
      // The result keeps the order of the parts in the spec and may be empty if no part matched.
      return fields;
    }

    /**
     * Add a nominal field
     */
    public ClusterScoringFields addNominalField(String name,
        NominalScoring scoring, double weight) {
      // Both checks run before anything is added, so a rejected call leaves the configuration
      // unchanged. A weight of exactly 0 is accepted.
      checkFieldName(name);
      checkWeight(weight);
      // Fields are appended in call order. A repeated name is not rejected, so adding the same
      // name twice keeps two entries.
      nominalFields.add(new NominalClusterScoringField(weight, name, scoring));
      // Returning this lets calls be chained, as in
      // create().addNominalField(...).addNumericField(...).
      return this;
    }

    /**
     * Add a numeric field
     */
    public ClusterScoringFields addNumericField(String name,
        NumericScoring scoring, double weight) {
      // These are the same checks as for nominal fields, so the two lists obey the same name and
      // weight rules.
      checkFieldName(name);
      checkWeight(weight);
      numericFields.add(new NumericClusterScoringField(weight, name, scoring));
      return this;
    }

    /**
     * Names that are null, empty or whitespace-only are all rejected, because StringUtils.isBlank
     * treats them alike.
     */
    private void checkFieldName(String name) {
      if (StringUtils.isBlank(name)) {
        throw new IllegalArgumentException("Field name must not be blank.");
      }
    }

    /**
     * Only negative weights are rejected. There is no upper bound, so a weight of 5.0 is accepted.
     */
    private void checkWeight(double weight) {
      if (weight < 0) {
        throw new IllegalArgumentException("Weight must not be smaller than 0.");
      }
    }

    /**
     * This returns the internal list itself, not a copy. Elements added through it bypass
     * checkFieldName and checkWeight, and callers see any later additions.
     */
    public List getNominalFields() {
      return nominalFields;
    }

    /**
     * This returns the internal list itself, not a copy. Elements added through it bypass
     * checkFieldName and checkWeight, and callers see any later additions.
     */
    public List getNumericFields() {
      return numericFields;
    }

    /**
     * Defines the semantics of an extra <b>nominal</b> field in cluster scoring.
     */
    @Root(name = "nominal-field")
    public static final class NominalClusterScoringField extends ClusterScoringField {
      /**
       * The scoring mode of this field.
       */
      @org.simpleframework.xml.Attribute
      public final NominalScoring scoring;

      /**
       * Create a nominal cluster scoring field.
       *
       * @param weight Weight of this field in cluster scoring
       * @param name Name of the document field
       * @param scoring See {@link #scoring} for details
       */
      NominalClusterScoringField(
          @org.simpleframework.xml.Attribute(name = "weight") double weight,
          @org.simpleframework.xml.Attribute(name = "name") String name,
          @org.simpleframework.xml.Attribute(name = "scoring") NominalScoring scoring) {
        // The constructor parameters carry Simple XML attribute names so that deserialization can
        // fill the final fields through this constructor. Each name must match what the fields
        // serialize as: weight, name and scoring.
        super(weight, name);
        this.scoring = scoring;
      }
    }

    /**
     * Defines the semantics of an extra <b>numeric</b> field in cluster scoring.
     */
    @Root(name = "numeric-field")
    public static final class NumericClusterScoringField extends ClusterScoringField {
      /**
       * The scoring mode of this field.
       */
      @org.simpleframework.xml.Attribute
      public final NumericScoring scoring;

      /**
       * Create a numeric cluster scoring field.
       *
       * @param weight Weight of this field in cluster scoring
       * @param name Name of the document field
       * @param scoring See {@link #scoring} for details
       */
      NumericClusterScoringField(
          @org.simpleframework.xml.Attribute(name = "weight") double weight,
          @org.simpleframework.xml.Attribute(name = "name") String name,
          @org.simpleframework.xml.Attribute(name = "scoring") NumericScoring scoring) {
        // The constructor parameters carry Simple XML attribute names so that deserialization can
        // fill the final fields through this constructor. Each name must match what the fields
        // serialize as: weight, name and scoring.
        super(weight, name);
        this.scoring = scoring;
      }
    }

    /**
     * Specifies the cluster scoring settings applied to a document field.
     */
    public abstract static class ClusterScoringField {
      /**
       * Name of the document field
       */
      @org.simpleframework.xml.Attribute
      public final String name;

      /**
       * Weight of this field in cluster scoring.
       */
      @org.simpleframework.xml.Attribute
      public final double weight;

      /**
       * No validation happens here. The blank-name and negative-weight checks exist only in
       * addNominalField and addNumericField, so instances built any other way, including by XML
       * deserialization, skip them.
       */
      ClusterScoringField(double weight, String name) {
        this.weight = weight;
        this.name = name;
      }
    }

    /**
     * Score modes for {@link NominalClusterScoringField}
     */
    public enum NominalScoring {
      /**
       * The constant names are looked up by NominalScoring.valueOf in the string parser and are
       * written to XML. Renaming a constant breaks existing spec strings and stored
       * configurations.
       */
      MAXIMIZE_VARIETY,

      MINIMIZE_VARIETY
    }

    /**
     * Score modes for {@link NumericClusterScoringField}
     */
    public enum NumericScoring {
      /**
       * The constant names are looked up by NumericScoring.valueOf in the string parser and are
       * written to XML. Renaming a constant breaks existing spec strings and stored
       * configurations.
       */
      MAXIMIZE_VARIETY,

      MINIMIZE_VARIETY,

      MAXIMIZE_VALUE,

      MINIMIZE_VALUE
    }
  }

  private static class Groups {
    public static final String FILTERING = "Filtering";
    public static final String PREPROCESSING = "Preprocessing";
    public static final String SYNONYMS = "Synonyms";
    public static final String GLOBAL_SCORERS = "Global scorers";
    public static final String LOCAL_SCORERS = "Local scorers";
    public static final String LABELS = "Labels";
    public static final String CLUSTERS = "Clusters";
    public static final String HIERARCHY = "Hierarchy";
    public static final String MERGING = "Merging";
    public static final String LANGUAGE_MODEL = "Language model";
    public static final String INCREMENTAL_CLUSTERING = "Incremental clustering";
    public static final String DEBUG = "Debug";
    public static final String LICENSING = "Licensing";
  }
}
