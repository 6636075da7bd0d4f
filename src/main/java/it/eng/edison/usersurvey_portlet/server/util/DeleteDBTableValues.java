/*
 * Deletes the stored choice answers, user answers and tokens marked 'BURNED' for survey id 9 in
 * the local PostgreSQL database; constructing the object opens the connection, runs the deletes
 * and closes it, printing any SQLException instead of throwing it.
 */
package it.eng.edison.usersurvey_portlet.server.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DeleteDBTableValues {
	
	// DB Access Variables
	private String userPass = "?user=postgres&password=<db-password>";
	private String jdbcDriver = "org.postgresql.Driver";
	private String dbAddress = "jdbc:postgresql://localhost:5432/";
	private String dbName = "infra_dev_db";
	
	private String userName = "infra_dev";
	private String password = "<db-password>";
	
	
	public DeleteDBTableValues(){
		
		Connection con = null;
		try {
			con = DriverManager.getConnection(dbAddress  + dbName, userName, password);
			deleteTableValues(con);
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
	
	
	private void deleteTableValues(Connection con){
		
		try {
			Statement s;
			s = con.createStatement();
			
			String deleteChoiceAnswer			= "DELETE FROM Choiceanswer where id_survey = 9";
			String deleteUserAnswer				= "DELETE FROM Surveyuseranswer where id_survey = 9";
			String deleteInvitationToken		= "DELETE FROM Invitationtoken where id_survey = 9 AND uuid = 'BURNED'";
			// The deletes run in order; with JDBC's default auto-commit each one commits on its
			// own, so a failure leaves earlier deletes in place and skips the rest.
			s.execute(deleteChoiceAnswer);
			s.execute(deleteUserAnswer);
			s.execute(deleteInvitationToken);
			
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
}
