// Stand-in for the host framework: default stemmers (Snowball English, identity otherwise).
package org.welnorix.text.linguistic;

import org.tartarus.snowball.ext.englishStemmer;
import org.welnorix.core.LanguageCode;

/**
 * The Snowball English stemmer for {@link LanguageCode#ENGLISH}; an {@link IdentityStemmer} for
 * the other languages.
 */
public class DefaultStemmerFactory implements IStemmerFactory
{
    public IStemmer getStemmer(LanguageCode language)
    {
        if (language == LanguageCode.ENGLISH)
        {
            return new EnglishStemmer();
        }
        return new IdentityStemmer();
    }

    /**
     * Snowball English stemmer; expects lowercase words. Not thread-safe.
     */
    private static final class EnglishStemmer implements IStemmer
    {
        private final englishStemmer stemmer = new englishStemmer();

        public CharSequence stem(CharSequence word)
        {
            stemmer.setCurrent(word.toString());
            stemmer.stem();
            return stemmer.getCurrent();
        }
    }
}
