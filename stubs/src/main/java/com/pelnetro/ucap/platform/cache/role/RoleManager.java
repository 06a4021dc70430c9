// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.role;

import com.pelnetro.ucap.db.Rows;

import java.util.ArrayList;
import java.util.List;

public class RoleManager {

	/** The departments that the roles (comma-separated unids) manage, from ucap_role_dept. */
	public List<String> getRoleManageDeptIds(String roles) {
		if (roles == null || roles.trim().length() == 0) {
			return new ArrayList<String>();
		}
		StringBuilder in = new StringBuilder();
		for (String role : roles.split(",")) {
			in.append(in.length() == 0 ? "" : ",").append(Rows.q(role.trim()));
		}
		return Rows.column("select distinct roledept_dept_unid from ucap_role_dept where roledept_role_unid in ("
				+ in + ") order by roledept_dept_unid");
	}
}
