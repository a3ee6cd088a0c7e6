/* Stand-in for the platform's connection pool (the platform is not available): one shared
 * connection to the server's database, nms.db.url (default an SQLite file under nms.home), whose
 * tables schema.sql creates on first use. */
package com.adventnet.management.transaction;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

import com.adventnet.nms.util.PureUtils;

public class ConnectionPool {

	private static final ConnectionPool INSTANCE = new ConnectionPool();

	private Connection connection;

	public static ConnectionPool getInstance() {
		return INSTANCE;
	}

	public synchronized Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			try {
				Class.forName("org.sqlite.JDBC");
			} catch (ClassNotFoundException e) {
				throw new SQLException(e);
			}
			Connection con = DriverManager.getConnection(System.getProperty("nms.db.url", "jdbc:sqlite:" + PureUtils.rootDir + "nms.db"));
			InputStream in = ConnectionPool.class.getResourceAsStream("/schema.sql");
			Statement stmt = con.createStatement();
			for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n")) {
				if (sql.trim().length() > 0) {
					stmt.execute(sql);
				}
			}
			stmt.close();
			connection = con;
		}
		return connection;
	}
}
