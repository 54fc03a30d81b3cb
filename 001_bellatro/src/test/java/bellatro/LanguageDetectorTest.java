package bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.welnorix.core.LanguageCode;

import com.carrotsearch.bellatro.BellaTroAttributes;

/**
 * Language recognition with the model and detector built as the algorithm's init builds them.
 */
public class LanguageDetectorTest
{
    private static LanguageDetector detector;

    private static final double MIN_CONFIDENCE = new BellaTroAttributes().minLanguageRecognitionConfidence;

    @BeforeClass
    public static void buildAsInit()
    {
        final Set<String> languages = new HashSet<String>();
        for (LanguageCode lc : LanguageCode.values())
        {
            languages.add(lc.getIsoCode());
        }
        detector = new LanguageDetector(LanguageModel.create(languages));
    }

    @Test
    public void givesIsoCodeAndConfidence()
    {
        assertLanguage("en", "The committee will meet next week to discuss the budget for the new school building.");
        assertLanguage("de", "Der Zug nach Berlin hatte heute Morgen eine Stunde Verspätung wegen des Schnees.");
        assertLanguage("fr", "Le gouvernement a présenté hier un nouveau projet de loi sur l'éducation nationale.");
        assertLanguage("ja", "これはテストです。私たちは明日の会議について話しています。");
        // The ISO code as the host spells it, not the profile's "zh-CN".
        assertLanguage("zh_CN", "我们今天在学校学习中文，老师说这个问题很重要。");
    }

    private static void assertLanguage(String isoCode, String text)
    {
        final ScoredLabel label = detector.detect(text, true);
        assertEquals(isoCode, label.getLabel());
        assertTrue(label.toString(), label.confidence >= MIN_CONFIDENCE && label.confidence <= 1);
    }

    @Test
    public void textWithNoLanguageHasLowConfidence()
    {
        // No language stands out, so the default minimum confidence leaves such a document untagged.
        final ScoredLabel label = detector.detect("12345", true);
        assertTrue(label.toString(), label.confidence < MIN_CONFIDENCE);
    }
}
