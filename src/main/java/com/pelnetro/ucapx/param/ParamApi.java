/*
 * Public entry for reading system parameters, either singly or as lists filtered by type,
 * application or session. Each method checks a gate keyed by its parameter-type list and calls the
 * monitor hook. It then delegates to a new ParamManager, whose errors also surface as null.
 */
package com.pelnetro.ucapx.param;

import com.pelnetro.ucap.platform.cache.param.Param;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import java.util.List;

public class ParamApi {

	public ParamApi() {
		super();
	}

	/**
	 * 功能：通过参数unid获取参数详细信息
	 * 
	 * @param unid
	 *            参数unid
	 * @return 参数
	 */
	public Param getParam(String unid) {
		// A false gate returns null, which callers cannot tell apart from a missing or failed
		// parameter lookup.
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParam(unid);
	}

	/**
	 * 功能：通过参数unid从缓存中获取参数详细信息
	 * 
	 * @param unid
	 *            参数unid
	 * @return 参数
	 */
	public Param getParamByCache(String unid) {
		// The gate signature is the same as getParam's, but ParamManager reads the named resource
		// cache instead of calling the platform parameter manager.
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParamByCache(unid);
	}

	/**
	 * 功能：获取所有参数数据
	 * 
	 * @return 所有参数数据
	 */
	public List<Param> getParamList() {
		// An empty signature string matches a method that takes no parameters.
		if (!UddiApi.getFnStatus("")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParamList();
	}

	/**
	 * 功能：根据参数类型，获取相应的系统参数数据
	 * 
	 * @param type
	 *            参数类型
	 * @return 符合条件的系统参数
	 */
	public List<Param> getParamListByType(String type) {
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParamListByType(type);
	}

	/**
	 * 功能： 根据应用Unid，获取相应的系统参数数据
	 * 
	 * @param appUnid
	 *            应用Unid
	 * @return 符合条件的系统参数
	 */
	public List<Param> getParamListByAppUnid(String appUnid) {
		if (!UddiApi.getFnStatus("String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParamListByAppUnid(appUnid);
	}

	/**
	 * 功能：根据session及应用Unid获取参数配置
	 * 
	 * @param session
	 *            session
	 * @param appUnid
	 *            应用Unid
	 * @return 符合条件的系统参数
	 */
	public List<Param> getParamList(Session session, String appUnid) {
		// The signature order Session,String follows the declared parameter order.
		if (!UddiApi.getFnStatus("Session,String")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		ParamManager pm = new ParamManager();
		return pm.getParamList(session, appUnid);
	}
}
