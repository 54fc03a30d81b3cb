package bellatro;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.BuiltInLanguages;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

/**
 * Language statistics (n-gram profiles) of a set of languages, given by their ISO codes.
 */
public final class LanguageModel
{
    /** Statistical detector over the profiles of the given languages. */
    final com.optimaize.langdetect.LanguageDetector detector;

    /** Profile locale to the ISO code as given. */
    final Map<LdLocale, String> isoCodes;

    private LanguageModel(com.optimaize.langdetect.LanguageDetector detector, Map<LdLocale, String> isoCodes)
    {
        this.detector = detector;
        this.isoCodes = isoCodes;
    }

    /**
     * Builds a model of the given languages. A code matches a profile regardless of case and of
     * '_' or '-' (e.g. "zh_CN" matches "zh-CN"); codes with no profile are left out.
     */
    public static LanguageModel create(Set<String> isoCodes)
    {
        final Map<LdLocale, String> locales = Maps.newHashMap();
        for (LdLocale locale : BuiltInLanguages.getLanguages())
        {
            for (String isoCode : isoCodes)
            {
                if (isoCode.replace('_', '-').equalsIgnoreCase(locale.toString()))
                {
                    locales.put(locale, isoCode);
                }
            }
        }

        try
        {
            final List<LdLocale> languages = Lists.newArrayList(locales.keySet());
            return new LanguageModel(
                LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readBuiltIn(languages))
                    .build(),
                locales);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Could not read language profiles.", e);
        }
    }
}
