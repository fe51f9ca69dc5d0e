/*
 * Wraps a JDBC connection to MySQL with one shared Statement, sends each SQL text to either
 * executeQuery or executeUpdate, and keeps the latest ResultSet or update count for callers to
 * read. The connection settings come first, then openDB opens the connection through the base
 * class and creates the statement. ExecuteQuery does nothing until openDB has run. closeDb
 * releases the result set, the statement and the connection, in that order.
 */
package GarteFen.ConnectionBD;

import GarteFen.ConnectionBD.iConnectionBD.ConnectionBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// MySQL connection that runs queries and updates through a single statement

public final class ConnectionMySQL extends ConnectionBD
{
	private Statement _motor = null;
	private ResultSet _result = null;
	private int _resultUpdate = -1;
	
	public ConnectionMySQL(){
		this.setServer("//localhost/MySql");
		this.setUser("root");
		this.setPwd("");
	}
	
	/**
	 * Connects at once; openDB calls Open again, and that call replaces the connection opened on
	 * the line before.
	 */
	public ConnectionMySQL(String server, String user,String pwd) throws Exception{
		this.setServer(server);
		this.setUser(user);
		this.setPwd(pwd);
		this.Open();
		this.openDB();
	}
	
	// functions public 
	public boolean openDB() throws Exception {
		
		this.Open();
		_motor = this._connectionBD.createStatement();
		
		return true;
	}
	
	
	public void setServer(String server)
	{
		this._server = "jdbc:mysql:" + server;
	}
	
	public void setUser(String user)
	{
		this._user = user;
	}
	
	public void setPwd(String pwd)
	{
		this._pwd = pwd;
	}
	
	public String getServer()
	{
		return this._server;
	}
	
	public String getUser()
	{
		return this._user;
	}
	
	public String getPwd()
	{
		return this._pwd;
	}
	
	public Statement getStatement(){
		return _motor;
	}
	
	public int getResultUpdate(){
		return _resultUpdate;
	}
	
	public ResultSet getResultQuery(){
		return _result;
	}
	
	public boolean closeDb() throws Exception{
		
		this.closeQuery();
		
		if(this._motor != null) this._motor.close();
		
		this.Close();
		return true;
	}
	
	public void ExecuteQuery(String sqlQuery) throws Exception
    {
        // Returns silently, without an error, when openDB has not run yet or the text is null.
        if(this._motor == null) return;
        if(sqlQuery == null) return;
        
      
        // Text starting with "select", "show", "desc", "explain" or "with", ignoring case and
        // leading spaces, returns rows and uses executeQuery; everything else goes to executeUpdate,
        // as does a "with" that leads to an update or delete, which MySQL allows.
        String verb = sqlQuery.trim().toLowerCase();
        if(verb.startsWith("select") || verb.startsWith("show") || verb.startsWith("desc") || verb.startsWith("explain")
        		|| verb.startsWith("with") && !verb.matches("(?s).*\\)\\s*(update|delete)\\b.*"))
        {
            runQuery(sqlQuery);
        }else{
        	runUpdate(sqlQuery);
        }               
        
        
    }
	
	private void runQuery(String sqlQuery) throws Exception{
		
		// Only the latest result set is kept, and the previous one is closed before it is
		// replaced.
		if(_result != null) closeQuery();
		_result = this._motor.executeQuery(sqlQuery);
		
	}
	
	private boolean closeQuery(){
		
		 // Returns false when no result set was ever opened; a failed close is printed rather than
		 // thrown, so closeDb still goes on to close the statement and the connection.
		 if(this._result == null) return false;
		 
		 try{
			
			 this._result.close();
			 return true;
		 }catch(SQLException sql){
			 sql.printStackTrace();
			 return false;
		 }
	}
	
	
	private void runUpdate(String sqlQuery) throws Exception
    {
		 if(_resultUpdate > 0) _resultUpdate = -1;
	     // Stores the row count that executeUpdate returns, which is 0 for statements that change
	     // no rows.
	     _resultUpdate = this._motor.executeUpdate(sqlQuery);
    }
}
