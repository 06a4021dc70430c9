/*
 * Runs one SQL statement on the platform database in its own open-execute-commit cycle and reports
 * success as a boolean.
 */
package com.pelnetro.ucapx.utils;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SQL执行相关操作类
 * 
 */
public class SqlUtils {
	private static final Log log = LogFactory.getLog(SqlUtils.class);
	
	/**
	 * 执行sql语句
	 * @param sql 执行的sql语句
	 * @return true ：成功，false : 失败
	 */
	public static boolean doExecuteSql(String sql){
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try{
			jt.open();
			jt.execute(sql);
			jt.commit();
		}catch(SQLException e){
			// On SQLException, the work is rolled back, the error and statement are logged, and
			// false is returned; finally still closes the connection.
			jt.rollback();
			log.error(e+" SQL:"+sql);
			return false;
		}finally{
			jt.close();
		}
		return true;
	}
}
