// Stand-in for the UCAP platform, written for ucapx's callers: every app's data lives in the platform database.
package com.pelnetro.ucap.db;

import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.session.Session;

public class JDBCTool {

	public static JdbcTemplate getPlatformDBTool() {
		return new JdbcTemplate();
	}

	public static JdbcTemplate getAppDBTool(Session session) {
		return new JdbcTemplate();
	}

	public static JdbcTemplate getRealAppDBTool(String appUnid) {
		return new JdbcTemplate();
	}

	public static boolean isHaveAppDB(String appUnid) {
		return appUnid != null
				&& !Rows.column("select app_unid from ucap_app where app_unid=" + Rows.q(appUnid)).isEmpty();
	}

	/** The substring function of a database type. */
	public static String getSqlSubstrByDbType(String dbType) {
		return dbType != null && dbType.contains("sql server") ? "substring" : "substr";
	}
}
