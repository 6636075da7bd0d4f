/*
 * Integration tests that run the three database jobs against a local PostgreSQL database and check
 * the resulting tables. Before each test the six survey tables are dropped and rebuilt from the
 * schema.sql resource on one shared connection, which is closed after the test. Each job runs just
 * by being constructed.
 */
package it.eng.edison.usersurvey_portlet.server.util;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs the three jobs against the PostgreSQL database that the classes use, on the shipped schema. */
public class DbJobsTest {

	private Connection con;

	@Before
	public void resetSchema() throws Exception {
		con = DriverManager.getConnection("jdbc:postgresql://localhost:5432/infra_dev_db", "infra_dev", "<db-password>");
		try (Statement s = con.createStatement(); InputStream schema = getClass().getResourceAsStream("/schema.sql")) {
			// Dropping first gives every test a fresh schema even after an earlier test altered or
			// dropped tables; IF EXISTS keeps this from failing when the drop test already removed
			// them.
			s.execute("DROP TABLE IF EXISTS Survey, Surveyquestion, Surveyuseranswer, Invitationtoken, Choicequestion, Choiceanswer");
			s.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@After
	public void close() throws SQLException {
		con.close();
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement p = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC placeholders are 1-based, so values[0] binds to the first question mark.
			p.setObject(i + 1, values[i]);
		}
		return p;
	}

	private void insert(String sql, Object... values) throws SQLException {
		try (PreparedStatement p = prepare(sql, values)) {
			p.executeUpdate();
		}
	}

	private List<Long> query(String sql, Object... values) throws SQLException {
		List<Long> result = new ArrayList<>();
		try (PreparedStatement p = prepare(sql, values); ResultSet r = p.executeQuery()) {
			while (r.next()) {
				// Only the first column is read as a long, so every query here must select one
				// integer column.
				result.add(r.getLong(1));
			}
		}
		return result;
	}

	@Test
	public void alterTableAddsFolderColumnOnceAndIgnoresRerun() throws SQLException {
		new AlterTableDB();
		// Running the job twice checks that a rerun neither throws nor adds a second column, so
		// the count must stay 1.
		new AlterTableDB();
		// Unquoted identifiers are folded to lower case by PostgreSQL, so the catalog lookup uses
		// lower-case names.
		assertEquals(List.of(1L), query("SELECT count(*) FROM information_schema.columns"
				+ " WHERE table_schema = current_schema() AND table_name = ? AND column_name = ?", "surveyquestion", "folderidimage"));
	}

	@Test
	public void deleteClearsOnlySurveyNineAnswersAndBurnedTokens() throws SQLException {
		for (String table : List.of("Choiceanswer", "Surveyuseranswer")) {
			insert("INSERT INTO " + table + " (id, id_survey) VALUES (?, ?), (?, ?)", 1L, 9L, 2L, 5L);
		}
		// Only token 1 is both in survey 9 and BURNED; token 2 (unburned) and token 3 (survey 5)
		// must survive.
		insert("INSERT INTO Invitationtoken (id, id_survey, uuid) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)",
				1L, 9L, "BURNED", 2L, 9L, "a1b2", 3L, 5L, "BURNED");
		new DeleteDBTableValues();
		assertEquals(List.of(2L), query("SELECT id FROM Choiceanswer ORDER BY id"));
		assertEquals(List.of(2L), query("SELECT id FROM Surveyuseranswer ORDER BY id"));
		assertEquals(List.of(2L, 3L), query("SELECT id FROM Invitationtoken ORDER BY id"));
	}

	@Test
	public void dropRemovesAllSixTablesAndRerunThrowsNothing() throws SQLException {
		new DropDBTables();
		new DropDBTables();
		// A count of 0 expects the six dropped tables to be the only tables in the current schema.
		assertEquals(List.of(0L), query("SELECT count(*) FROM information_schema.tables WHERE table_schema = current_schema()"));
	}
}
