// Stand-in for the host framework: default stemmers (the Snowball stemmer of each language that has one, identity otherwise).
package org.welnorix.text.linguistic;

import org.tartarus.snowball.SnowballStemmer;
import org.tartarus.snowball.ext.danishStemmer;
import org.tartarus.snowball.ext.dutchStemmer;
import org.tartarus.snowball.ext.englishStemmer;
import org.tartarus.snowball.ext.finnishStemmer;
import org.tartarus.snowball.ext.frenchStemmer;
import org.tartarus.snowball.ext.germanStemmer;
import org.tartarus.snowball.ext.hungarianStemmer;
import org.tartarus.snowball.ext.italianStemmer;
import org.tartarus.snowball.ext.norwegianStemmer;
import org.tartarus.snowball.ext.portugueseStemmer;
import org.tartarus.snowball.ext.romanianStemmer;
import org.tartarus.snowball.ext.russianStemmer;
import org.tartarus.snowball.ext.spanishStemmer;
import org.tartarus.snowball.ext.swedishStemmer;
import org.tartarus.snowball.ext.turkishStemmer;
import org.welnorix.core.LanguageCode;

/**
 * The Snowball stemmer of the language where one exists; an {@link IdentityStemmer} for
 * Japanese, Chinese and Thai.
 */
public class DefaultStemmerFactory implements IStemmerFactory
{
    public IStemmer getStemmer(LanguageCode language)
    {
        switch (language)
        {
            case ENGLISH: return new SnowballWordStemmer(new englishStemmer());
            case DANISH: return new SnowballWordStemmer(new danishStemmer());
            case DUTCH: return new SnowballWordStemmer(new dutchStemmer());
            case FINNISH: return new SnowballWordStemmer(new finnishStemmer());
            case FRENCH: return new SnowballWordStemmer(new frenchStemmer());
            case GERMAN: return new SnowballWordStemmer(new germanStemmer());
            case HUNGARIAN: return new SnowballWordStemmer(new hungarianStemmer());
            case ITALIAN: return new SnowballWordStemmer(new italianStemmer());
            case NORWEGIAN: return new SnowballWordStemmer(new norwegianStemmer());
            case PORTUGUESE: return new SnowballWordStemmer(new portugueseStemmer());
            case ROMANIAN: return new SnowballWordStemmer(new romanianStemmer());
            case RUSSIAN: return new SnowballWordStemmer(new russianStemmer());
            case SPANISH: return new SnowballWordStemmer(new spanishStemmer());
            case SWEDISH: return new SnowballWordStemmer(new swedishStemmer());
            case TURKISH: return new SnowballWordStemmer(new turkishStemmer());
            default: return new IdentityStemmer();
        }
    }

    /**
     * A Snowball stemmer; expects lowercase words. Not thread-safe.
     */
    private static final class SnowballWordStemmer implements IStemmer
    {
        private final SnowballStemmer stemmer;

        SnowballWordStemmer(SnowballStemmer stemmer)
        {
            this.stemmer = stemmer;
        }

        public CharSequence stem(CharSequence word)
        {
            stemmer.setCurrent(word.toString());
            stemmer.stem();
            return stemmer.getCurrent();
        }
    }
}
