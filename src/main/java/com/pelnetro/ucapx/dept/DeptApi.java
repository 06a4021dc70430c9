/*
 * Looks up a department by unid through the package DeptManager after a UddiApi.getFnStatus check;
 * a false status returns null before any lookup.
 */
package com.pelnetro.ucapx.dept;

import com.pelnetro.ucap.platform.cache.dept.Dept;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class DeptApi {

	/**
	 * 获取部门信息
	 * 
	 * @param deptUnid
	 * @return
	 */
	public Dept getDept(String deptUnid) {

		if (!UddiApi.getFnStatus("String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();
		DeptManager deptManager = new DeptManager();
		return deptManager.getDept(deptUnid);
	}
}
