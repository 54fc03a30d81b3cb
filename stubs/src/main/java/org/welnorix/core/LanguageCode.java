// Stand-in for the host framework: languages known to the pipeline.
package org.welnorix.core;

/**
 * Languages of documents, with their ISO codes.
 */
public enum LanguageCode
{
    ENGLISH("en"),
    JAPANESE("ja"),
    CHINESE_SIMPLIFIED("zh_CN"),
    THAI("th"),
    DANISH("da"),
    DUTCH("nl"),
    FINNISH("fi"),
    FRENCH("fr"),
    GERMAN("de"),
    HUNGARIAN("hu"),
    ITALIAN("it"),
    NORWEGIAN("no"),
    PORTUGUESE("pt"),
    ROMANIAN("ro"),
    RUSSIAN("ru"),
    SPANISH("es"),
    SWEDISH("sv"),
    TURKISH("tr");

    private final String isoCode;

    private LanguageCode(String isoCode)
    {
        this.isoCode = isoCode;
    }

    public String getIsoCode()
    {
        return isoCode;
    }

    /**
     * Whether words are separated by spaces in this language's writing.
     */
    public boolean usesSpaceDelimiters()
    {
        return this != JAPANESE && this != CHINESE_SIMPLIFIED && this != THAI;
    }

    /**
     * The language with the given ISO code, or <code>null</code> for an unknown or null code.
     */
    public static LanguageCode forISOCode(String isoCode)
    {
        for (LanguageCode language : values())
        {
            if (language.isoCode.equals(isoCode))
            {
                return language;
            }
        }
        return null;
    }
}
