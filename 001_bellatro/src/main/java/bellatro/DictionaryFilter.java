/*
 * Scores a label with the language model's label filter. The label's text, one Term per word and
 * each word's tag flags go in, and the returned number becomes the label's weight. Each Term is
 * taken from the most frequent surface form of that word's stem. Only labels whose score is still
 * 1.0 are weighed, as AbstractLabelFilter decides.
 */
package bellatro;

import com.carrotsearch.bellatro.BellaTroAttributes;

import org.welnorix.text.util.MutableCharArray;

/**
 * Use dictionaries.
 */
@LicenseMarker
public class DictionaryFilter extends AbstractLabelFilter {
  private BellaTroAttributes attributes;
  private PreprocessingContext corpus;

  @Override
  public double weigh(LabelScores scores, int label) {
    final Term [] labelTerms = lookupTerms(scores, label);
        
    // The rules match words by their tag flags.
    final int [] words = scores.wordsOf(label);
    final int [] labelWordFlags = new int [words.length];
    for (int j = 0; j < words.length; j++) {
      labelWordFlags[j] = scores.flagsOf(words[j]);
    }
 
    // Detect topicality of this label.
    final LinguisticContext langModel = corpus.languageComponents;
    final LabelFilter topicality = langModel.getLabelFilter();
  
    final Double topicScore = topicality.score(
        scores.data.terms.getTermString(label),
        labelTerms, labelWordFlags) ;
    
    // A null score means the filter has no opinion, so the label is kept at 1.0.
    if (topicScore == null) {
      return 1;
    } else {
      // Scores above 1.0 both mark the label as highlighted and raise its weight; 0.0 rejects it.
      if (topicScore > 1.0) {
        scores.highlighted.add(label);
      }
      return topicScore;
    }
  }

  private Term[] lookupTerms(LabelScores scores, int label) {
    final int [] words = scores.wordsOf(label);

    // Sized by sizeOf(label) while the loop indexes words, so this expects that count to match the
    // length of the words array.
    final Term [] terms = new Term [scores.sizeOf(label)];
    final PreprocessingContext.Words allWords = scores.data.words;
    final PreprocessingContext.Stems stems = scores.data.stems;
    final WordIndex wordIndex = scores.data.wordIndex;
    final MutableCharArray buffer = new MutableCharArray();
    for (int j = 0; j < terms.length; j++) {
      final int stem = allWords.stemIndices[words[j]];
      wordIndex.copyWord(stems.mostFrqWordIndex.get(stem), buffer);
      // Copy the word into a separate char array.
      final char [] copy = new char[buffer.length()];
      // The buffer's content starts at getStart() within its backing array, so only that slice is
      // copied, giving each Term its own exact-length chars.
      System.arraycopy(buffer.getBuffer(), buffer.getStart(), copy, 0, buffer.length());
      terms[j] = Term.fromChars(copy);
    }
    return terms;
  }

  @Override
  public boolean isEnabled() {
    return attributes.dictionaryLabelFilter;
  }
}
