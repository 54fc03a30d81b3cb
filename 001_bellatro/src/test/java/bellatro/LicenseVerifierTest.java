/*
 * Checks that LicenseVerifier refuses licences it cannot accept, and that its DSA parts work.
 * Before each test, emptyDefaultLocations points user.home and user.dir at an empty temporary
 * folder and clears the license property, so the default lookup sees only files the test writes.
 * After each test, restoreProperties puts the saved values back. The refusal helper builds a
 * verifier over a lookup, runs the product check and returns the LicenseException message, and
 * assertRefused checks the layout of that message. The last two tests check the bundled key's
 * group arithmetic and run SignatureUtils.verify on a signature made by the JDK.
 */
package bellatro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.welnorix.util.resource.FileResource;
import org.welnorix.util.resource.IResourceLocator;
import org.welnorix.util.resource.ResourceLookup;

import com.carrotsearch.licensing.LicenseException;

/**
 * Licence refusals through {@link LicenseVerifier}, built as the clustering algorithm builds it.
 * No key and no signed licence are made: every licence here is plain XML written by the test.
 */
public class LicenseVerifierTest
{
    /**
     * Prefix of every refusal message checked here. Each problem follows it on its own line,
     * starting with a newline and " - ".
     */
    private static final String HEADER = "License problems detected (below): ";

    /**
     * Well-formed licence with a version, parties, validity and one product, but no signature. The
     * cases at 107 put a signature in front of it or cut it short.
     */
    private static final String UNSIGNED = "<license version=\"1.2\"><issuer>I</issuer><licensee>L</licensee>"
        + "<issued>01-01-2024</issued><expires>never</expires>"
        + "<products><product><name>BellaTro</name></product></products></license>";

    /**
     * Gives each test fresh folders and deletes them after the test, so files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Properties the tests overwrite. Setting "license" names a licence file directly, as the test
     * at 121 shows.
     */
    private final String [] propertyNames = { "user.home", "user.dir", "license" };
    /**
     * Values from before the test, index-aligned with propertyNames; null means the property was
     * unset.
     */
    private final String [] savedProperties = new String [propertyNames.length];

    @Before
    public void emptyDefaultLocations() throws IOException
    {
        final File empty = temp.newFolder("empty");
        for (int i = 0; i < propertyNames.length; i++)
        {
            // Saving comes before any setProperty below, so the restore brings back the real
            // values and not the test's own.
            savedProperties[i] = System.getProperty(propertyNames[i]);
        }
        System.setProperty("user.home", empty.getPath());
        System.setProperty("user.dir", empty.getPath());
        // Cleared so that a -Dlicense given to the JVM cannot supply a real licence file.
        System.clearProperty("license");
    }

    @After
    public void restoreProperties()
    {
        for (int i = 0; i < propertyNames.length; i++)
        {
            // An unset property must be cleared, because System.setProperty throws
            // NullPointerException for a null value.
            if (savedProperties[i] == null) System.clearProperty(propertyNames[i]);
            else System.setProperty(propertyNames[i], savedProperties[i]);
        }
    }

    /**
     * Checks the products as the algorithm's document limit does and returns the refusal.
     */
    private static String refusal(ResourceLookup lookup)
    {
        final LicenseVerifier verifier = new LicenseVerifier(lookup);
        try
        {
            verifier.checkProducts(LicenseDates.today(), "BellaTro", "XSEARCH");
        }
        catch (LicenseException e)
        {
            return e.getMessage();
        }
        throw new AssertionError("The licence check passed.");
    }

    private static void assertRefused(String message, String reason)
    {
        assertTrue(message, message.startsWith(HEADER + "\n - "));
        // The reason is searched after ": ", so it matches the problem text and not the part of
        // the line before it.
        assertTrue(message, message.contains(": " + reason));
        // Each case here does supply a file, so the no-file problem must not be reported as well.
        assertFalse(message, message.contains("No license files"));
    }

    @Test
    public void noLicenseFilesAtDefaultLocations()
    {
        // With the empty folders and no license property, the exact message has one problem line:
        // nothing was found.
        assertEquals(HEADER + "\n - No license files were found at default locations. See the manual for more info.",
            refusal(LicenseVerifier.createDefaultLookup()));
    }

    @Test
    public void licenseInHomeDirIsRefused() throws IOException
    {
        // Each row is a file's content and the expected reason. The last file is the first 40
        // characters, broken mid-tag, so only the start of the parser's reason is compared.
        final String [][] cases = {
            { UNSIGNED, "License unsigned." },
            { "<?signature 01/01?>" + UNSIGNED, "Signature does not match license content." },
            { UNSIGNED.substring(0, 40), "Could not parse the license file (broken XML): " },
        };
        for (String [] c : cases)
        {
            // A new folder per case, so the previous case's license.xml is not found again.
            final File home = temp.newFolder();
            Files.write(new File(home, "license.xml").toPath(), c[0].getBytes(UTF_8));
            // Set before createDefaultLookup on the next line, so the new lookup searches this
            // folder.
            System.setProperty("user.home", home.getPath());
            assertRefused(refusal(LicenseVerifier.createDefaultLookup()), c[1]);
        }
    }

    @Test
    public void namedLicenseIsRefused() throws IOException
    {
        final File file = temp.newFile("named.xml");
        // No version attribute, which yields the legacy-licence reason for both lookups below.
        Files.write(file.toPath(), "<license><issuer>I</issuer></license>".getBytes(UTF_8));
        final String reason = "Legacy license with no version number. Please contact customer support to upgrade.";

        // -Dlicense=file
        System.setProperty("license", file.getPath());
        assertRefused(refusal(LicenseVerifier.createDefaultLookup()), reason);
        // Cleared so that in the second check only the single-resource lookup can supply the file.
        System.clearProperty("license");

        // The license attribute: the algorithm's single-resource lookup.
        assertRefused(refusal(new ResourceLookup(
            new IResourceLocator [] { new SingleResourceLocator(new FileResource(file)) })), reason);
    }

    @Test
    public void productKeyIsDsaPublicKey()
    {
        final LicensePublicKey key = LicenseVerifier.loadPublicKey();
        assertEquals(2048, key.p.bitLength());
        assertEquals(160, key.q.bitLength());
        // Both g and y = g^x lie in the subgroup of order q, so raising either to q modulo p gives
        // 1.
        assertEquals(BigInteger.ONE, key.g.modPow(key.q, key.p));
        assertEquals(BigInteger.ONE, key.y.modPow(key.q, key.p));
    }

    /**
     * The DSA arithmetic, with a throw-away key pair on plain bytes.
     */
    @Test
    public void verifiesDsaSignatureOfDigest() throws Exception
    {
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(2048);
        final KeyPair pair = generator.generateKeyPair();
        final byte [] digest = MessageDigest.getInstance("SHA-1").digest("plain bytes".getBytes(UTF_8));

        // This algorithm signs the given bytes as an already computed hash, and returns r and s as
        // two equal-length unsigned halves.
        final java.security.Signature signer = java.security.Signature.getInstance("NONEwithDSAinP1363Format");
        signer.initSign(pair.getPrivate());
        signer.update(digest);
        final byte [] rs = signer.sign();
        // Signum 1 reads each half as an unsigned number, even when its top bit is set.
        final BigInteger r = new BigInteger(1, Arrays.copyOfRange(rs, 0, rs.length / 2));
        final BigInteger s = new BigInteger(1, Arrays.copyOfRange(rs, rs.length / 2, rs.length));
        // Text form built here: hex of r, "/", hex of s. toByteArray may add a leading zero byte,
        // which shows as "00" in the hex.
        final Signature signature = new Signature(
            HexFormat.of().formatHex(r.toByteArray()) + "/" + HexFormat.of().formatHex(s.toByteArray()));

        final DSAPublicKey publicKey = (DSAPublicKey) pair.getPublic();
        final DSAParams params = publicKey.getParams();
        // Copies p, q, g and y from the JDK key, so verify uses the same group as the signer.
        final LicensePublicKey key = new LicensePublicKey(params.getP(), params.getQ(), params.getG(), publicKey.getY());

        assertTrue(SignatureUtils.verify(digest, signature, key));
        // Flipping one bit of the digest must make the same signature fail.
        digest[0] ^= 1;
        assertFalse(SignatureUtils.verify(digest, signature, key));
    }
}
