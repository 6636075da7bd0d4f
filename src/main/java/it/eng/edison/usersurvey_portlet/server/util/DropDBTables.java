/*
 * Drops the six survey tables from the local PostgreSQL database; constructing the object opens
 * the connection, runs dropDB and closes it, printing any SQLException.
 */
package it.eng.edison.usersurvey_portlet.server.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DropDBTables {
	
	// DB Access Variables
	private String userPass = "?user=postgres&password=<db-password>";
	private String jdbcDriver = "org.postgresql.Driver";
	private String dbAddress = "jdbc:postgresql://localhost:5432/";
	private String dbName = "infra_dev_db";
	
	private String userName = "infra_dev";
	private String password = "<db-password>";
	
	public DropDBTables(){
		
		Connection con = null;
		try {
			con = DriverManager.getConnection(dbAddress  + dbName, userName, password);
			dropDB(con);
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
	
	private void dropDB(Connection con){
		
		try {
			Statement s;
			s = con.createStatement();
			// CASCADE also removes dependent objects such as foreign-key constraints from the
			// other tables, which lets Survey be dropped first.
			String dropTableSurveyuseranswer		= "DROP TABLE Surveyuseranswer CASCADE";
			String dropTableSurveyquestion			= "DROP TABLE Surveyquestion CASCADE";
			String dropTableSurvey					= "DROP TABLE Survey CASCADE";
			String dropTableInvitationtoken			= "DROP TABLE Invitationtoken";
			String dropTableChoicequestion			= "DROP TABLE Choicequestion";
			String dropTableChoiceanswer			= "DROP TABLE Choiceanswer";
			
			// A missing table, as on a second run, throws and skips every later drop; drops
			// already run stay committed under JDBC's default auto-commit.
			s.execute(dropTableSurvey);
			s.execute(dropTableSurveyquestion);
			s.execute(dropTableSurveyuseranswer);
			s.execute(dropTableInvitationtoken);
			s.execute(dropTableChoicequestion);
			s.execute(dropTableChoiceanswer);
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
}
