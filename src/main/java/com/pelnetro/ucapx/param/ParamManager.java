/*
 * Reads system parameters either from the platform parameter manager or from the resource cache
 * named param. Each method creates its own fresh platform manager or cache context. Any Exception
 * raised by the lookup is caught and logged, and the method returns null in its place.
 */
package com.pelnetro.ucapx.param;

import com.pelnetro.ucap.platform.cache.param.Param;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.session.Session;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ParamManager {
	// 新建LOG
	private static final Log LOG = LogFactory.getLog(ParamManager.class);

	public ParamManager() {
		super();
	}

	/**
	 * 功能：通过参数unid获取参数详细信息
	 * 
	 * @param unid
	 *            参数unid
	 * @return Param 参数
	 */
	Param getParam(String unid) {
		com.pelnetro.ucap.platform.cache.param.ParamManager pm = new com.pelnetro.ucap.platform.cache.param.ParamManager();
		Param param = null;
		try {
			// If doFindByUnid throws, param keeps its initial null.
			param = pm.doFindByUnid(unid);
		} catch (Exception e) {
			LOG.error(e);
		}
		return param;
	}

	/**
	 * 功能：通过参数unid从缓存中获取参数详细信息
	 * 
	 * @param unid
	 *            参数unid
	 * @return Param 参数
	 */
	Param getParamByCache(String unid) {
		Param param = null;
		try {
			ResourceContext rc = ResourceContext.newInstance();
			// The cache is fetched by the fixed name param on each call. If an entry is not a
			// Param, the cast throws ClassCastException, which is also caught and turns into null.
			ResourceCache cache = rc.getResourceCache("param");

			param = (Param) cache.getResource(unid);
		} catch (Exception e) {
			LOG.error(e);
		}
		return param;
	}

	/**
	 * 功能：获取所有参数数据
	 * 
	 * @return List<Param>所有参数数据
	 */
	List<Param> getParamList() {
		com.pelnetro.ucap.platform.cache.param.ParamManager pm = new com.pelnetro.ucap.platform.cache.param.ParamManager();
		List<Param> paramList = null;
		try {
			paramList = pm.doFind();
		} catch (Exception e) {
			LOG.error(e);
			// 出错时返回空，与没有参数的空列表区分
			paramList = null;
		}
		return paramList;
	}

	/**
	 * 功能：根据参数类型，获取相应的系统参数数据
	 * 
	 * @param type
	 *            参数类型
	 * @return List<Param>符合条件的系统参数
	 */
	List<Param> getParamListByType(String type) {
		com.pelnetro.ucap.platform.cache.param.ParamManager pm = new com.pelnetro.ucap.platform.cache.param.ParamManager();
		List<Param> paramList = null;
		try {
			// The type string is passed unchanged to doFindPara, the overload that is also used
			// with a session below.
			paramList = pm.doFindPara(type);
		} catch (Exception e) {
			LOG.error(e);
			// Resetting to null matches getParamList, so callers of every list method can treat
			// null as failure.
			paramList = null;
		}
		return paramList;
	}

	/**
	 * 功能： 根据应用Unid，获取相应的系统参数数据
	 * 
	 * @param appUnid
	 *            应用Unid
	 * @return List<Param>符合条件的系统参数
	 */
	List<Param> getParamListByAppUnid(String appUnid) {
		com.pelnetro.ucap.platform.cache.param.ParamManager pm = new com.pelnetro.ucap.platform.cache.param.ParamManager();
		List<Param> paramList = null;
		try {
			paramList = pm.doFindParaByAppUnid(appUnid);
		} catch (Exception e) {
			LOG.error(e);
			paramList = null;
		}
		return paramList;
	}

	/**
	 * 功能：根据session及应用Unid获取参数配置
	 * 
	 * @param session
	 *            session
	 * @param appUnid
	 *            应用Unid
	 * @return List<Param>符合条件的系统参数
	 */
	List<Param> getParamList(Session session, String appUnid) {
		com.pelnetro.ucap.platform.cache.param.ParamManager pm = new com.pelnetro.ucap.platform.cache.param.ParamManager();
		List<Param> paramList = null;
		try {
			// Unlike the other list methods, this one passes the session to the platform lookup
			// along with the application unid.
			paramList = pm.doFindPara(session, appUnid);
		} catch (Exception e) {
			LOG.error(e);
			paramList = null;
		}
		return paramList;
	}
}
