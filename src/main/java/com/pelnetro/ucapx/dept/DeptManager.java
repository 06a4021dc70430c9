/*
 * Wraps the platform cache DeptManager's doFindByUnid. A ManageException is logged and printed,
 * and the method then returns null, so callers cannot tell a failed lookup from a null lookup
 * result.
 */
package com.pelnetro.ucapx.dept;

import com.pelnetro.ucap.platform.cache.dept.Dept;
import com.pelnetro.ucap.resource.ManageException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 业务层
 */
class DeptManager {

	private static final Log LOG = LogFactory.getLog(DeptManager.class);

	/**
	 * 获取部门信息
	 * 
	 * @param deptUnid
	 * @return
	 */
	Dept getDept(String deptUnid) {
		com.pelnetro.ucap.platform.cache.dept.DeptManager deptManager = new com.pelnetro.ucap.platform.cache.dept.DeptManager();
		Dept dept = null;
		try {
			dept = deptManager.doFindByUnid(deptUnid);
		} catch (ManageException e) {
			LOG.error(e);
			e.printStackTrace();
		}
		deptManager = null;
		return dept;
	}
}
