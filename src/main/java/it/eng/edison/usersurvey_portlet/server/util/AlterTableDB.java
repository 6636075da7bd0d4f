package it.eng.edison.usersurvey_portlet.server.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class AlterTableDB {
	// DB Access Variables
	private String userPass = "?user=postgres&password=<db-password>";
	private String jdbcDriver = "org.postgresql.Driver";
	private String dbAddress = "jdbc:postgresql://localhost:5432/";
	private String dbName = "infra_dev_db";
	
	private String userName = "infra_dev";
	private String password = "<db-password>";
	
	private static final String REGISTERED_TABLE = "survey";
	
	/**
	 * The constructor does all the work: it opens the connection, alters the table and closes it.
	 * A failed connection is only printed, never thrown.
	 */
	public AlterTableDB(){
		
		Connection con = null;
		try {
			con = DriverManager.getConnection(dbAddress  + dbName, userName, password);
			initializeTable(con);
		} catch(SQLException e){
			e.printStackTrace();
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private void initializeTable(Connection con){
		try {
			Statement s;
			s = con.createStatement();
			
			// There is no IF NOT EXISTS, so a second run raises an SQLException for the duplicate
			// column (SQLState 42701), which the catch ignores; any other failure is printed. The
			// column is added at most once.
			String alterTableSurveyquestion			= "ALTER TABLE surveyQuestion ADD folderidimage bigint;";
			s.execute(alterTableSurveyquestion);
		} catch (SQLException e) {
			if (!"42701".equals(e.getSQLState())) {
				e.printStackTrace();
			}
		}
		// The constructor's finally block closes the connection again. JDBC treats closing an
		// already closed connection as a no-op.
		try {
			con.close();
		} catch (SQLException e) {
		}
		
	}
	
}
