/*
 * Loads the UI navigation tree for a session through the platform navigation manager, printing and
 * swallowing its two checked exceptions.
 */
package com.pelnetro.ucapx.navigation;

import com.pelnetro.ucap.resource.ManageException;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.ui.navigation.UiNavigation;
import com.pelnetro.ucap.ui.navigation.UiNavigationManager;

class NavManager {

	public NavManager() {
		super();
	}

	/**
	 * 功能：根据Session获取UI导航节点树
	 *
	 * @param session
	 *            session
	 * @return uiNavigation
	 */
	UiNavigation getUiNavigation(Session session) {
		UiNavigationManager nm = new UiNavigationManager();
		try {
			return nm.getUiNavigationByAppUnid(session);
		} catch (ManageException e) {
			e.printStackTrace();
		} catch (ResourceException e) {
			e.printStackTrace();
		}
		// This line is reached only after one of the caught exceptions, so null here means the
		// lookup failed.
		return null;
	}
}
