/*
 * Tests DBlookup against a live database. removeTestRows runs before and after each test and
 * deletes, from both tables, every row whose case number starts with the CASE prefix. Rows left by
 * an earlier failed run therefore do not affect the next run. The first test inserts documents out
 * of title order, plus one row for another case, then checks the ordering and the filtering. The
 * second test stores twice and checks that the second store replaces the first. storedJson reads
 * back rows whose case number equals CASE exactly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Needs the database of schema.sql (README, "Database"); the rows it writes use case numbers starting "DBlookupTest".
public class DBlookupTest {

	private static final String CASE = "DBlookupTest";

	@Before
	@After
	public void removeTestRows() throws SQLException {
		try (Connection con = DBlookup.connect()) {
			for (String table : Arrays.asList("case_document", "case_cluster")) {
				// The table name is concatenated because a placeholder cannot bind a table name;
				// it comes only from the fixed list above.
				try (PreparedStatement st = con.prepareStatement("DELETE FROM " + table + " WHERE case_no LIKE ?")) {
					// "%" matches CASE itself and CASE + "-other", so the extra case's row is
					// removed too.
					st.setString(1, CASE + "%");
					st.executeUpdate();
				}
			}
		}
	}

	@Test
	public void readsTheDocumentsOfACase() throws SQLException {
		try (Connection con = DBlookup.connect();
				PreparedStatement st = con.prepareStatement(
						"INSERT INTO case_document (case_no, title, content) VALUES (?, ?, ?)")) {
			// "b" is inserted before "a", so the expected order must come from sorting; the
			// "-other" row must be excluded.
			String[][] rows = { { CASE, "b", "second text" }, { CASE, "a", "first text" }, { CASE + "-other", "c", "other" } };
			for (String[] row : rows) {
				st.setString(1, row[0]);
				st.setString(2, row[1]);
				st.setString(3, row[2]);
				st.executeUpdate();
			}
		}
		DBlookup db = new DBlookup();
		// LinkedHashMap keeps insertion order, so this string shows the query's order by title.
		assertEquals("{a=first text, b=second text}", db.getDocumentsForCase(CASE).toString());
		assertTrue(db.getDocumentsForCase(CASE + "-unknown").isEmpty());
	}

	@Test
	public void storesThenReplacesTheClustersOfACase() throws SQLException {
		DBlookup db = new DBlookup();
		db.storeCaseCluster("{\"clusters\":[]}", CASE);
		assertEquals(Arrays.asList("{\"clusters\":[]}"), storedJson());
		db.storeCaseCluster("{\"clusters\":[{\"id\":0}]}", CASE);
		// Still one row after the second store, now holding the new JSON.
		assertEquals(Arrays.asList("{\"clusters\":[{\"id\":0}]}"), storedJson());
	}

	private static List<String> storedJson() throws SQLException {
		List<String> json = new ArrayList<String>();
		try (Connection con = DBlookup.connect();
				PreparedStatement st = con.prepareStatement("SELECT cluster_json FROM case_cluster WHERE case_no = ?")) {
			st.setString(1, CASE);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					json.add(rs.getString(1));
				}
			}
		}
		return json;
	}
}
