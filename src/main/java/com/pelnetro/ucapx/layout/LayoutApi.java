/*
 * Public entry for finding the portal layout an application belongs to: it passes a gate keyed by
 * the parameter-type list and calls the monitor hook, then delegates to a new LayoutManager.
 */
package com.pelnetro.ucapx.layout;

import com.pelnetro.ucap.platform.authorized.scheme.Portal;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class LayoutApi {

	public LayoutApi() {
		super();
	}

	/**
	 * 功能：通过应用Unid获取所属布局信息
	 * 
	 * @param appUnid
	 *            应用Unid
	 * @param session
	 *            session
	 * @return 门户布局信息
	 */
	public Portal getLayout(String appUnid, Session session) {
		// The string lists the parameter types, and a closed gate yields null, just like a failed
		// lookup.
		if (!UddiApi.getFnStatus("String,Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		LayoutManager lm = new LayoutManager();
		return lm.getLayout(appUnid, session);
	}

}
