// Stand-in for the host framework: tokenizers per language.
package org.welnorix.text.linguistic;

import org.welnorix.core.LanguageCode;
import org.welnorix.text.analysis.ITokenizer;

/**
 * Creates tokenizers for languages.
 */
public interface ITokenizerFactory
{
    ITokenizer getTokenizer(LanguageCode language);
}
