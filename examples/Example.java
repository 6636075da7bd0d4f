import it.eng.edison.usersurvey_portlet.server.util.AlterTableDB;
import it.eng.edison.usersurvey_portlet.server.util.DeleteDBTableValues;
import it.eng.edison.usersurvey_portlet.server.util.DropDBTables;

/** Plays the survey application's part: constructs the three utilities in turn. */
public class Example {
	public static void main(String[] args) {
		new AlterTableDB();
		new DeleteDBTableValues();
		new DropDBTables();
	}
}
