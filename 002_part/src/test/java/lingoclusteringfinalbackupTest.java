/*
 * Exercises lingoclusteringfinalbackup against the database reached through DBlookup.connect. One
 * test runs main with no arguments and expects only the prompt on standard output. The other
 * inserts a case_document row, reads it back through casecontents, then expects main on that case
 * to throw a LicenseException. Rows for the test case number are removed around every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.welnorix.core.Document;

import com.carrotsearch.licensing.LicenseException;

// The program from its main method. Needs the database of schema.sql; no licence exists, so clustering is refused.
public class lingoclusteringfinalbackupTest {

	private static final String CASE = "ProgramTest";

	/**
	 * Running this both before and after each test means a row left by an aborted run cannot turn
	 * the expected one document into two.
	 */
	@Before
	@After
	public void removeTestRows() throws SQLException {
		try (Connection con = DBlookup.connect();
				PreparedStatement st = con.prepareStatement("DELETE FROM case_document WHERE case_no = ?")) {
			st.setString(1, CASE);
			st.executeUpdate();
		}
	}

	@Test
	public void withoutCaseIdPrintsPrompt() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			lingoclusteringfinalbackup.main(new String[0]);
		} finally {
			// Restored in finally so that a throwing main cannot leave standard output captured
			// for later tests.
			System.setOut(out);
		}
		assertEquals("Enter case id", printed.toString("UTF-8").trim());
	}

	@Test
	public void readsTheCaseThenIsRefusedWithoutLicence() throws Exception {
		try (Connection con = DBlookup.connect();
				PreparedStatement st = con.prepareStatement(
						"INSERT INTO case_document (case_no, title, content) VALUES (?, ?, ?)")) {
			st.setString(1, CASE);
			st.setString(2, "Apple pie");
			st.setString(3, "Bake the apple pie for an hour.");
			st.executeUpdate();
		}
		List<?> documents = new lingoclusteringfinalbackup().casecontents(CASE);
		assertEquals(1, documents.size());
		assertEquals("Apple pie", ((Document) documents.get(0)).getTitle());
		// The content column comes back as the document's summary.
		assertEquals("Bake the apple pie for an hour.", ((Document) documents.get(0)).getSummary());
		try {
			lingoclusteringfinalbackup.main(new String[] { CASE });
			fail("Clustering without a licence must be refused.");
		} catch (LicenseException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("License problems detected (below): "));
		}
	}
}
