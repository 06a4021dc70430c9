// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.dept;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.resource.ManageException;

public class DeptManager {

	public Dept doFindByUnid(String unid) throws ManageException {
		return getDeptByResourceUnid(unid);
	}

	public Dept getDeptByResourceUnid(String unid) {
		return Rows.one(Dept.class, "dept_", "select * from ucap_dept where dept_unid=" + Rows.q(unid));
	}
}
