/*
 * Holds the shared state that the preprocessing stages read and fill for one clustering request,
 * grouped into nested holders for documents, tokens, words, stems, phrases, labels, synonyms and
 * input clusters. The constructor only creates empty holders and extracts per-document
 * scoring-field values; most arrays stay null until a stage assigns them. The nested classes are
 * non-static, so they reach one another and the lexicon through the enclosing instance; for
 * example, a label resolves its text through the term lookup, which in turn reads words and
 * phrases. Terms share one index space: word indices come first, then phrase indices offset by the
 * number of words.
 */
package bellatro;

import com.carrotsearch.hppc.BitSet;
import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntContainer;
import com.carrotsearch.hppc.IntObjectOpenHashMap;
import com.carrotsearch.hppc.IntOpenHashSet;
import com.carrotsearch.hppc.ObjectIntOpenHashMap;
import com.carrotsearch.hppc.cursors.IntCursor;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.welnorix.core.Cluster;
import org.welnorix.core.Document;
import org.welnorix.text.util.TabularOutput;

/**
 * Data shared between the preprocessing stages.
 */
@SuppressWarnings("all")
public final class PreprocessingContext {
  /** Input documents. */
  public final Documents documents;

  /** Token stream of all documents. */
  public final Tokens tokens;

  /** Word-level features. */
  public final Words words;

  /** Stem-level features. */
  public final Stems stems;

  /** Phrase features. */
  public final Phrases phrases;

  /** Label and stem synonym sets. */
  public final Synonyms synonyms;

  /** Cluster label candidates. */
  public final Labels labels;

  /** Language-specific components. */
  public final LinguisticContext languageComponents;

  /** The lexicon mapping word ids to their images. */
  public WordIndex wordIndex;

  public double requestScoreWeight;

  /** Lazily converts indices of words or phrases to their string representations. */
  public TermLookup terms;

  /** Input clusters, <code>null</code> if none were given. */
  public final InputClusters inputClusters;

  /**
   * Fields are assigned before the stage objects are used; labelFormatter must be set on terms
   * before the first getTermString call, which relies on it.
   */
  public PreprocessingContext(BellaTroAttributes attrs, ClusteringInput input,
      LinguisticContext languageComponents,
      PhraseLabelFormatter labelFormatter) {
    // Every holder starts empty; the arrays inside stay null until a stage fills them, and the
    // holders' toString methods report that as "[uninitialized]".
    this.tokens = new Tokens();
    this.words = new Words();
    this.stems = new Stems();
    this.phrases = new Phrases();
    this.terms = new TermLookup();
    this.synonyms = new Synonyms();
    this.labels = new Labels();
    this.wordIndex = new WordIndexImpl();
    
    this.languageComponents = languageComponents;
    // TermLookup calls this formatter on each cache miss in getTermString, so it must be in place
    // before any label text is requested.
    this.terms.labelFormatter = labelFormatter;
    this.documents = new Documents(attrs, input.documents);
    // A null or empty fragment list leaves inputClusters null, so every reader of this field has
    // to check for null first, as toString and label removal do.
    this.inputClusters = 
        input.fragments == null || input.fragments.isEmpty() 
          ? null : new InputClusters(input.fragments); 
  }

  /**
   * Currently does nothing.
   */
  public void clear() {
  }

  @Override
  public String toString() {
    // Concatenates the dump of each holder in a fixed order; the input-cluster section appears
    // only when input clusters exist.
    return "PreprocessingContext 0x" + Integer.toHexString(hashCode()) + "\n"
        + "== Documents:\n" + documents.toString()
        + "== Tokens:\n" + tokens.toString()
        + "== Words:\n" + words.toString()
        + "== Stems:\n" + stems.toString()
        + "== Phrases:\n" + phrases.toString()
        + "== Synonyms:\n" + synonyms.toString()
        + "== Labels:\n" + labels.toString()
        + (inputClusters != null ? "== AllInputClusters:\n" + inputClusters.toString() : "");
  }

  /**
   * Formats a list of integers, showing at most <code>limit + 1</code> elements.
   */
  private String formatIndices(int limit, IntContainer seq) {
    // Output holds at most limit + 1 values, with "..." when more remain. For example, limit = 2 over
    // 1..5 gives "[1,2,3...]"; an empty container gives "[]".
    StringBuilder sb = new StringBuilder();
    boolean skip = true;
    Iterator<IntCursor> iterator = seq.iterator();
    while (iterator.hasNext()) {
      if (!skip) sb.append(",");
      skip = false;
      sb.append(iterator.next().value);
      // The count is tested before it is decremented, so the value appended while limit is 0 is
      // the last one; with limit 20, up to 21 indices are shown.
      if (limit-- <= 0) {
        if (iterator.hasNext()) {
          sb.append("...");
        }
        break;
      }
    }
    sb.insert(0, "[").append("]");
    return sb.toString();
  }  

  /**
   * Keeps the input documents and, per scoring field, one value per document, extracted once when
   * the context is built.
   */
  public class Documents {
    /** Input documents. */
    public final List documentList;
    
    /**
     * Preprocessor.removeUnscoredLabels asserts that this is still null when it runs.
     */
    public BitSet [] documentBitSets;

    /** Numeric fields in documents. */
    public final Map numericFields = Maps.newHashMap();

    /** Nominal fields in documents. */
    public final Map nominalFields = Maps.newHashMap();

    /**
     * Maps each nominal field name to the number of distinct values seen, so that field's
     * per-document indices lie in 0..count.
     */
    public final ObjectIntOpenHashMap nominalFieldIndex = new ObjectIntOpenHashMap();

    /**
     * Per-document assignment; only allocated if a precise document
     * assignment was requested.
     * @see BellaTroAttributes#preciseDocumentAssignment 
     */
    public int [] documentAssignment;
    
    private Documents(BellaTroAttributes attrs, List docs) {
      this.documentList = docs;
      // One slot per document when precise assignment is on; null otherwise, so readers must check
      // the flag or the reference.
      documentAssignment = attrs.preciseDocumentAssignment ? new int [docs.size()] : null;

      // Values of the cluster scoring fields, one per document.
      if (attrs.clusterScoringFields != null) {
        for (Object field : attrs.clusterScoringFields.getNumericFields()) {
          final String name = ((BellaTroAttributes.ClusterScoringFields.ClusterScoringField) field).name;
          final float [] values = new float [docs.size()];
          for (int i = 0; i < values.length; i++) {
            // Any non-numeric value, including a missing one, becomes NaN below.
            final Object value = ((Document) docs.get(i)).getField(name);
            // NaN marks a document without a value.
            values[i] = value instanceof Number ? ((Number) value).floatValue() : Float.NaN;
          }
          numericFields.put(name, values);
        }

        for (Object field : attrs.clusterScoringFields.getNominalFields()) {
          final String name = ((BellaTroAttributes.ClusterScoringFields.ClusterScoringField) field).name;
          // Value index 0 marks a document without a value; the values found are numbered from 1.
          final Map valueIndices = Maps.newHashMap();
          final int [] indices = new int [docs.size()];
          for (int i = 0; i < indices.length; i++) {
            final Object value = ((Document) docs.get(i)).getField(name);
            if (value != null) {
              if (!valueIndices.containsKey(value)) {
                // Numbers are handed out in order of first appearance; for the values "a", "b",
                // "a" and a missing one, the indices become 1, 2, 1, 0.
                valueIndices.put(value, valueIndices.size() + 1);
              }
              indices[i] = (Integer) valueIndices.get(value);
            }
          }
          nominalFields.put(name, indices);
          // The count excludes the 0 marker; in the example above it is 2.
          nominalFieldIndex.put(name, valueIndices.size());
        }
      }
    }
    
    public int size() {
      return documentList.size();
    }
    
    @Override
    public String toString() {
      return (
            "AllDocuments:\n" 
          + "  Documents.count = " + size() + "\n"
          + "  Numeric fields = " + Sets.newTreeSet(numericFields.keySet()).toString() + "\n"
          + "  Nominal fields = " + Sets.newTreeSet(nominalFields.keySet()) + "\n"
          + "  [other info omitted]\n"); 
    }
  }

  /**
   * Token-level arrays indexed by token position, except wordTypes, which is indexed by the word
   * id found in tokenTypes.
   */
  public class Tokens {
    /** Token types: word ids (non-negative) or delimiter codes (negative). */
    public IntArrayList tokenTypes;

    public byte [] wordTypes;

    public java.util.BitSet titleWords;

    /** An optional translation table from token index to word index. */
    public int [] tokenWordIdx;

    /** Returns overall size of this token stream (including delimiters). */
    public int size() {
      return tokenTypes.size();
    }
    
    @Override
    public String toString() {
      // Reads the enclosing context's tokens field, which the constructor sets to this very
      // instance.
      if (tokens.tokenTypes == null) {
        return "[uninitialized]\n";
      }
      
      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);

      o.addColumn("#");
      o.addColumn("type");
      o.addColumn("wordIdx");
      o.addColumn("token").alignLeft();
      o.addColumn("=>word").alignLeft();
      
      for (int i = 0; i < size(); i++) {
        // Non-negative types are word ids and are shown by their word kind; negative ones go
        // through TokenType.fromCode, which throws on an unknown code. Without a translation table
        // the word index column shows -1.
        o.rowData(i, 
            tokenTypes.get(i) >= 0 ? CharStreamReader.TokenKind.kindOf(wordTypes[tokenTypes.get(i)]) : TokenType.fromCode(tokenTypes.get(i)), 
            tokenWordIdx != null ? tokenWordIdx[i] : -1, 
            this.getToken(i),
            tokenWordIdx != null && tokenWordIdx[i] >= 0 ? words.getStem(tokenWordIdx[i]) : null);
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString(); 
    }
    
    /**
     * Returns null for delimiter tokens, because their negative codes have no lexicon entry.
     */
    public String getToken(int tokenIndex) {
      int wordId = tokenTypes.get(tokenIndex);
      return wordId >= 0
          ? wordIndex.getWord(wordId)
          : null;
    }
  }

  /**
   * Word-level information.
   */
  public class Words {
    /**
     * These masks equal the TokenFlags masks of the same names, which is how toString names the
     * set bits; no constant uses the value 2.
     */
    public final static int TITLE_WORD_FLAG     = 0x0001;

    public final static int NUMERIC_FLAG        = 1 << 2;

    public final static int SYMBOL_FLAG         = 1 << 3;

    /** Words with this flag are not marked as part of the query. */
    public final static int UNINDEXED_FLAG      = 1 << 4;

    /** The word matches the query. */
    public final static int PARTOF_QUERY_FLAG   = 1 << 5;

    public final static int PARTOF_LABEL_FLAG   = 1 << 6;

    public final static int UNCOVERED_FLAG      = 1 << 7;
    
    /** Word ids in the lexicon. */
    public IntArrayList wordStems;

    /** Term frequency of each word. */
    public int[] wordTf;

    public int [][] wordTfByDocument;

    /** Stem index of each word. */
    public int [] stemIndices;

    /** Flags of each word. */
    public int[] wordFlags;

    /** Returns the number of words in this structure. */
    public int size() {
      // The word count is taken from wordStems, so the other per-word arrays must have at least
      // this length.
      return wordStems.size();
    }

    /**
     * Resolves the lexicon id stored for word i to its image; a negative id yields null.
     */
    public String getStem(int i) {
      int wordIdx = wordStems.get(i);
      return wordIdx >= 0 ? wordIndex.getWord(wordIdx) : null;
    }
    
    @Override
    public String toString() {
      if (wordStems == null) {
        return "[uninitialized]\n";
      }
      
      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);

      o.addColumn("#");
      o.addColumn("flags");
      o.addColumn("tf");
      o.addColumn("tfByDocument").alignLeft();
      o.addColumn("image").alignLeft();
      if (stemIndices != null) {
        o.addColumn("stemIndex");
        o.addColumn("=>stem").alignLeft();
      }
      
      for (int i = 0, max = wordStems.size(); i < max; i++) {
        // The stem columns were only added when stemIndices exists, so their row data is appended
        // under the same condition to keep each row aligned with the header.
        o.rowData(i, wordFlags == null ? "<null>" : TokenFlags.describe(wordFlags[i]),
          wordTf[i],
          IntArrayFormat.format(wordTfByDocument[i]),
          this.getStem(i) == null ? "<null>" : abbreviate(this.getStem(i), 2048));

        if (stemIndices != null) {
          o.rowData(stemIndices[i]);
          o.rowData(stems.getStem(stemIndices[i]));
        }
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString();      
    }

    private String abbreviate(String s, int len) {
      if (s.length() > len) {
        // The result keeps the total length: with len 2048, 2035 leading characters, "..." and the
        // last 10 characters give 2048.
        int prefix = len - 3 - 10;
        return s.substring(0, prefix) + "..." + s.substring(s.length() - 10);
      }
      return s;
    }
  }

  /**
   * Stem information.
   */
  public class Stems {
    /** Word id of the most frequent word of each stem. */
    public IntArrayList mostFrqWordIndex;

    /** Index of the most frequent word of each stem. */
    public int [] mostFrqWord;

    /** Term frequency of each stem. */
    public int[] stemTf;

    public int [][] stemDocumentTf;

    /**
     * The stem count is taken from mostFrqWordIndex; stemTf, mostFrqWord and stemDocumentTf are
     * read in parallel with it.
     */
    public int size() {
      return mostFrqWordIndex.size();
    }

    /**
     * Same lookup as Words.getStem, but through the id of the stem's most frequent word; a
     * negative id yields null.
     */
    public String getStem(int i) {
      int wordIdx = mostFrqWordIndex.get(i);
      return wordIdx >= 0 ? wordIndex.getWord(wordIdx) : null;
    }
    
    @Override
    public String toString() {
      if (mostFrqWordIndex == null) {
        return "[uninitialized]\n";
      }
      
      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);

      o.addColumn("#");
      o.addColumn("tf");
      o.addColumn("tfByDocument").alignLeft();
      o.addColumn("mostFrqWord");
      o.addColumn("stem");
      o.addColumn("=>mostFrqWord").alignLeft();
      
      for (int i = 0; i < size(); i++) {
        o.rowData(i, 
          stemTf[i], 
          IntArrayFormat.format(stemDocumentTf[i]),
          mostFrqWord[i], 
          this.getStem(i) == null ? "<null>" : ">" + this.getStem(i) + "<",
          words.getStem(mostFrqWord[i]));
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString();      
    }
  }

  /**
   * Phrase information.
   */
  public class Phrases {
    /**
     * Octal literal, so the mask value is 64.
     */
    public static final byte WORD_FLAG_MASK = (byte) 0100;
    
    /** Word indices of each phrase. */
    public int [][] wordIndices;

    public byte [] flags;

    public int [] stemEquivClass;

    public int [] originalTf;

    public int [] tf;

    public int [][] tfByDocument;

    /**
     * Joins the images of the phrase's words with single spaces; a word without an image
     * contributes the text "null", as StringBuilder does for a null string. The builder itself is
     * returned, so callers that need a String convert it.
     */
    public CharSequence getWords(int phraseIndex) {
      StringBuilder sb = new StringBuilder();
      for (int j = 0; j < wordIndices[phraseIndex].length; j++) {
        if (j > 0) {
          sb.append(" ");
        }
        sb.append(words.getStem(wordIndices[phraseIndex][j]));
      }

      return sb;
    }

    public String getWordsString(int phraseIndex) {
      return getWords(phraseIndex).toString();
    }

    /**
     * The phrase count comes from wordIndices; the other per-phrase arrays are read in parallel
     * with it.
     */
    public int size() {
      return wordIndices.length;
    }
    
    @Override
    public String toString() {
      if (wordIndices == null) {
        return "[uninitialized]\n";
      }

      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);
  
      o.addColumn("#");
      o.addColumn("wordIndices");
      o.addColumn("flags");
      o.addColumn("stemEquivClass");
      o.addColumn("originalTf");
      o.addColumn("tf");
      o.addColumn("tfByDocument").alignLeft();
      o.addColumn("=>words").alignLeft();
      
      for (int i = 0; i < wordIndices.length; i++) {
        o.rowData(i, 
            Arrays.toString(wordIndices[i]).replace(" ", ""),
            flags[i],
            stemEquivClass[i], originalTf[i], tf[i],
            IntArrayFormat.format(tfByDocument[i]),
            getWords(i));
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString();
    }
  }

  /**
   * Parallel arrays indexed by label number; Preprocessor.removeUnscoredLabels compacts them all
   * together and renumbers the labels, so every array must have one entry per label.
   */
  public class Labels {
    /**
     * Feature index of each label: word indices first, then phrase indices
     * offset by the number of words.
     */
    public int[] featureIndices;

    /**
     * May be null; both toString and label removal check for that.
     */
    public BitSet [] documentSets;

    /** Word indices of each label. */
    public int[][] wordIndices;

    public String [] formattedWords;

    /** Score of each label. */
    public double [] scores;

    public double [] weights;
    
    /** Term frequency of each label. */
    public int [] termFrequencies;

    public IntOpenHashSet selectedFeatures = new IntOpenHashSet();

    /** Labels the label dictionary promoted (weight above 1). */
    public IntOpenHashSet promotedLabels = new IntOpenHashSet();

    /** Number of labels available. */
    public int size() {
      return featureIndices.length;
    }

    /**
     * The text comes from the label formatter through TermLookup's per-term cache.
     */
    public String getWord(int label) {
      return terms.getTermString(featureIndices[label]);
    }

    /**
     * Rebuilt on each call without the cache: a word label gives its image, a phrase label gives
     * its words joined by spaces.
     */
    public String getFormattedWord(int label) {
      return terms.getTermText(featureIndices[label]);
    }

    public int getTf(int label) {
      return terms.getTermTf(featureIndices[label]);
    }

    public int getStemIndex(int label) {
      return terms.getTermStemIndex(featureIndices[label]);
    }

    public boolean isWord(int label) {
      return terms.isWordTerm(featureIndices[label]);
    }

    public boolean isPhrase(int label) {
      return terms.isPhraseTerm(featureIndices[label]);
    }

    public int getWordIndex(int label) {
      // The assertion only runs with assertions enabled; otherwise any feature index is returned
      // as it stands.
      assert isWord(label);
      return featureIndices[label];
    }

    public int getPhraseIndex(int label) {
      assert isPhrase(label);
      // With 100 words, feature index 105 is phrase 5.
      return featureIndices[label] - words.size();
    }
    
    @Override
    public String toString() {
      if (featureIndices == null) {
        return "[uninitialized]\n";
      }
      
      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);

      o.addColumn("#");
      o.addColumn("tf");
      o.addColumn("score");
      o.addColumn("weight");
      o.addColumn("featureIdx");
      o.addColumn("fType");
      o.addColumn("=>raw words").alignLeft();
      o.addColumn("=>formatted").alignLeft();
      o.addColumn("preferredImage").alignLeft();
      o.addColumn("documentIdx").alignLeft();
      
      for (int i = 0; i < featureIndices.length; i++) {
        o.rowData(i, 
            termFrequencies[i],
            scores != null ? scores[i] : "-",
            weights != null ? weights[i] : "-",
            featureIndices[i], 
            isWord(i) ? "W" : "P", 
            this.getFormattedWord(i), 
            this.getWord(i), 
            formattedWords[i],
            documentSets != null ? formatIndices(20, documentSets[i].asIntLookupContainer()) : "");
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString();
    }
  }

  /**
   * Synonym sets of labels and of stems.
   */
  public class Synonyms {
    /**
     * An empty array, so a fresh holder has size 0 until setSets is called with the real sets.
     */
    private final IntOpenHashSet [] EMPTY = new IntOpenHashSet [0];
    public IntOpenHashSet [] labelSets;
    public IntOpenHashSet [] nonLabelStemSets;

    public Synonyms() {
      setSets(EMPTY, EMPTY);
    }

    public void setSets(
        IntOpenHashSet [] labelSets, 
        IntOpenHashSet [] nonLabelStemSets) {

      // Both arrays are indexed by synonym set, so their lengths must match. The arrays are stored
      // as given; label removal later replaces the elements of labelSets in place.
      assert labelSets.length == nonLabelStemSets.length;
      this.labelSets = labelSets;
      this.nonLabelStemSets = nonLabelStemSets;
    }
    
    @Override
    public String toString() {
      StringWriter sw = new StringWriter();
      TabularOutput o = new TabularOutput(sw);
      o.flushEvery(Integer.MAX_VALUE);

      o.addColumn("#");
      o.addColumn("labelSets");
      o.addColumn("nonLabelStemSets");
      o.addColumn("image(labelSets)").alignLeft();
      o.addColumn("image(nonLabelStemSets)").alignLeft();
      
      Joiner joiner = Joiner.on(", ").useForNull("<null>");
      for (int i = 0; i < size(); i++) {
        // Each row shows one synonym set twice: as raw indices, then as label texts and stem
        // images.
        o.rowData(i, 
            labelSets[i],
            nonLabelStemSets[i],
            joiner.join(labelsOf(labelSets[i])),
            joiner.join(stemsOf(nonLabelStemSets[i])));
        o.nextRow();
      }

      o.flush();
      sw.write('\n');
      return sw.toString();
    }

    private List stemsOf(IntOpenHashSet col) {
      List l = Lists.newArrayList();
      for (IntCursor ic : col) {
        l.add(stems.getStem(ic.value));
      }
      return l;
    }

    private List labelsOf(IntOpenHashSet col) {
      List l = Lists.newArrayList();
      for (IntCursor ic : col) {
        l.add(labels.getFormattedWord(ic.value));
      }
      return l;
    }

    public int size() {
      return labelSets.length;
    }
  }

  /**
   * Converts term indices to text, stem index and frequency. An index below words.size() is a
   * word; any other is a phrase, offset by the word count.
   */
  public final class TermLookup {
    PhraseLabelFormatter labelFormatter;
    /**
     * Keyed by term index; entries are never removed, so a given index keeps the first text
     * formatted for it.
     */
    private IntObjectOpenHashMap termCache;

    public TermLookup() {
      termCache = new IntObjectOpenHashMap();
    }
    
    public String getTermString(int termIndex) {
      if (termCache.containsKey(termIndex)) {
        // In HPPC, lget returns the value found by the preceding containsKey call, so no second
        // lookup is made.
        return (String) termCache.lget();
      }

      final String term = labelFormatter.formatLabel(termIndex);
      termCache.put(termIndex, term);
      return term;
    }
    
    /**
     * Private, yet Labels calls it, because both classes are nested in the same top-level class.
     */
    private String getTermText(int termIndex) {
      if (this.isWordTerm(termIndex)) {
        return words.getStem(termIndex);
      } else {
        return phrases.getWords(termIndex - words.size()).toString();
      }
    }

    private int getTermStemIndex(int termIndex) {
      if (this.isWordTerm(termIndex)) {
        return words.stemIndices[termIndex];
      } else {
        return phrases.stemEquivClass[termIndex - words.size()];
      }
    }

    private int getTermTf(int termIndex) {
      if (this.isWordTerm(termIndex)) {
        return words.wordTf[termIndex];
      } else {
        // Phrases report originalTf, not tf, so a label's frequency is the phrase's original
        // count.
        return phrases.originalTf[termIndex - words.size()];
      }
    }

    public boolean isWordTerm(int termIndex) {
      // With 100 words, indices 0 to 99 are words; every other value, including negative ones,
      // counts as a phrase here.
      return termIndex < words.size();
    }

    public boolean isPhraseTerm(int termIndex) {
      return !isWordTerm(termIndex);
    }

    /** Whether the index is a word or a phrase. */
    public boolean contains(int termIndex) {
      // Unlike isWordTerm, this checks both bounds; with 100 words and 20 phrases, 0 to 119 are
      // accepted.
      return termIndex >= 0 && termIndex < words.size() + phrases.size();
    }
  }

  /**
   * Turns the input cluster hierarchy into ClusterNode trees, dropping "other topics" clusters at
   * every level, and keeps a flattened array whose positions index the two per-cluster arrays.
   */
  public class InputClusters {
    /** Top-level input clusters. */
    public final List clusters;

    /** A flattened array of all nested clusters. */
    public final ClusterNode [] allClusters;

    /**
     * Parallel to allClusters; the rows start as null and the features start at zero.
     */
    public final int [][] clusterLabelWords;

    /**
     * Zero-filled on creation; Preprocessor.removeUnscoredLabels keeps every label whose feature
     * index appears here.
     */
    public final int [] clusterFeatures;

    @SuppressWarnings("unchecked")
    public InputClusters(List clusters) {
      this.clusters = Lists.newArrayListWithCapacity(clusters.size());

      for (Cluster c : (List<Cluster>) clusters) {
        if (!c.isOtherTopics()) {
          this.clusters.add(createCluster(c));
        }
      }
      List flatClusters = ClusterNode.flatten(this.clusters);

      // The flattened array sets the row count of clusterLabelWords and clusterFeatures.
      this.allClusters = (ClusterNode []) flatClusters.toArray(new ClusterNode [flatClusters.size()]);
      clusterLabelWords = new int [allClusters.length] [];
      clusterFeatures = new int [allClusters.length];
    }

    @SuppressWarnings("unchecked")
    private ClusterNode createCluster(Cluster source) {
      // Each node is labeled with the text of the source cluster's first phrase.
      final ClusterNode node =
          ClusterNode.createLabeled(source
              .getPhrases().get(0).toString());

      for (Cluster subcluster : (List<Cluster>) source.getSubclusters()) {
        if (!subcluster.isOtherTopics()) {
          node.subclusters.add(createCluster(subcluster));
        }
      }
      return node;
    }

    @Override
    public String toString() {
      return "AllInputClusters: [info omitted]\n";
    }
  }

  /**
   * Word flags and their names.
   */
  enum TokenFlags {
    TITLE_WORD(1),
    NUMERIC(4),
    SYMBOL(8),
    UNINDEXED(16),
    PARTOF_QUERY(32),
    PARTOF_LABEL(64),
    UNCOVERED(128),
    POS_VERB(65536),
    POS_NOUN(131072),
    POS_ADJ(262144),
    POS_ADV(524288),
    POS_FNC(1048576),
    POS_NAME(2097152),
    POS_GEO(4194304),
    POS_SEP(8388608);

    private int mask;
    private static TokenFlags[] allFlags;

    static {
      // Cached because values() returns a new array on each call.
      allFlags = values();
    }

    TokenFlags(int mask) {
      // Each mask is a single bit, so clearing it in describe removes exactly one flag.
      assert Integer.bitCount(mask) == 1;
      this.mask = mask;
    }

    /**
     * Lists the names of the set flags, separated by "|"; unknown bits are
     * appended in hex, "-" if none are set.
     */
    public static String describe(int flags) {
      // For example, flags 0x21 give "TITLE_WORD|PARTOF_QUERY", and flags 0x22 give
      // "PARTOF_QUERY#2", since 2 matches no mask.
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < allFlags.length; i++) {
        if ((flags & allFlags[i].mask) != 0) {
          if (sb.length() > 0) {
            sb.append("|");
          }
          sb.append(allFlags[i].name());
          // Known bits are cleared as they are named, so only unknown bits remain for the hex
          // suffix.
          flags &= ~allFlags[i].mask;
        }
      }
      if (flags != 0) {
        sb.append("#").append(Integer.toHexString(flags));
      }
      if (sb.length() == 0) {
        sb.append("-");
      }
      return sb.toString();
    }
  }

  /**
   * Delimiter codes used in the token stream.
   */
  public enum TokenType {
    /**
     * Codes are negative so that, in the token stream, they never collide with word ids, which are
     * non-negative.
     */
    FIELD(-1),
    DOCUMENT(-2),
    TERMINATOR(-3);

    public final int code;
    private static final IntObjectOpenHashMap byCode;

    static {
      byCode = IntObjectOpenHashMap.newInstance();
      for (TokenType type : values()) {
        byCode.put(type.code, type);
      }
    }

    TokenType(int code) {
      assert code < 0;
      this.code = code;
    }

    /**
     * The lookup uses HPPC's containsKey then lget pair; any code other than -1, -2 or -3 throws.
     */
    public static TokenType fromCode(int code) {
      if (byCode.containsKey(code)) {
        return (TokenType) byCode.lget();
      }
      throw new RuntimeException("No such delimiter: " + code);
    }
  }
}
