/*
 * Reads a user's unid and password by login name and records login events in the platform
 * database. Each SQL statement is built as text, with every value wrapped by quote.
 */
package com.pelnetro.ucapx.login;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.util.UNIDGenerate;
import com.pelnetro.ucapx.utils.SqlUtils;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class LoginDao {

	private static final Log LOG = LogFactory.getLog(LoginDao.class);

	LoginDao() {
		super();
	}

	/**
	 * 根据登录名取得用户的UNID和密码
	 * 
	 * @param loginName
	 * @return {unid, password}，用户不存在时为null
	 */
	String[] getUserByLoginName(String loginName) {
		String sql = "select user_unid,user_password from ucap_user where user_login_name=" + quote(loginName);
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			String[][] rs = jt.queryForArray(sql);
			// first row holds the column headers
			return rs.length > 1 ? rs[1] : null;
		} catch (SQLException e) {
			LOG.error(e + " SQL:" + sql);
			// Database errors are logged with the statement text and rethrown unchecked, so
			// callers get an exception rather than the null that means the user was not found.
			throw new IllegalStateException(e);
		} finally {
			jt.close();
		}
	}

	/**
	 * 写入一条登录日志
	 * 
	 * @return 操作是否成功
	 */
	boolean insertLoginLog(String appUnid, String userUnid, String ip, String os, String machine, String browser) {
		String sql = "insert into ucap_login_log (log_unid,log_app_unid,log_user_unid,log_ip,log_os,log_machine,"
				+ "log_browser,log_time) values (" + quote(new UNIDGenerate().getUnid()) + "," + quote(appUnid) + ","
				+ quote(userUnid) + "," + quote(ip) + "," + quote(os) + "," + quote(machine) + "," + quote(browser)
				+ ",current_timestamp)";
		return SqlUtils.doExecuteSql(sql);
	}

	/**
	 * Null becomes the bare SQL keyword null, and any other value is wrapped in single quotes with
	 * each embedded quote doubled, so it's becomes 'it''s'.
	 */
	private static String quote(String value) {
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}
}
