/*
 * Public entry for a session's UI navigation tree: the call passes the Session signature gate and
 * the monitor hook before NavManager builds the tree, and a closed gate returns null.
 */
package com.pelnetro.ucapx.navigation;

import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.navigation.UiNavigation;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

public class NavApi {
	public NavApi() {
		super();
	}

	/**
	 * 功能：根据Session获取UI导航节点树
	 *
	 * @param session
	 *            session
	 * @return uiNavigation
	 */
	public UiNavigation getUiNavigation(Session session) {
		if (!UddiApi.getFnStatus("Session")) {
			return null;
		}
		Monitor.getInstance().monitorDebugMethod();
		NavManager nm = new NavManager();
		return nm.getUiNavigation(session);
	}
}
