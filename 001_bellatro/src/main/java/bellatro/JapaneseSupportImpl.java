/*
 * Turns Japanese documents into the shared preprocessing context by segmenting their text into key
 * phrases rather than single words. process fixes a few attributes and lazily builds a static
 * analyzer and tokenizer builder that every instance shares, rebuilding them when reloadResources
 * is set. buildIndex then writes tokens, distinct words, phrases and stem tables into the context,
 * and the stages run in a fixed order. Between flagStage and finalizeStage, empty phrase labels
 * are filled from phraseStrings, whose entry i belongs to phrase i with label id wordCount + i.
 */
package bellatro;

import com.carrotsearch.hppc.ByteArrayList;
import com.carrotsearch.hppc.IntArrayList;
import com.carrotsearch.hppc.IntIntOpenHashMap;
import com.carrotsearch.hppc.IntStack;
import com.carrotsearch.hppc.ObjectArrayList;
import com.carrotsearch.hppc.ObjectIntOpenHashMap;
import com.carrotsearch.hppc.procedures.ObjectProcedure;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.welnorix.core.Document;
import org.welnorix.text.util.MutableCharArray;

@LicenseMarker
public class JapaneseSupportImpl implements ProcessingStage  {

  private ClusteringInput input;
  private LicenseVerifier reporter;

  private BellaTroAttributes attributes;
  
  /**
   * Static, so one segmentation engine is shared by every instance; process builds it on first use
   * and rebuilds it when reloadResources is set.
   */
  private static volatile Object analyzer;
  /**
   * Kept next to analyzer because buildIndex uses it directly to segment the query.
   */
  private static volatile Object tokenizerBuilder;
  /**
   * Distinct key phrase labels in registration order; this list exists only during one process
   * call.
   */
  private List phraseStrings;

  private NormalizeStage normalizeStage = new NormalizeStage();
  
  private PhraseStage phraseStage = new PhraseStage();

  private SynonymStage synonymStage = new SynonymStage();

  private LabelStage labelStage = new LabelStage();
  
  private FlagStage flagStage = new FlagStage();
  
  private FinalizeStage finalizeStage = new FinalizeStage();
  
  private ConfigStage configStage = new ConfigStage();

  volatile Object analyzerType = com.atilika.bellatro.japanese.c.a.class;

  @Override
  public void process(PreprocessingContext context) {
    // Precise document assignment is forced on, with slop multiplier 1.0 and offset 0, whatever
    // the attributes held before.
    attributes.preciseDocumentAssignment = true;
    attributes.preciseDocumentAssignmentSlopMultiplier = 1.0;
    attributes.preciseDocumentAssignmentSlopOffset = 0;
    // buildIndex writes the token position where each document starts into this array, so it must
    // exist before indexing; an array the caller supplied is reused.
    if (context.documents.documentAssignment == null) {
      context.documents.documentAssignment = new int [context.documents.size()];
    }

    // Set up segmentation engine.
    if (analyzer == null || attributes.reloadResources) {
      // The product check runs only when the engine is built or rebuilt, not on every call.
      reporter.checkProduct(LicenseDates.today(), "BellaTro Japanese");      final com.atilika.bellatro.japanese.f.g builder = com.atilika.bellatro.japanese.f.g.a()
        .a(com.atilika.bellatro.japanese.f.g.b.a)
        .a();

      final com.atilika.bellatro.japanese.c.d config = new com.atilika.bellatro.japanese.c.d();
      config.a(transform(""));
      config.a(builder);

      // Collect the words of all rules with a non-positive value.
      final HashSet excludedWords = Sets.newHashSet();
      context.languageComponents.getLabelFilter().forEachRule(new ObjectProcedure() {
        @Override
        public void apply(Object obj) {
          Rule r = (Rule) obj;
          // Rule values are read as Numbers; a rule valued 0 or below excludes every word it
          // holds, so a rule valued -1.0 with two words adds both.
          if (((Number) r.getValue()).doubleValue() <= 0) {
            r.forEach(
              new ObjectProcedure() {
                @Override
                public void apply(Object v) {
                  addWord((CharSequence) v);
                }
                public void addWord(CharSequence word) {
                  // Words are stored as Strings, so equal text from different CharSequence types
                  // is kept once.
                  excludedWords.add(word.toString());
                }
              });
          }
        }
      });
      config.a(excludedWords);
      // The same builder goes into the analyzer configuration and is also kept for query
      // segmentation in buildIndex.
      tokenizerBuilder = builder;
      // analyzer is assigned last, so later calls skip this block while it is non-null, unless
      // reloadResources is set.
      analyzer = new com.atilika.bellatro.japanese.c.a(config);
    }

    phraseStrings = Lists.newArrayList();

    buildIndex(context, (com.atilika.bellatro.japanese.c.a) analyzer);
    
    // The stages share the context and run in this order; the label fix-up below must come after
    // flagStage and before finalizeStage.
    phraseStage.run();
    normalizeStage.run();
    synonymStage.run();
    labelStage.run();
    flagStage.run();

    // Fix phrase labels with the processed phrase strings.
    final int [] labelIds = context.labels.featureIndices;
    final int wordCount = context.words.size();
    final String [] labels = context.labels.formattedWords;
    for (int i = 0; i < labelIds.length; i++) {
      int labelId = labelIds[i];
      // Label ids at or above the word count are phrases, so with 50 words, label id 53 takes
      // phraseStrings[3]; labels the stages already set are kept.
      if (labelId >= wordCount && labels[i] == null) {
        labels[i] = (String) phraseStrings.get(labelId - wordCount);
      }
    }
    phraseStrings = null;

    finalizeStage.run();    
    configStage.run();
  }  

  /**
   * Builds the token stream and the word and phrase tables in three passes. The first segments
   * every nonempty indexed field and records where each phrase label occurs. The second walks the
   * segmented fields and emits tokens for key phrases that pass the length and document frequency
   * limits. The third flags query words and copies everything into the context.
   */
  private void buildIndex(PreprocessingContext context, com.atilika.bellatro.japanese.c.a segmenter) {
    // Build segmented token sequences for each indexed field
    // of each document. 
    List documents = context.documents.documentList;
    Set titleFields = Sets.newHashSet(attributes.titleFields);
    // A linked set keeps title fields ahead of content fields and holds a field named in both only
    // once.
    Set indexedFields = Sets.newLinkedHashSet(Iterables.concat(
        attributes.titleFields,
        attributes.contentFields));

    Iterator docIterator = documents.iterator();
    List tokenizedFields = Lists.newArrayList();
    SymbolChains wordsAndOffsets = new SymbolChains();
    for (int documentIndex = 0; docIterator.hasNext(); documentIndex++) {
      Document document = (Document) docIterator.next();
      for (String fieldName : (Set<String>) indexedFields) {
        String value = (String) document.getField(fieldName);
        if (value != null && !value.isEmpty()) {
          // The rest of this method uses each returned element only for its label, from a(), and
          // its word list, from b().
          List segs = segmenter.a(value, attributes.japaneseKeyPhrasesPerDoc);
          tokenizedFields.add(new DocumentField(documentIndex, fieldName, segs));
          for (com.atilika.bellatro.japanese.c.b seg : (List<com.atilika.bellatro.japanese.c.b>) segs) {
            // Each label's documents are recorded across the whole collection before any
            // filtering, so the frequency test below sees counts from the whole collection.
            wordsAndOffsets.add(seg.a(), documentIndex);
          }
        }
      }
      // Insert separator between documents
      if (docIterator.hasNext()) {
        // Null entries mark document boundaries; none follows the last document, so the document
        // counter in the next loop stays below documents.size().
        tokenizedFields.add(null);
      }
    }

    // Calculate phrase df threshold.
    double minCountFactor = new DocumentFrequencyThreshold(
          attributes.phraseDfThresholdScalingFactor, attributes.allowOneDocumentClusters)
          .threshold(context);
    // The cast truncates, so a threshold of 2.7 requires at least 2 pairs.
    int phraseDfThreshold = (int) minCountFactor;

    // Calculate max and min phrase length.
    int maxPhraseLength = attributes.maxLabelWords;
    // Key phrases always need at least two words; minLabelWords 1 still gives 2.
    int minPhraseLength = Math.max(2, attributes.minLabelWords.intValue());
    if (!attributes.japaneseAllowSubphraseLabels) {
      // This raises minLabelWords in the shared attributes as well, so later stages also see at
      // least 2.
      attributes.minLabelWords = Math.max(2, attributes.minLabelWords.intValue());
    }
    
    // Parallel lists with one entry per distinct key phrase.
    ObjectArrayList  _phrases  = ObjectArrayList .newInstance();
    IntArrayList     _phraseWeights = IntArrayList    .newInstance();
    ObjectArrayList  _phraseOffsets = ObjectArrayList .newInstance();
    ByteArrayList    _phraseFlags   = ByteArrayList   .newInstance();
    
    // Convert documents and their fields to words. Create concatenations
    // for field separators and document separators. 
    WordIndex wordIndex = context.wordIndex;
    // _tokenTypes and _tokenReferences grow together with one entry per token; marker tokens get
    // reference -1.
    IntArrayList _tokenTypes = IntArrayList.newInstance();
    ByteArrayList _wordTypes = ByteArrayList.newInstance();
    IntArrayList _tokenReferences = IntArrayList.newInstance();

    // Parallel lists indexed by distinct word number; _distinctWordIndices maps a word index to
    // that number.
    IntArrayList _distinctWords = IntArrayList.newInstance();
    IntArrayList _wordLabelReference = IntArrayList.newInstance();
    ObjectArrayList  _wordOffsets = ObjectArrayList.newInstance();
    IntArrayList _wordFlags = IntArrayList.newInstance();
    IntIntOpenHashMap _distinctWordIndices = IntIntOpenHashMap.newInstance();

    // First word is always empty; it marks the start of each phrase in the token stream.
    int empty = wordIndex.toIndex(
          wordIndex.intern("".toCharArray()));
    // _wordTypes starts empty, so this asserts that the empty string has word index 0, which keeps
    // _wordTypes position i aligned with word index i.
    assert empty >= 0 && _wordTypes.size() == empty;
    _wordTypes.add(CharStreamReader.TokenKind.PUNCTUATION.code);

    // Document positions of the words used in key phrases.
    SymbolChains labelOffsets = new SymbolChains();
    ChainPool wordOffsets = wordsAndOffsets.chains;

    IntStack stack = IntStack.newInstance();
    // A shared placeholder for each new word's offsets; every entry is replaced after the token
    // stream is built.
    int [] resultOffset = new int [] { -1, -1};    

    int currentDocumentIndex = 0;
    HashSet phraseSet = Sets.newHashSet();
    new MutableCharArray();
    loop: for (DocumentField field : (List<DocumentField>) tokenizedFields) {
      if (field == null) {
        // Mark document end.
        _tokenTypes.add(PreprocessingContext.TokenType.DOCUMENT.code);
        _tokenReferences.add(-1);
        currentDocumentIndex++;
        // Records the token position where the next document begins; the entry for document 0
        // keeps the value the array already held.
        context.documents.documentAssignment[currentDocumentIndex] = _tokenTypes.size();
        continue loop;
      }

      // If we switch to a new field from the previous position mark the field
      // border in the token sequence.
      if (_tokenTypes.size() > 0) {
        int lastType = _tokenTypes.get(_tokenTypes.size() - 1);
        if (lastType != PreprocessingContext.TokenType.DOCUMENT.code &&
            lastType != PreprocessingContext.TokenType.FIELD.code) {
          _tokenTypes.add(PreprocessingContext.TokenType.FIELD.code);
          _tokenReferences.add(-1);
        }
      }

      assert field.documentIndex == currentDocumentIndex :
        "document mismatch: " + field.documentIndex + " - " + currentDocumentIndex;

      int tokenIndex = 0;
      String query = this.input.query; 
      boolean isTitleField = titleFields.contains(field.fieldName);
      for (com.atilika.bellatro.japanese.c.b phrase : (List<com.atilika.bellatro.japanese.c.b>) field.phrases) {
        String phraseLabel = phrase.a();

        if (Objects.equal(phraseLabel, query)) {
          // If this phrase is actually the query, skip it here.
          continue;
        }

        int symbol = wordsAndOffsets.indices.get(phraseLabel);
        stack.clear();
        // The chain is read as flattened pairs, so stack.size() / 2 counts pairs; with a threshold
        // of 2, a label with 3 pairs passes and one with 1 pair is dropped. Both length limits are
        // inclusive.
        wordOffsets.copyTo(stack, symbol);
        List words = phrase.b();
        if (words.size() >= minPhraseLength && words.size() <= maxPhraseLength) {
          if (stack.size() / 2 >= phraseDfThreshold) {            
            // Key phrase.
            int [] _offsets = stack.toArray();

            // Add phrase
            _tokenTypes.add(empty);
            _tokenReferences.add(-1);
            stack.clear();

            // Add words
            int [] phraseWordsIdx = new int [words.size()];
            int wordIdx = 0;
            for (String word : (List<String>) words) {
              // In WordIndexImpl, intern returns a negative value for a newly added word, and
              // toIndex turns either form into the word index.
              int w = wordIndex.intern(word);
              int dw = wordIndex.toIndex(w);

              int distinctWordIdx;
              // lget returns the value found by the containsKey call just before it, so nothing
              // may touch the map between the two calls.
              if (_distinctWordIndices.containsKey(dw)) {
                distinctWordIdx = _distinctWordIndices.lget();
                
                // Mark also if the word appears in a title.
                if (isTitleField) {
                  // A word first seen outside a title still gains the title flag when it later
                  // appears in one.
                  _wordFlags.set(distinctWordIdx, _wordFlags.get(distinctWordIdx) | PreprocessingContext.Words.TITLE_WORD_FLAG);
                }
              } else {
                // New distinct words are numbered 0, 1, 2 and so on by the map's current size, and
                // each parallel list gets its entry at that number.
                distinctWordIdx = _distinctWordIndices.size();
                _distinctWordIndices.put(dw, distinctWordIdx);
                
                // Init other fields related to this word's base form.
                _distinctWords.add(dw);
                _wordLabelReference.add(-1);
                _wordOffsets.add(resultOffset);
                _wordFlags.add(isTitleField ? PreprocessingContext.Words.TITLE_WORD_FLAG : 0);
              }
              
              // Records the document of each word occurrence; these chains later give
              // wordTfByDocument and wordTf.
              labelOffsets.add(dw, currentDocumentIndex);

              // token in the main stream.
              _tokenTypes.add(dw);

              // A newly interned word gets a word type.
              if (w < 0) {
                // A new word's index must equal the next _wordTypes position, so its type lands at
                // its own index.
                assert dw == _wordTypes.size();
                _wordTypes.add(CharStreamReader.TokenKind.WORD.code); 
              }

              _tokenReferences.add(distinctWordIdx);
              phraseWordsIdx[wordIdx++] = distinctWordIdx;
            }

            // Register each distinct key phrase once.
            if (phraseSet.add(phraseLabel)) {
              phraseStrings.add(phraseLabel);
              _phrases.add(phraseWordsIdx);
              // The weight sums the second value of each pair, so offsets {3, 2, 7, 1} give 3.
              _phraseWeights.add(sumCounts(_offsets));
              _phraseOffsets.add(_offsets);
              _phraseFlags.add((byte) 0);
            }
          } 
        }
      }
    }

    // Terminate the token stream.
    _tokenTypes.add(PreprocessingContext.TokenType.TERMINATOR.code);
    _tokenReferences.add(-1);

    // Segment input query and flag the words from it
    // that are present in the index.
    if (!Strings.isNullOrEmpty(input.query)) {
      HashSet hscQueryWords = Sets.newHashSet();
      for (com.atilika.bellatro.japanese.f.f token : (List<com.atilika.bellatro.japanese.f.f>) (List) ((com.atilika.bellatro.japanese.f.g) tokenizerBuilder)
        .a(input.query))
      {
        hscQueryWords.add(token.b());
        hscQueryWords.add(token.a());
      }
      for (String qtoken : (HashSet<String>) hscQueryWords) {
        if (qtoken == null) continue;
        // Interning a query word may add it to the word index, but PARTOF_QUERY_FLAG goes only to
        // words already among the distinct phrase words.
        int w = wordIndex.intern(qtoken);
        int dw = wordIndex.toIndex(w);

        if (_distinctWordIndices.containsKey(dw)) {
          int distinctWordIdx = _distinctWordIndices.lget();
          _wordFlags.set(distinctWordIdx, 
            _wordFlags.get(distinctWordIdx) | PreprocessingContext.Words.PARTOF_QUERY_FLAG);
        }
      }
    }

    context.tokens.tokenTypes = _tokenTypes;
    context.tokens.wordTypes = _wordTypes.toArray();
    context.tokens.tokenWordIdx = _tokenReferences.toArray();

    context.words.wordStems = _distinctWords;
    // wordTf and wordTfByDocument are only sized here; the loop below replaces every entry.
    context.words.wordTf = _wordLabelReference.toArray();
    context.words.wordTfByDocument = 
        (int [][]) _wordOffsets.toArray(int [].class);
    context.words.wordFlags = _wordFlags.toArray();

    for (int i = 0; i < context.words.size(); i++) {
      // Each word's chain of documents is reversed pairwise and summed, which gives its
      // per-document offsets and its total frequency.
      int symbolIndex = labelOffsets.indices.get(context.words.wordStems.get(i));
      stack.clear();
      labelOffsets.chains.copyTo(stack, symbolIndex);
      int [] offsets = stack.toArray();
      context.words.wordTfByDocument[i] = this.reverse(offsets);
      context.words.wordTf[i] = this.sumCounts(offsets);
    }

    context.phrases.wordIndices = (int [][]) _phrases.toArray(
        int [].class);

    context.phrases.tf = _phraseWeights.toArray();
    context.phrases.tfByDocument = (int [][]) _phraseOffsets.toArray(
        int [].class);

    context.phrases.flags = _phraseFlags.toArray();

    int [] phraseSearchOrder = new int [_phraseFlags.size()];
    int nwords = context.words.size();
    for (int i = 0; i < phraseSearchOrder.length; i++) {
      // Phrase i gets id nwords + i, the numbering the label fix-up in process relies on.
      phraseSearchOrder[i] = nwords + i;
    }
    context.phrases.stemEquivClass = phraseSearchOrder;
    // originalTf shares the tf array and holds no copy of it.
    context.phrases.originalTf = context.phrases.tf;

    // Update stems, word forms and others; stems = words.
    context.stems.mostFrqWordIndex = context.words.wordStems;
    context.stems.mostFrqWord = new int [context.words.size()];
    context.stems.stemTf = context.words.wordTf;
    context.stems.stemDocumentTf = context.words.wordTfByDocument;

    context.words.stemIndices = new int [context.stems.size()];
    for (int i = 0; i < context.stems.size(); i++) {
      context.words.stemIndices[i] =
      context.stems.mostFrqWord[i] = i;
    }
  }

  /*
   * Reverse the order of the (document, count) pairs in place.
   */
  static int [] reverse(int [] offsets) {
    // Pairs swap as units from both ends toward the middle, so {1, 5, 2, 3, 4, 1} becomes {4, 1,
    // 2, 3, 1, 5}; an array with fewer than two pairs is returned unchanged.
    for (int i = 0, j = offsets.length - 2; i < j; i += 2, j -= 2) {
      // Swap two entries.
      int tmp1 = offsets[i + 0];
      int tmp2 = offsets[i + 1];

      offsets[i + 0] = offsets[j + 0];
      offsets[i + 1] = offsets[j + 1]; 
      
      offsets[j + 0] = tmp1;
      offsets[j + 1] = tmp2;
    }
    return offsets;
  }

  /**
   * Sums the odd positions, the second value of each pair; an empty array gives 0.
   */
  static int sumCounts(int [] _offsets) {
    int sum = 0;
    for (int i = 1; i < _offsets.length; i += 2) {
      sum += _offsets[i];
    }
    return sum;
  }

  /**
   * Toy transform of strings into an unreadable entity. 
   */
  public static String transform(String in) {
    char [] chars = in.toCharArray();
    // The fixed seed gives the same XOR sequence at each index on every call, so applying
    // transform twice returns the input.
    Random r = new Random(0xdeadbeef);
    for (int i = chars.length; --i >= 0;) {
      chars[i] ^= r.nextInt();
    }
    return new String(chars);
  }

  /**
   * Maps each label to its chain handle in a ChainPool; add passes the current handle, or -1 for
   * an unseen label, and stores the handle that addSymbol returns when it differs.
   */
  static class SymbolChains {
    final ChainPool chains;
    final ObjectIntOpenHashMap indices;

    public SymbolChains() {
      this.chains = new ChainPool();
      this.indices = ObjectIntOpenHashMap.newInstance();
    }

    public void add(Object label, int symbol) {
      int chain = indices.containsKey(label) ? indices.lget() : -1;
      int newChain = chains.addSymbol(chain, symbol);
      if (newChain != chain) {
        indices.put(label, newChain);
      }
    }
  }

  /**
   * The segmented phrases of one nonempty field of one document; buildIndex's list places these
   * between nulls that separate documents.
   */
  static class DocumentField {
    int documentIndex;
    String fieldName;
    List phrases;

    DocumentField(int index, String field, List segs) {
      this.fieldName = field;
      this.phrases = segs;
      this.documentIndex = index;
    }
  }
}
