/*
 * Drives preprocessing over a PreprocessingContext that must be assigned to the public context
 * field before preprocess is called. For Japanese input the whole run goes to one separately
 * created stage; for any other language, fixed stage objects are called in sequence with no
 * arguments. After label scoring, removeUnscoredLabels drops labels without a positive score and
 * renumbers the labels, promoted labels and synonym label sets. The context is cleared whether the
 * run succeeds or fails.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.cursors.IntCursor;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.welnorix.core.LanguageCode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@LicenseMarker
@SuppressWarnings("all")
public class Preprocessor {
  private final static Logger logger = LoggerFactory.getLogger(Preprocessor.class);

  public PreprocessingContext context;

  private DocumentTokenizer documentTokenizer = new DocumentTokenizer();
  private NormalizeStage normalizeStage = new NormalizeStage();
  private WordIndexBuilder wordIndexBuilder = new WordIndexBuilder();
  private StemGrouper stemGrouper = new StemGrouper();
  private SimilarWordMarker similarWordMarker = new SimilarWordMarker();
  private WordStage wordStage = new WordStage();
  private FrequentWordFilter frequentWordFilter = new FrequentWordFilter();
  private QueryMatcher queryMatcher = new QueryMatcher();
  private ScoringPipeline scoringPipeline = new ScoringPipeline();
  private ClusterBuilder clusterBuilder = new ClusterBuilder();
  private DocumentAssigner documentAssigner = new DocumentAssigner();
  private LabelScoreCalculator labelScoreCalculator = new LabelScoreCalculator();
  
  /**
   * Japanese pipeline; <code>null</code> if it could not be created. 
   */
  private ProcessingStage japaneseStage;

  /**
   * A flag for warning the user only once. 
   */
  private static AtomicBoolean warned = new AtomicBoolean();
  
  /**
   * Any Throwable from the factory leaves japaneseStage null. The static flag's getAndSet lets
   * only the first failing instance in the JVM log the warning.
   */
  @SuppressWarnings({"unchecked"})
  public Preprocessor() {
    try {
      japaneseStage = JapaneseSupportFactory.create();
    } catch (Throwable ex) {
      if (!warned.getAndSet(true)) {
        logger.warn("Japanese support not licensed or available in classpath. Cause: {}", ex.toString());
      }
    }
  }
  
  /**
   * Perform preprocessing on the input.
   */
  public void preprocess() {
    try {
      runPipeline();
    } finally {
      // Runs even when a stage throws.
      this.context.clear();
    }
  }

  /**
   * Run algorithm pipeline.
   */
  private void runPipeline() {
    LanguageCode languageCode = this.context.languageComponents.getLanguage();
    switch (languageCode) {
      case JAPANESE:
        // The failure is reported here, on use, rather than in the constructor.
        if (japaneseStage == null) {
          throw new RuntimeException("Japanese support not licensed or available in classpath.");
        }
        japaneseStage.process(this.context);
        break;
      default:
        documentTokenizer.fillTokens();
        normalizeStage.run();
        wordIndexBuilder.build();
        stemGrouper.groupWordsByStem();
        similarWordMarker.markSimilarWords();
        wordStage.run();
        frequentWordFilter.markTooFrequent();
        scoringPipeline.run();
        clusterBuilder.build();
        // Runs before removeUnscoredLabels, so the label indices it reads from the synonym sets
        // still refer to the uncompacted label arrays.
        queryMatcher.markQueryWords();
        // Label removal below needs these scores, so this call has to come first.
        labelScoreCalculator.computeScores();
        
        removeUnscoredLabels(context);
    
        // Runs on the compacted labels, after removal has renumbered them.
        documentAssigner.assignDocuments();
        break;
    }
  }

  /**
   * Removes labels without a positive score, unless they belong to the input
   * clusters, and remaps the synonym label sets and the promoted labels to the remaining labels.
   */
  @SuppressWarnings("deprecation")
  static void removeUnscoredLabels(PreprocessingContext context) {
    PreprocessingContext.Labels labels = context.labels;

    // Maps each old label index to its new index, or to -1 when the label is dropped.
    int[] remap = new int[labels.size()];
    IntOpenHashSet inputClustersIndices = null;
    if (context.inputClusters != null) {
      inputClustersIndices = IntOpenHashSet.newInstance();
      int[] clusterFeatures = context.inputClusters.clusterFeatures;
      for (int feature : clusterFeatures) {
        inputClustersIndices.add(feature);
      }
    }

    BitSet[] documentSets = labels.documentSets;
    int[] featureIndices = labels.featureIndices;
    String[] formattedWords = labels.formattedWords;
    double[] scores = labels.scores;
    int[] termFrequencies = labels.termFrequencies;
    double[] weights = labels.weights;
    int[][] wordIndices = labels.wordIndices;

    int k = 0;
    for (int i = 0, max = labels.size(); i < max; i++) {
      // Entries are copied before the keep test; a dropped entry is overwritten by the next kept
      // one, because k does not advance. Since k never exceeds i, no entry is overwritten before
      // it is read. For scores 0.5, 0, 0.2, remap becomes 0, -1, 1 and k ends at 2.
      if (documentSets != null) documentSets[k] = documentSets[i];
      featureIndices[k] = featureIndices[i];
      formattedWords[k] = formattedWords[i];
      scores[k] = scores[i];
      termFrequencies[k] = termFrequencies[i];
      weights[k] = weights[i];
      wordIndices[k] = wordIndices[i];

      // Keep labels with a positive score or belonging to the input clusters.
      if (scores[i] > 0 || (inputClustersIndices != null && inputClustersIndices.contains(labels.featureIndices[i]))) {
        remap[i] = k;
        k++;
      } else {
        remap[i] = -1;
      }
    }

    // The arrays are truncated to the kept count only when at least one label was dropped.
    if (k != labels.size()) {
      if (documentSets != null) labels.documentSets = Arrays.copyOf(labels.documentSets, k);
      labels.featureIndices = Arrays.copyOf(labels.featureIndices, k);
      labels.formattedWords = Arrays.copyOf(labels.formattedWords, k);
      labels.scores = Arrays.copyOf(labels.scores, k);
      labels.termFrequencies = Arrays.copyOf(labels.termFrequencies, k);
      labels.weights = Arrays.copyOf(labels.weights, k);
      labels.wordIndices = Arrays.copyOf(labels.wordIndices, k);
    }

    assert context.documents.documentBitSets == null;

    IntOpenHashSet promotedLabels = IntOpenHashSet.newInstance();
    for (IntCursor c : labels.promotedLabels) {
      // Promoted labels that were dropped disappear, and the rest take their new indices.
      if (remap[c.value] >= 0) promotedLabels.add(remap[c.value]);
    }
    labels.promotedLabels = promotedLabels;
    
    IntOpenHashSet[] labelSets = context.synonyms.labelSets;
    for (int i = 0; i < labelSets.length; i++) {
      IntOpenHashSet remappedSet = IntOpenHashSet.newInstanceWithCapacity(
          labelSets[i].size(), 0.75f);
          
      for (IntCursor c : labelSets[i]) {
        int newIndex = remap[c.value];
        if (newIndex >= 0) remappedSet.add(newIndex);
      }

      // The sets are replaced in place inside the synonyms array, so every holder of that array
      // sees the renumbered sets.
      labelSets[i] = remappedSet;
    }
  }
}
