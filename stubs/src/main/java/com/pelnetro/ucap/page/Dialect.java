// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.page;

/** The paging SQL of one database type. */
public class Dialect {

	private final String dbType;

	Dialect(String dbType) {
		this.dbType = dbType;
	}

	/** The sql limited to its rows first..last (1-based, both included). */
	public String getLimitString(String sql, int first, int last) {
		if ("oracle".equals(dbType)) {
			return "select * from (select row_.*, rownum rownum_ from (" + sql + ") row_ where rownum <= " + last
					+ ") where rownum_ >= " + first;
		}
		return sql + " limit " + (last - first + 1) + " offset " + (first - 1);
	}
}
