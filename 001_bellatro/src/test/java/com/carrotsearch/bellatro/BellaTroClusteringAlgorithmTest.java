/*
 * Runs the algorithm through a caching, pooling controller: attributes are built by the
 * descriptor's builder, and the documents are added to the same map. With user.home swapped for an
 * empty temporary folder, no licence file is found, so processing must fail with the exact
 * no-licence message. The finally block puts the saved home back whether the test passes or fails.
 */
package com.carrotsearch.bellatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.welnorix.core.ControllerFactory;
import org.welnorix.core.Document;
import org.welnorix.core.IDocumentSource;

import com.carrotsearch.licensing.LicenseException;

/**
 * The algorithm inside the host pipeline: attributes bound through the descriptors, init, then the
 * licence check in process. No licence exists, so processing is refused with the code's message.
 */
public class BellaTroClusteringAlgorithmTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void processingIsRefusedWithoutLicence() throws Exception
    {
        final String home = System.getProperty("user.home");
        System.setProperty("user.home", temp.newFolder().getPath());
        try
        {
            final Map<String, Object> attributes = new HashMap<String, Object>();
            // The builder writes the query and algorithm attributes into the map under their keys.
            BellaTroClusteringAlgorithmDescriptor.attributeBuilder(attributes)
                .query("apple")
                .attributes().languageRecognition(true).maxHierarchyDepth(1);
            // Documents are put directly into the map, under the plain key "documents".
            attributes.put("documents", Arrays.asList(
                new Document("Apple pie", "Bake the apple pie for an hour."),
                new Document("Apple cake", "An apple cake with cinnamon.")));

            ControllerFactory.createCachingPooling(IDocumentSource.class, BellaTroClusteringAlgorithm.class)
                .process(attributes, BellaTroClusteringAlgorithm.class);
            // Reached only if process returns normally, which means no refusal happened.
            fail("Processing without a licence must be refused.");
        }
        catch (LicenseException e)
        {
            assertEquals("License problems detected (below): \n"
                + " - No license files were found at default locations. See the manual for more info.",
                e.getMessage());
        }
        finally
        {
            System.setProperty("user.home", home);
        }
    }
}
