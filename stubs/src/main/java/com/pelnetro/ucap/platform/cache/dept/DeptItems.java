// Stand-in for the UCAP platform, written for ucapx's callers.
package com.pelnetro.ucap.platform.cache.dept;

import java.util.List;

/** A list of departments. */
public class DeptItems {

	private List<Dept> deptItems;

	public List<Dept> getDeptItems() {
		return deptItems;
	}
	public void setDeptItems(List<Dept> deptItems) {
		this.deptItems = deptItems;
	}
}
