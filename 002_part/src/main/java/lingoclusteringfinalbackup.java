/*
 * Clusters the stored documents of one case and saves the result. The case number comes from the
 * command line, and the documents are loaded through DBlookup. They are clustered with the
 * BellaTro algorithm through a caching, pooling controller. The result is serialized as JSON to a
 * fixed file, read back, stored against the case and printed.
 */
import com.carrotsearch.bellatro.BellaTroClusteringAlgorithm;
import com.carrotsearch.bellatro.BellaTroClusteringAlgorithmDescriptor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welnorix.core.Cluster;
import org.welnorix.core.Controller;
import org.welnorix.core.ControllerFactory;
import org.welnorix.core.Document;
import org.welnorix.core.IDocumentSource;
import org.welnorix.core.ProcessingResult;
import org.welnorix.core.attribute.CommonAttributesDescriptor;

public class lingoclusteringfinalbackup {

	/**
	 * Builds one Document per map entry, passing the key and the value as the two constructor
	 * arguments. The list follows the map's key iteration order, and an empty map yields an empty
	 * list.
	 */
	public ArrayList<Document> casecontents(String caseno) {
		DBlookup dbMan = new DBlookup();
		Map<String, String> docMap = dbMan.getDocumentsForCase(caseno);
		ArrayList<Document> documents = new ArrayList<Document>();
		for (String key : docMap.keySet()) {
			documents.add(new Document(key, docMap.get(key)));
		}
		return documents;
	}

	/**
	 * Loads the whole file into memory at once and decodes it with the given charset.
	 */
	public static String readFile(String path, Charset encoding)
			throws IOException {
		byte[] encoded = Files.readAllBytes(Paths.get(path));
		return new String(encoded, encoding);
	}

	public static void main(String[] args) throws Exception {
		// Exactly one argument is required. Anything else only prints the prompt and performs no
		// clustering.
		if (args.length == 1) {
			String caseno = args[0];
			lingoclusteringfinalbackup lingo = new lingoclusteringfinalbackup();
			// A controller to manage the processing pipeline.
			Controller controller = ControllerFactory.createCachingPooling(
					IDocumentSource.class, BellaTroClusteringAlgorithm.class);

			// The data to cluster: the documents stored for the given case.
			Map<String, Object> attributes = new HashMap<String, Object>();

			CommonAttributesDescriptor.attributeBuilder(attributes).documents(
					lingo.casecontents(caseno));

			// No BellaTro settings are set here, so the algorithm runs with its defaults.
			BellaTroClusteringAlgorithmDescriptor.attributeBuilder(attributes)
					.attributes();
			// Perform processing.
			ProcessingResult result = controller.process(attributes,
					BellaTroClusteringAlgorithm.class);
			final List<? extends Document> documentList = result.getDocuments();
			final List<? extends Cluster> clusters = result.getClusters();
			// Each top-level cluster gets its own map, which holds only that cluster and its
			// subclusters.
			for (Cluster clust : clusters) {
				Map<Cluster, List<Cluster>> clusterSubclusters = new HashMap<Cluster, List<Cluster>>();
				List<Cluster> subclust = clust.getSubclusters();
				clusterSubclusters.put(clust, subclust);
				if (subclust.isEmpty()) {
					for (Document document : clust.getAllDocuments()) {

					}
				} else {
					for (Cluster subcluster : subclust) {
						for (Document document : subcluster.getAllDocuments()) {

						}
					}
				}
			}
			// Write the result as JSON, then read it back to store it for the case.
			Writer writer = new FileWriter("/var/www/html/foamtree/demos/assets/data/test.js", StandardCharsets.UTF_8);
			result.serializeJson(writer);
			// Closing flushes the buffered JSON to disk; without it, the read below could see a
			// truncated file.
			writer.close();
			String jsonout = readFile(
					"/var/www/html/foamtree/demos/assets/data/test.js",
					StandardCharsets.UTF_8);
			// The JSON stored here is the text just written, decoded with the same UTF-8 charset.
			DBlookup dbl = new DBlookup();
			dbl.storeCaseCluster(jsonout, caseno);
			System.out.println(jsonout);
		}
		else{
			System.out.println("Enter case id");
		}
	}
}
