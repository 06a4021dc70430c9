package com.pelnetro.ucapx.app;

import com.pelnetro.ucap.platform.authorized.app.App;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

/**
 * Every method first passes UddiApi a list of its own parameter types ("" for none); when refused
 * it returns null or false without touching AppManager.
 */
public class AppApi {
	
	/**
	 * 根据应用UNID获取应用对象
	 * @param appUnid 应用标识
	 * @return {@linkplain App}
	 */
	public App getApp(String appUnid){
		if(!UddiApi.getFnStatus("String")) return null;
		// Runs only after the status check passes.
		Monitor.getInstance().monitorDebugMethod();	
		
		AppManager am = new AppManager();
		return am.getApp(appUnid);
	}
	
	/**
	 * 获取当前登录用户所使用的应用列表
	 * @param $session 用户会话
	 * @return App 应用列表
	 */
	public List<App> getAppList(Session $session) {
		if(!UddiApi.getFnStatus("Session")) return null;
		Monitor.getInstance().monitorDebugMethod();	
		
		AppManager am = new AppManager();
		return am.getAppList($session);
	}
	
	/**
	 * 获取除支撑平台以外的其他应用
	 * @return App 应用列表
	 */
	public List<App> getAppListExceptPlat(){
		// No parameters, so the type list is empty.
		if(!UddiApi.getFnStatus("")) return null;
		Monitor.getInstance().monitorDebugMethod();	
		
		AppManager am = new AppManager();
		return am.getAppListExceptPlat();
	}
	
	/**
	 * 保存英文名
	 * @param nameEn 英文名
	 * @param appUnid 应用标识
	 * @return 操作是否成功
	 */
	public boolean saveNameEn(String nameEn, String appUnid){
		if(!UddiApi.getFnStatus("String,String")) return false;
		Monitor.getInstance().monitorDebugMethod();	
		
		AppManager am = new AppManager();
		return am.saveNameEn(nameEn, appUnid);
	}
	
	/**
	 * 更新应用
	 * @param app
	 * @return 操作是否成功
	 */
	public boolean update(App app) {
		if(!UddiApi.getFnStatus("App")) return false;
		Monitor.getInstance().monitorDebugMethod();	
		
		AppManager am = new AppManager();
		return am.update(app);
	}

}
