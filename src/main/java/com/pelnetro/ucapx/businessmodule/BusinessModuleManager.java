/*
 * Does the database work behind BusinessModuleApi using a platform JdbcTemplate and
 * ManagersManager. Each read opens a platform connection, queries, logs any exception and closes
 * the connection in finally, returning null on failure. saveNameEn combines a read with update,
 * and update turns the Managers into SQL that SqlUtils executes.
 */
package com.pelnetro.ucapx.businessmodule;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.manager.Managers;
import com.pelnetro.ucap.manager.ManagersManager;
import com.pelnetro.ucapx.utils.SqlUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BusinessModuleManager {
	private static final Log log = LogFactory.getLog(BusinessModuleManager.class);

	/**
	 * 根据模型unid获取模型对象
	 * @param moduleId  模型unid
	 * @return {@link Managers}
	 */
	public Managers getMoudle(String moduleId) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		Managers managers = null;
		try {
			jt.open();
			managers = ManagersManager.getManagers(moduleId, jt);
		} catch (Exception e) {
			log.error(e);
		}finally{
			// Closing in finally releases the connection even when open or the query throws.
			jt.close();
		}
		return managers;
	}
	
	/**
	 * 获取当前应用下模型列表
	 * @param appUnid  应用unid
	 * @return  模型列表
	 */
	public List<Managers> getModuleList(String appUnid) {
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		List<Managers> managersList = null;
		try {
			jt.open();
			managersList = ManagersManager.getAllManagersByAppUnid(appUnid, jt);
		} catch (Exception e) {
			log.error(e);
		}finally{
			jt.close();
		}
		return managersList;
	}	
 
	/**
	 * 保存模型英文名
	 * @param nameEn  模型英文名称
	 * @param moduleUnid  模型unid
	 * @return  操作是否成功
	 */
	public boolean saveNameEn(String nameEn, String moduleUnid) {
		if(StringUtils.isEmpty(moduleUnid)) return false;
		Managers managers = getMoudle(moduleUnid);
		// A lookup that failed or found nothing yields null, which is reported as false without
		// attempting an update.
		if(managers == null) return false;
		managers.setNameEn(nameEn);
		return update(managers);
	}

	/**
	 * 更新模型
	 * @param managers 
	 * @return 操作是否成功
	 */	
	public boolean update(Managers managers) {
		// Unlike the reads, no connection is opened here; getActionSql receives false as its
		// second argument, and SqlUtils runs the statement it builds.
		String sql = ManagersManager.getActionSql(managers, false);
		return SqlUtils.doExecuteSql(sql);
	}
}
