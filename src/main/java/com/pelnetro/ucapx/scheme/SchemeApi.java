/*
 * Returns the scheme for an owning app id through SchemeManager, but only when UddiApi reports
 * this "String,Session" function active; otherwise it returns null before any monitoring.
 */
package com.pelnetro.ucapx.scheme;

import com.pelnetro.ucap.platform.authorized.scheme.Scheme;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class SchemeApi {

	/**
	 * 根据所属应用id获取方案
	 */
	public Scheme getScheme(String belongToAppId,Session session) {

	    //判断接口的激活状态，激活后，才提供功能
	    if(!UddiApi.getFnStatus("String,Session")) {
	    	return null;
	    }
	    // 性能监控
		Monitor.getInstance().monitorDebugMethod();

		SchemeManager sm = new SchemeManager();
		return sm.getScheme(belongToAppId, session);
	}

}
