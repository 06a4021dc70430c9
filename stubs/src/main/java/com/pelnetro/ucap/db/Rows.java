// Stand-in for the UCAP platform, written for ucapx's callers: turns platform rows into beans and back.
package com.pelnetro.ucap.db;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONNull;

import org.apache.commons.beanutils.BeanUtils;

public class Rows {

	/** The beans of the rows of a query on the platform database; column x_foo_bar is property fooBar. */
	public static <T> List<T> list(Class<T> type, String prefix, String sql) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			return list(type, prefix, jt.queryForArray(sql));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " SQL:" + sql, e);
		} finally {
			jt.close();
		}
	}

	public static <T> List<T> list(Class<T> type, String prefix, String[][] rs) {
		List<T> list = new ArrayList<T>();
		for (int i = 1; i < rs.length; i++) {
			try {
				T bean = type.newInstance();
				for (int j = 0; j < rs[0].length; j++) {
					if (rs[i][j] != null && rs[0][j].startsWith(prefix)) {
						BeanUtils.setProperty(bean, property(rs[0][j].substring(prefix.length())), rs[i][j]);
					}
				}
				list.add(bean);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return list;
	}

	/** The bean of the first row, or null. */
	public static <T> T one(Class<T> type, String prefix, String sql) {
		return first(list(type, prefix, sql));
	}

	/** The bean of the first row of a result (row 0 the column names), or null. */
	public static <T> T one(Class<T> type, String prefix, String[][] rs) {
		return first(list(type, prefix, rs));
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	/** The first column of each row. */
	public static List<String> column(String sql) {
		List<String> list = new ArrayList<String>();
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			String[][] rs = jt.queryForArray(sql);
			for (int i = 1; i < rs.length; i++) {
				list.add(rs[i][0]);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " SQL:" + sql, e);
		} finally {
			jt.close();
		}
		return list;
	}

	/** Runs an update on the platform database; returns the rows changed. */
	public static int update(String sql) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			int n = jt.execute(sql);
			jt.commit();
			return n;
		} catch (SQLException e) {
			jt.rollback();
			throw new IllegalStateException(e.getMessage() + " SQL:" + sql, e);
		} finally {
			jt.close();
		}
	}

	/** update table set prefix_x='..',... where pk='..' from the values; excludes name properties to skip. */
	public static String updateSql(Map<?, ?> values, String prefix, String table, String pkName,
			String pkValue, String excludes) {
		StringBuilder sql = new StringBuilder("update ").append(table).append(" set ");
		String skip = "," + (excludes == null ? "" : excludes) + ",";
		boolean first = true;
		for (Iterator<?> it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
			String name = String.valueOf(e.getKey());
			String column = prefix + snake(name);
			if (skip.contains("," + name + ",") || column.equals(pkName) || e.getValue() instanceof Iterable
					|| e.getValue() instanceof Map) {
				continue;
			}
			Object value = e.getValue() instanceof JSONNull ? null : e.getValue();
			sql.append(first ? "" : ",").append(column).append("=").append(q(value == null ? null : value.toString()));
			first = false;
		}
		return sql.append(" where ").append(pkName).append("=").append(q(pkValue)).toString();
	}

	/** A SQL string literal, quotes doubled; null is NULL. */
	public static String q(String value) {
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}

	/** foo_bar -> fooBar */
	public static String property(String column) {
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (char c : column.toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}

	/** fooBar -> foo_bar */
	public static String snake(String property) {
		StringBuilder sb = new StringBuilder();
		for (char c : property.toCharArray()) {
			if (Character.isUpperCase(c)) {
				sb.append('_').append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
