package GarteFen;

import GarteFen.ConnectionBD.ConnectionMySQL;

import java.sql.ResultSet;

// Example: connects to the server (//host:port/database) and user given, with the password
// of the property pwd (left off, it stays ""), and runs each further argument.

public class Example
{
	public static void main(String[] args) throws Exception
	{
		ConnectionMySQL db = new ConnectionMySQL(args[0], args[1], System.getProperty("pwd", ""));
		
		for(int i = 2; i < args.length; i++)
		{
			ResultSet previous = db.getResultQuery();
			db.ExecuteQuery(args[i]);
			ResultSet result = db.getResultQuery();
			
			// A statement that returns rows gives a new result set; anything else gives a count.
			if(result == previous)
			{
				System.out.println("count: " + db.getResultUpdate());
				continue;
			}
			int columns = result.getMetaData().getColumnCount();
			while(result.next())
			{
				StringBuilder row = new StringBuilder();
				for(int c = 1; c <= columns; c++) row.append(c > 1 ? "\t" : "").append(result.getString(c));
				System.out.println(row);
			}
		}
		db.closeDb();
	}
}
