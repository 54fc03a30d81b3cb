// Stand-in for the host framework: stemmers per language.
package org.welnorix.text.linguistic;

import org.welnorix.core.LanguageCode;

/**
 * Creates stemmers for languages.
 */
public interface IStemmerFactory
{
    IStemmer getStemmer(LanguageCode language);
}
