/* Stand-in for the monitoring platform's relational API (the platform is not available): runs SQL
 * on the one shared database connection. */
package com.adventnet.nms.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import com.adventnet.management.transaction.ConnectionPool;

public class RelationalAPI {

	/** Runs the statement and returns it, so that the caller reads getResultSet() and closes it. */
	public Statement query(String sql, boolean readOnly) throws SQLException {
		Statement stmt = ConnectionPool.getInstance().getConnection().createStatement();
		stmt.execute(sql);
		return stmt;
	}

	/** The rows of a parameterized query, each as Properties keyed by column label (nulls left out). */
	public Vector select(String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(sql, params);
		try {
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			Vector rows = new Vector();
			while (rs.next()) {
				Properties row = new Properties();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					if (rs.getString(i) != null) {
						row.setProperty(md.getColumnLabel(i), rs.getString(i));
					}
				}
				rows.add(row);
			}
			return rows;
		} finally {
			ps.close();
		}
	}

	/** The rows of "SELECT ... FROM table" whose columns hold all the given values, in the given order. */
	public Vector selectMatching(String selectFrom, Properties match, String orderBy) throws SQLException {
		StringBuffer sql = new StringBuffer(selectFrom + " WHERE 1 = 1");
		Vector values = new Vector();
		for (Enumeration e = match.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			sql.append(" AND " + column(key) + " = ?");
			values.add(match.getProperty(key));
		}
		return select(sql + " ORDER BY " + orderBy, values.toArray());
	}

	/** The name, when it can stand as a column name in SQL; else IllegalArgumentException. */
	public static String column(String name) {
		if (!name.matches("\\w+")) {
			throw new IllegalArgumentException(name);
		}
		return name;
	}

	/** The first row of a parameterized query, or null. */
	public Properties selectOne(String sql, Object... params) throws SQLException {
		Vector rows = select(sql, params);
		return rows.isEmpty() ? null : (Properties) rows.get(0);
	}

	/** Runs a parameterized insert, update or delete; returns the count of rows changed. */
	public int update(String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(sql, params);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement ps = ConnectionPool.getInstance().getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}
}
