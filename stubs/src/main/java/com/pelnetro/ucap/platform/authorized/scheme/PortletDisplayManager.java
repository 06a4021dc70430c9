// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.resource.ManageException;

import java.sql.SQLException;

public class PortletDisplayManager {

	private final JdbcTemplate jt;

	public PortletDisplayManager(JdbcTemplate jt) {
		this.jt = jt;
	}

	public PortletDisplay getPortletDisplayById(String unid) throws ManageException {
		try {
			return Rows.one(PortletDisplay.class, "display_",
					jt.queryForArray("select * from ucap_portlet_display where display_unid=" + Rows.q(unid)));
		} catch (SQLException e) {
			throw new ManageException(e.getMessage());
		}
	}
}
