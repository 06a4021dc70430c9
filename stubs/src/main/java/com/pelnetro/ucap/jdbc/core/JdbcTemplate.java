// Stand-in for the UCAP platform, written for ucapx's callers: a JDBC connection on ucap.db.url.
package com.pelnetro.ucap.jdbc.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JdbcTemplate {

	public static final String DEFAULT_URL = "jdbc:h2:mem:ucap;MODE=MySQL;DB_CLOSE_DELAY=-1;"
			+ "INIT=RUNSCRIPT FROM 'classpath:ucap-platform.sql'";

	private Connection conn;

	public void open() {
		if (conn != null) {
			return;
		}
		try {
			conn = DriverManager.getConnection(System.getProperty("ucap.db.url", DEFAULT_URL),
					System.getProperty("ucap.db.user", "sa"), System.getProperty("ucap.db.password", ""));
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new IllegalStateException("cannot open the platform database", e);
		}
	}

	public void close() {
		if (conn == null) {
			return;
		}
		try {
			if (!conn.getAutoCommit()) {
				conn.commit();
			}
			conn.close();
		} catch (SQLException e) {
			// closing a broken connection: nothing left to do
		}
		conn = null;
	}

	public void commit() throws SQLException {
		open();
		conn.commit();
	}

	public void rollback() {
		try {
			if (conn != null) {
				conn.rollback();
			}
		} catch (SQLException e) {
			// nothing to undo on a broken connection
		}
	}

	/** Runs an update; returns the number of rows it changed. */
	public int execute(String sql) throws SQLException {
		open();
		Statement st = conn.createStatement();
		try {
			return st.executeUpdate(sql);
		} finally {
			st.close();
		}
	}

	/** Row 0 holds the column names, the rows follow. */
	public String[][] queryForArray(String sql) throws SQLException {
		List<String[]> rows = new ArrayList<String[]>();
		open();
		Statement st = conn.createStatement();
		try {
			ResultSet rs = st.executeQuery(sql);
			ResultSetMetaData md = rs.getMetaData();
			String[] names = new String[md.getColumnCount()];
			for (int i = 0; i < names.length; i++) {
				names[i] = md.getColumnLabel(i + 1).toLowerCase();
			}
			rows.add(names);
			while (rs.next()) {
				String[] row = new String[names.length];
				for (int i = 0; i < names.length; i++) {
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
		} finally {
			st.close();
		}
		return rows.toArray(new String[rows.size()][]);
	}

	/** One map a row, keyed by the lower-case column name. */
	public List<Map<String, String>> queryForList(String sql) throws SQLException {
		String[][] rs = queryForArray(sql);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 1; i < rs.length; i++) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int j = 0; j < rs[0].length; j++) {
				row.put(rs[0][j], rs[i][j]);
			}
			list.add(row);
		}
		return list;
	}

	/** The database's product name in lower case, e.g. "h2", "mysql". */
	public String getDbType() {
		open();
		try {
			return conn.getMetaData().getDatabaseProductName().toLowerCase();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
