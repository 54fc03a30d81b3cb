package bellatro;

import java.util.List;

import com.optimaize.langdetect.DetectedLanguage;

/**
 * Recognizes the language of a text with a {@link LanguageModel}.
 */
public final class LanguageDetector
{
    private final LanguageModel model;

    public LanguageDetector(LanguageModel model)
    {
        this.model = model;
    }

    /**
     * @param bestGuess If <code>true</code>, a label is always returned; with no language
     *            recognized it has a <code>null</code> ISO code and zero confidence. If
     *            <code>false</code>, <code>null</code> is returned then.
     * @return The most probable language's ISO code (as given to the model) and its probability.
     */
    public ScoredLabel detect(CharSequence text, boolean bestGuess)
    {
        final List<DetectedLanguage> languages = model.detector.getProbabilities(text);
        if (languages.isEmpty())
        {
            return bestGuess ? new ScoredLabel(null, 0) : null;
        }
        final DetectedLanguage best = languages.get(0);
        return new ScoredLabel(model.isoCodes.get(best.getLocale()), best.getProbability());
    }
}
