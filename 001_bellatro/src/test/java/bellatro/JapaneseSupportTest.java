/*
 * Runs the clusterer on eight Japanese documents with a verifier whose resource lookup has no
 * locators. One test expects a LicenseException when no segmenter is set; the other installs a
 * segmenter in JapaneseSupportImpl's static fields by reflection and checks which documents two
 * key-phrase clusters hold.
 */
package bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.welnorix.core.Document;
import org.welnorix.core.LanguageCode;
import org.welnorix.util.attribute.AttributeBinderInjector;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.ResourceLookup;

import com.atilika.bellatro.japanese.c.a;
import com.atilika.bellatro.japanese.c.d;
import com.atilika.bellatro.japanese.f.g;
import com.carrotsearch.bellatro.BellaTroAttributes;
import com.carrotsearch.licensing.LicenseException;
import com.google.common.collect.ImmutableMap;

/**
 * Japanese documents, through {@link BellaTroClusterer} started behind the licence check.
 */
public class JapaneseSupportTest
{
    /**
     * List positions are the indices checked by clustersLabelledWithKeyPhrases: 0 to 3 mention
     * 機械学習, and 4, 5 and 7 mention 株式市場.
     */
    private static final List<Document> DOCUMENTS = Arrays.asList(
        new Document("機械学習の基礎", "機械学習による画像認識の手法を紹介する。"),
        new Document("機械学習の入門書", "深層学習と機械学習の違いを説明する。"),
        new Document("医療と機械学習", "医療分野での機械学習の活用事例。"),
        new Document("画像認識の研究", "機械学習を使った画像認識の精度が向上した。"),
        new Document("株式市場の動向", "株式市場が大きく下落した。"),
        // The phrase only in the title; its words apart in the snippet.
        new Document("株式市場の見通し", "株式投資と市場調査の関係。"),
        // Both words, never together: not a document of the phrase.
        new Document("投資家の心理", "個人の株式投資と市場調査。"),
        new Document("為替相場と株式市場", "円安が株式市場に与える影響。"));

    /**
     * A lookup with no locators finds no licence files, which produces the message expected in
     * refusedWithoutLicense.
     */
    private final LicenseVerifier verifier =
        new LicenseVerifier(new ResourceLookup(Collections.<IResourceLocator> emptyList()));

    /**
     * Runs before and after each test, so a segmenter installed by one test is never seen by the
     * next, including the no-licence test.
     */
    @Before
    @After
    public void clearSegmenter() throws Exception
    {
        setSegmenter(null, null);
    }

    @Test
    public void refusedWithoutLicense()
    {
        try
        {
            cluster(new BellaTroAttributes());
            fail("Japanese documents clustered without a licence");
        }
        catch (LicenseException e)
        {
            // Compared verbatim, including the line break and the dash before the single problem.
            assertEquals("License problems detected (below): \n"
                + " - No license files were found at default locations. See the manual for more info.",
                e.getMessage());
        }
    }

    @Test
    public void clustersLabelledWithKeyPhrases() throws Exception
    {
        // What the licensed branch of JapaneseSupportImpl.process builds (no excluded words).
        final g tokenizer = g.a().a(g.b.a).a();
        final d config = new d();
        config.a(JapaneseSupportImpl.transform(""));
        config.a(tokenizer);
        config.a(new HashSet<String>());
        // The same builder result goes into the config and into the tokenizerBuilder field, so the
        // analyzer and that field share one instance.
        setSegmenter(new a(config), tokenizer);

        final Map<String, List<Integer>> documents = new HashMap<String, List<Integer>>();
        for (Object o : cluster(new BellaTroAttributes()))
        {
            final ClusterNode cluster = (ClusterNode) o;
            final List<Integer> indices = new ArrayList<Integer>();
            // nextSetBit returns -1 once no set bit remains, ending the loop; indices come out
            // ascending, matching the ordered expected lists.
            for (int i = cluster.documents.nextSetBit(0); i >= 0; i = cluster.documents.nextSetBit(i + 1))
            {
                indices.add(i);
            }
            // Keyed by label, so a repeated label would replace the earlier indices.
            documents.put(cluster.label, indices);
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), documents.get("機械学習"));
        assertEquals(Arrays.asList(4, 5, 7), documents.get("株式市場"));
    }

    private List cluster(BellaTroAttributes attributes)
    {
        final BellaTroClusterer engine = new BellaTroClusterer();
        AttributeBinderInjector.injectByType(LicenseMarker.class,
            ImmutableMap.<Class<?>, Object> of(BellaTroAttributes.class, attributes, LicenseVerifier.class, verifier),
            engine);
        // The verifier goes both into the injection map and as the last argument of cluster.
        return engine.cluster(null, DOCUMENTS, null, LanguageCode.JAPANESE, attributes, verifier);
    }

    private static void setSegmenter(Object analyzer, Object tokenizerBuilder) throws Exception
    {
        setStatic("analyzer", analyzer);
        setStatic("tokenizerBuilder", tokenizerBuilder);
    }

    /**
     * getDeclaredField reaches fields of that class only, including private ones; setAccessible
     * allows writing a private field, and the null target is used because the fields are static.
     */
    private static void setStatic(String name, Object value) throws Exception
    {
        final Field field = JapaneseSupportImpl.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
