package GarteFen.ConnectionBD.iConnectionBD;

// interface  with open, close, ExecuteQuery, Driver .

public interface iConnectionBD
{
     Boolean Open() throws Exception;
     Boolean Close() throws Exception;
     /**
      * Single entry point for running SQL text on the connection.
      */
     void ExecuteQuery(String sqlQuery) throws Exception;
     String  getDriver() throws Exception;
}
