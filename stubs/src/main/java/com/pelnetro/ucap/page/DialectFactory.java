// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.page;

public class DialectFactory {

	/** The dialect of a database type as JdbcTemplate.getDbType() names it: h2, mysql, oracle. */
	public static Dialect getDialect(String dbType) {
		if ("h2".equals(dbType) || "mysql".equals(dbType) || "oracle".equals(dbType)) {
			return new Dialect(dbType);
		}
		throw new IllegalArgumentException("no dialect for database " + dbType);
	}
}
