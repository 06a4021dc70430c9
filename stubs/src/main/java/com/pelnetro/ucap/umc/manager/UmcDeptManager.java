// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.umc.manager;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.dept.Dept;
import com.pelnetro.ucap.platform.cache.dept.DeptItems;
import com.pelnetro.ucap.umc.bean.UMCSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Departments from ucap_dept (dept_punid empty for a root department). */
public class UmcDeptManager {

	/** The root departments. */
	public DeptItems getDeptRootDeptItemsByUserSession(UMCSession session, String filter, boolean withUsers,
			String appUnid) {
		return items("dept_punid is null or dept_punid=''");
	}

	/** The children of a department. */
	public DeptItems getCldDeptItemsByDeptUnid(UMCSession session, boolean direct, String deptUnid, String filter,
			boolean withUsers, String appUnid) {
		return items("dept_punid=" + Rows.q(deptUnid));
	}

	/**
	 * Splits managed departments (comma-separated unids) into [0] those under no other of them and [1] the
	 * others, each comma-separated.
	 */
	public List<String> managerDeptsSplit(String deptIds) {
		List<String> ids = Arrays.asList(deptIds.split(","));
		StringBuilder tops = new StringBuilder();
		StringBuilder below = new StringBuilder();
		for (String id : ids) {
			StringBuilder sb = tops;
			Dept d = Rows.one(Dept.class, "dept_", "select * from ucap_dept where dept_unid=" + Rows.q(id));
			for (int n = 0; d != null && d.getPunid() != null && n < 100; n++) {
				if (ids.contains(d.getPunid())) {
					sb = below;
					break;
				}
				d = Rows.one(Dept.class, "dept_", "select * from ucap_dept where dept_unid=" + Rows.q(d.getPunid()));
			}
			sb.append(sb.length() == 0 ? "" : ",").append(id);
		}
		List<String> split = new ArrayList<String>();
		split.add(tops.toString());
		if (below.length() > 0) {
			split.add(below.toString());
		}
		return split;
	}

	/** The departments whose unid is among ids (comma-separated). */
	public List<Dept> filterDeptById(List<Dept> depts, String ids) {
		List<Dept> list = new ArrayList<Dept>();
		List<String> keep = Arrays.asList(ids.split(","));
		if (depts != null) {
			for (Dept d : depts) {
				if (keep.contains(d.getUnid())) {
					list.add(d);
				}
			}
		}
		return list;
	}

	private DeptItems items(String where) {
		DeptItems items = new DeptItems();
		items.setDeptItems(Rows.list(Dept.class, "dept_", "select * from ucap_dept where " + where
				+ " order by dept_name"));
		return items;
	}
}
