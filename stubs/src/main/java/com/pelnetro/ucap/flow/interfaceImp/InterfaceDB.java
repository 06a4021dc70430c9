// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.flow.interfaceImp;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.workflow.interfaces.IUcapWorkflowDBUtil;

import java.sql.SQLException;

/** The workflow engine's queries and updates on the platform database. */
public class InterfaceDB implements IUcapWorkflowDBUtil {

	public String[][] executeQuery(String sql) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			return jt.queryForArray(sql);
		} catch (SQLException e) {
			return null;
		} finally {
			jt.close();
		}
	}

	public int[] executeUpdate(String[] sqls) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try {
			jt.open();
			int[] counts = new int[sqls.length];
			for (int i = 0; i < sqls.length; i++) {
				counts[i] = jt.execute(sqls[i]);
			}
			jt.commit();
			return counts;
		} catch (SQLException e) {
			jt.rollback();
			return new int[0];
		} finally {
			jt.close();
		}
	}
}
