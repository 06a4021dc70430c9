// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.manager;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/** Business modules (ucap_managers). */
public class ManagersManager {

	public static Managers getManagers(String unid, JdbcTemplate jt) throws SQLException {
		return Rows.one(Managers.class, "managers_",
				jt.queryForArray("select * from ucap_managers where managers_unid=" + Rows.q(unid)));
	}

	public static List<Managers> getAllManagersByAppUnid(String appUnid, JdbcTemplate jt) throws SQLException {
		return Rows.list(Managers.class, "managers_", jt.queryForArray(
				"select * from ucap_managers where managers_belong_app=" + Rows.q(appUnid) + " order by managers_unid"));
	}

	/** The update SQL of a module; ucapx asks for updates only (isNew false). */
	public static String getActionSql(Managers managers, boolean isNew) {
		Map<String, Object> values;
		try {
			values = PropertyUtils.describe(managers);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		values.remove("class");
		return Rows.updateSql(values, "managers_", "ucap_managers", "managers_unid", managers.getUnid(), null);
	}
}
