// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.authorized.scheme;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.resource.ManageException;

import java.sql.SQLException;

public class PortletManager {

	private final JdbcTemplate jt;

	public PortletManager(JdbcTemplate jt) {
		this.jt = jt;
	}

	public Portlet getPortletById(String unid) throws ManageException {
		try {
			return Rows.one(Portlet.class, "portlet_",
					jt.queryForArray("select * from ucap_portlet where portlet_unid=" + Rows.q(unid)));
		} catch (SQLException e) {
			throw new ManageException(e.getMessage());
		}
	}
}
