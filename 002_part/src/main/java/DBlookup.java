import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

// The case database (PostgreSQL, tables in schema.sql): the documents of a case, and the clusters stored for it.
// Connection settings: system properties db.url, db.user, db.password, else the environment variables
// DB_URL, DB_USER, DB_PASSWORD, else the local database casedb.
public class DBlookup {

	static Connection connect() throws SQLException {
		return DriverManager.getConnection(
				setting("db.url", "DB_URL", "jdbc:postgresql://localhost:5432/casedb"),
				setting("db.user", "DB_USER", "casedb"),
				setting("db.password", "DB_PASSWORD", "casedb"));
	}

	private static String setting(String property, String variable, String fallback) {
		String value = System.getProperty(property);
		if (value == null) {
			value = System.getenv(variable);
		}
		return value != null ? value : fallback;
	}

	// Title to text of each document of the case, ordered by title; empty for an unknown case.
	public Map<String, String> getDocumentsForCase(String caseno) {
		Map<String, String> documents = new LinkedHashMap<String, String>();
		try (Connection con = connect();
				PreparedStatement st = con.prepareStatement(
						"SELECT title, content FROM case_document WHERE case_no = ? ORDER BY title")) {
			st.setString(1, caseno);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					documents.put(rs.getString(1), rs.getString(2));
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the documents of case " + caseno, e);
		}
		return documents;
	}

	// Stores the clusters (JSON) of the case, replacing any stored before.
	public void storeCaseCluster(String json, String caseno) {
		try (Connection con = connect();
				PreparedStatement st = con.prepareStatement(
						"INSERT INTO case_cluster (case_no, cluster_json) VALUES (?, ?)"
						+ " ON CONFLICT (case_no) DO UPDATE SET cluster_json = EXCLUDED.cluster_json")) {
			st.setString(1, caseno);
			st.setString(2, json);
			st.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot store the clusters of case " + caseno, e);
		}
	}
}
