/*
 * Tests ConnectionMySQL against a live server, using the test database as root with an empty
 * password. Each test builds its own instance, and several read one value back through the helper
 * first. The tests cover connecting by constructor or by setters plus openDB, reading rows and
 * update counts, closing and reopening, and the error and null paths.
 */
package GarteFen.ConnectionBD;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

// Runs against the server that mariadb.sh starts on localhost:3306.

public class ConnectionMySQLTest
{
	/**
	 * The database named here is what select database() reports in the connection tests.
	 */
	private static final String SERVER = "//localhost:3306/test";

	/**
	 * Returns the first column of the first row as text and fails the test if no row comes back,
	 * so it only suits statements that return rows.
	 */
	private static String first(ConnectionMySQL db, String sqlQuery) throws Exception {
		db.ExecuteQuery(sqlQuery);
		ResultSet result = db.getResultQuery();
		assertTrue(result.next());
		return result.getString(1);
	}

	@Test
	public void connectsInOneCall() throws Exception {
		ConnectionMySQL db = new ConnectionMySQL(SERVER, "root", "");
		assertEquals("test", first(db, "select database()"));
	}

	@Test
	public void opensFromDefaultsAndSetters() throws Exception {
		// Without arguments nothing connects until openDB, and the defaults used here name the
		// database MySql.
		ConnectionMySQL db = new ConnectionMySQL();
		db.openDB();
		assertEquals("MySql", first(db, "select database()"));

		db.setServer(SERVER);
		db.setUser("root");
		db.setPwd("");
		// A second openDB after the setters reconnects with the new values.
		db.openDB();
		assertEquals("test", first(db, "select database()"));
	}

	@Test
	public void selectGivesRows() throws Exception {
		ConnectionMySQL db = new ConnectionMySQL(SERVER, "root", "");
		db.ExecuteQuery("create temporary table fruit (id int, name varchar(10))");
		db.ExecuteQuery("insert into fruit values (1, 'apple'), (2, 'pear')");
		// Leading spaces and an uppercase SELECT still yield a result set.
		db.ExecuteQuery("  SELECT name from fruit order by id");
		ResultSet result = db.getResultQuery();
		assertTrue(result.next());
		assertEquals("apple", result.getString(1));
		assertTrue(result.next());
		assertEquals("pear", result.getString(1));
		assertFalse(result.next());
	}

	@Test
	public void updateGivesCount() throws Exception {
		ConnectionMySQL db = new ConnectionMySQL(SERVER, "root", "");
		// The count is -1 before any statement runs; the create gives 0 and the two-row insert
		// gives 2.
		assertEquals(-1, db.getResultUpdate());
		db.ExecuteQuery("create temporary table fruit (id int)");
		assertEquals(0, db.getResultUpdate());
		db.ExecuteQuery("insert into fruit values (1), (2)");
		assertEquals(2, db.getResultUpdate());
	}

	@Test
	public void closesAndOpensAgain() throws Exception {
		ConnectionMySQL db = new ConnectionMySQL(SERVER, "root", "");
		// The statement and its connection are kept so their state can be checked after closeDb.
		Statement closed = db.getStatement();
		Connection connection = closed.getConnection();
		assertTrue(db.closeDb());
		assertTrue(closed.isClosed());
		assertTrue(connection.isClosed());

		db.openDB();
		assertEquals("1", first(db, "select 1"));
	}

	@Test
	public void errorPaths() throws Exception {
		assertThrows(SQLException.class, () -> new ConnectionMySQL(SERVER, "root", "wrong"));

		ConnectionMySQL idle = new ConnectionMySQL();
		idle.ExecuteQuery("select 1");
		// An instance that was never opened raises nothing here, and its result set stays null.
		assertNull(idle.getResultQuery());

		ConnectionMySQL db = new ConnectionMySQL(SERVER, "root", "");
		assertThrows(SQLException.class, () -> db.ExecuteQuery("selec 1"));
		assertThrows(SQLException.class, () -> db.ExecuteQuery("select * from missing"));

		db.ExecuteQuery("select 1");
		ResultSet before = db.getResultQuery();
		// A null query leaves the earlier result set in place.
		db.ExecuteQuery(null);
		assertSame(before, db.getResultQuery());
	}
}
