package bellatro;

import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.cursors.IntCursor;

import java.io.StringReader;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.welnorix.text.util.MutableCharArray;

@LicenseMarker
@SuppressWarnings("all")
public class QueryMatcher {
  private ClusteringInput input;
  private PreprocessingContext context;

  public void markQueryWords() {
    // If no query to consider -- do not proceed.
    if (StringUtils.isBlank(input.query)) {
      // A null or blank query leaves every word flag unchanged.
      return;
    }

    CharStreamReader tokenizer = context.languageComponents.getTokenizer();
    Stemmer normalizer = context.languageComponents.getNormalizer();

    final MutableCharArray tmpWord = new MutableCharArray("");
    final MutableCharArray tmpStem = new MutableCharArray("");

    // The query is lowercased before tokenizing and stemming, so it is matched in lowercase.
    tokenizer.setInput(new StringReader(input.query.toLowerCase()));

    final Lexicon wordIndex = context.wordIndex;
    
    IntArrayList queryWordIndices = IntArrayList.newInstance();
    byte type;
    // Read tokens until the tokenizer returns -1.
    while ((type = tokenizer.next()) != -1) {
      // Only tokens of type 0 or 9 are looked up.
      if (type != 0 && type != 9) {
        continue;
      }

      tokenizer.readToken(tmpWord);
      normalizer.stem(tmpWord, tmpStem);

      // The stem is mapped to its canonical word's id, which is then compared against the most
      // frequent word of each stem.
      queryWordIndices.add(wordIndex.getWordId(
          wordIndex.getCanonical(wordIndex.getWordId(wordIndex.lookup(tmpStem)))));
    }

    // Map query word ids to stem indices (-1 if not found).
    int [] queryStemIndices = new int [queryWordIndices.size()];
    // Query words whose id is not the most frequent word of any stem keep -1.
    Arrays.fill(queryStemIndices, -1);
    IntArrayList mostFrqWordIndex = context.stems.mostFrqWordIndex;
    for (int i = 0; i < queryWordIndices.size(); i++) {
      int idx = queryWordIndices.get(i);
  
      for (int j = 0, size = mostFrqWordIndex.size(); j < size; j++) {
        int stemx = mostFrqWordIndex.indexOf(idx);
        if (stemx >= 0) {
          queryStemIndices[i] = stemx;
          break;
        }
      }
    }

    /*
     * Find the first label whose word stems equal the query stems.
     */
    
    PreprocessingContext.Labels labels = context.labels;
    PreprocessingContext.Words words = context.words;

    int [][] labelDocumentFrequencies = labels.wordIndices;
    int [] wordStemIndices = words.stemIndices;
    int promotedLabel = -1;
    
    labels:
    for (int i = 0; i < labelDocumentFrequencies.length; i++) {
      int [] labelWordIndices = labelDocumentFrequencies[i];
      // A label matches only if it has the same number of words and the same stem at each
      // position; order counts, and the first match wins.
      if (labelWordIndices.length == queryStemIndices.length) {
        for (int j = 0; j < labelWordIndices.length; j++) {
          if (queryStemIndices[j] != wordStemIndices[labelWordIndices[j]]) {
            continue labels;
          }
        }
        promotedLabel = i;
        break labels;
      }
    }
    
    /*
     * The set of stems from the query.
     */
    IntOpenHashSet stems = IntOpenHashSet.from( queryStemIndices );

    // Phase 1: add stem sets containing any of the query stems.
    final PreprocessingContext.Synonyms synonyms = context.synonyms;
    IntOpenHashSet [] nonLabelStemSets = synonyms.nonLabelStemSets;
    for (int i = 0; i < queryStemIndices.length; i++) {
      // Query stems that were not found (-1) are not looked up in the stem sets.
      if (queryStemIndices[i] != -1) {
        for (int j = 0; j < nonLabelStemSets.length; j++) {
          IntOpenHashSet nonLabelStems = nonLabelStemSets[j];
          if (nonLabelStems.contains(queryStemIndices[i])) {
            stems.addAll( nonLabelStems );
          }
        }
      }
    }

    // Phase 2: add stems of all labels in the synonym sets of the matched label.
    if (promotedLabel != -1) {
      IntOpenHashSet [] labelSets = synonyms.labelSets;
      for (int i = 0; i < labelSets.length; i++) {
        IntOpenHashSet labelSet = labelSets[i];
        if (labelSet.contains( promotedLabel )) {
          // Collect stems for all labels in this set.
          for (IntCursor c : labelSet) {
            // Labels are still uncompacted here, so the set members index wordIndices
            // directly.
            int [] labIndices = labelDocumentFrequencies[c.value];
            for (int j = 0; j < labIndices.length; j++) {
              stems.add( wordStemIndices[labIndices[j]] );
            }
          }
        }
      }
    }

    /*
     * Mark all indexed words whose stem is in the set as PARTOF_QUERY.
     */
    int [] wordFlags = words.wordFlags;
    for (int i = 0; i < words.size(); i++) {
      if (stems.contains(wordStemIndices[i])) {
        // Words flagged UNINDEXED never receive PARTOF_QUERY, even when their stem matches.
        if ((wordFlags[i] & PreprocessingContext.Words.UNINDEXED_FLAG) == 0) {
          wordFlags[i] |= PreprocessingContext.Words.PARTOF_QUERY_FLAG;
        }
      }
    }
  } 
}
