/*
 * Resolves an application's portal through the platform PortalManager, turning its checked
 * ManageException into a printed stack trace and a null result.
 */
package com.pelnetro.ucapx.layout;

import com.pelnetro.ucap.platform.authorized.scheme.Portal;
import com.pelnetro.ucap.platform.authorized.scheme.PortalManager;
import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.session.Session;

public class LayoutManager {
	public LayoutManager() {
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
	Portal getLayout(String appUnid, Session session) {
		PortalManager pm = new PortalManager();
		try {
			return pm.getPortalByAppUnid(appUnid, session, null);
		} catch (ManageException e) {
			// Callers cannot tell a failed lookup from a missing portal, because both come back as
			// null.
			e.printStackTrace();
			return null;
		}
	}

}
