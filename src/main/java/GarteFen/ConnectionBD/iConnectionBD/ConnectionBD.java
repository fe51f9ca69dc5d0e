/*
 * Base for database connections that holds the server URL, user and password set by subclasses. It
 * loads the driver class named by getDriver and opens a Connection through DriverManager.
 */
package GarteFen.ConnectionBD.iConnectionBD;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public abstract class ConnectionBD implements iConnectionBD  {
	
	protected Connection _connectionBD;
	protected String _server;
	protected String _user;
	protected String _pwd;
	
	public ConnectionBD(){
		
	}
	
	public Boolean Open() throws Exception {
		
		 // Open closes any existing connection first, so each object holds only one connection.
		 if(this._connectionBD != null) this.Close();
		 
		 loadDriver();
		 
		 this._connectionBD = getConectionBD();
		 
		 return true;
	}

	public Boolean Close() throws Exception {
		
		try
		{
			if(_connectionBD != null) _connectionBD.close();
			return true;
		}catch(SQLException ex){
			throw ex;
		}
	}

	public String getDriver() throws Exception {
		
		return "com.mysql.jdbc.Driver"; 
	}

	/**
	 * Subclasses override this; the base version throws on every call.
	 */
	public void ExecuteQuery(String sqlQuery) throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	private void loadDriver() throws Exception
	{	
	
		 try
		 {
			 Class.forName( this.getDriver());
		 }catch(ClassNotFoundException ex){
			 throw ex;
		 }
	}
	
	
	/**
	 * SQLExceptions reach the caller unchanged.
	 */
	private Connection getConectionBD() throws Exception {

		try {
			return DriverManager.getConnection(this._server,
					this._user, this._pwd);

		} catch (SQLException ex) {
			throw ex;
		}
	}
	
}
