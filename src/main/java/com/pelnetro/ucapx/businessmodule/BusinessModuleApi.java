/*
 * Public entry points for reading and updating business modules. Each one is guarded by
 * UddiApi.getFnStatus with a string naming the method's parameter types. When the check fails,
 * reads return null and writes return false. Otherwise the call is noted by Monitor and passed to
 * a new BusinessModuleManager.
 */
package com.pelnetro.ucapx.businessmodule;

import com.pelnetro.ucap.manager.Managers;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class BusinessModuleApi {
	/**
	 * 根据模型unid获取模型对象
	 * @param moduleId  模型unid
	 * @return {@link Managers}
	 */
	public Managers getMoudle(String moduleId) {
		// The check comes first, so monitorDebugMethod runs only for calls that pass it.
		if(!UddiApi.getFnStatus("String")) return null;
		Monitor.getInstance().monitorDebugMethod();
		
		BusinessModuleManager bm = new BusinessModuleManager();
		return bm.getMoudle(moduleId);
	}
	
	/**
	 * 获取当前应用下模型列表
	 * @param appUnid  应用unid
	 * @return  模型列表
	 */
	public List<Managers> getModuleList(String appUnid) {
		if(!UddiApi.getFnStatus("String")) return null;
		Monitor.getInstance().monitorDebugMethod();
		
		BusinessModuleManager bm = new BusinessModuleManager();
		return bm.getModuleList(appUnid);
	}

	/**
	 * 保存模型英文名
	 * @param nameEn  模型英文名称
	 * @param moduleUnid  模型unid
	 * @return  操作是否成功
	 */
	public boolean saveNameEn(String nameEn, String moduleUnid) {
		// "String,String" names the two parameters in their declared order.
		if(!UddiApi.getFnStatus("String,String")) return false;
		Monitor.getInstance().monitorDebugMethod();
		
		BusinessModuleManager bm = new BusinessModuleManager();
		return bm.saveNameEn(nameEn, moduleUnid);
	}

	/**
	 * 更新模型
	 * @param managers
	 * @return 操作是否成功
	 */
	public boolean update(Managers managers) {
		if(!UddiApi.getFnStatus("Managers")) return false;
		Monitor.getInstance().monitorDebugMethod();
		
		BusinessModuleManager bm = new BusinessModuleManager();
		return bm.update(managers);
	}
}
